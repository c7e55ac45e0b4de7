/*
 * Applies the sort chosen in the dialog to the listing filter and restarts the listing from the
 * first item.
 */
package com.elvovel.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

/**
 * Positive button click listener on sorting dialog
 */
class SortOkClickListener implements android.content.DialogInterface.OnClickListener
{
    final SortClickListener clickListener;
    final String options[];

    SortOkClickListener(SortClickListener clickListener, String as[])
    {
        this.clickListener = clickListener;
        options = as;
    }

    public void onClick(DialogInterface dialogInterface, int i)
    {
        ListView listview = ((AlertDialog)dialogInterface).getListView();
        // -1 means no row is checked. The sort also needs an adapter with more than one listed
        // item; otherwise nothing changes.
        int j = listview.getCheckedItemPosition();

        // Apply the chosen sort and reload the listing from the first item
        if (j != -1 && clickListener.activity.listingAdapter != null && clickListener.activity.listingAdapter.getCount() > 1) {

            clickListener.activity.filter.orderBy = options[j];
            // Starting at 0 with the current count as limitEnd asks for as many items as are
            // listed now; with 12 listed, the new query starts at item 0 with a limit of 12.
            clickListener.activity.filter.limitEnd = clickListener.activity.listingAdapter.getCount();
            clickListener.activity.filter.limitStart = 0;
            // With the adapter cleared, a second OK before the listing is rebuilt fails the
            // adapter check and does nothing.
            clickListener.activity.listingAdapter = null;
            clickListener.activity.clearCurrentActivity();
        }
    }
}
