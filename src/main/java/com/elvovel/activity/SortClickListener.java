/*
 * Shows the sort dialog for the listing and preselects the option whose value matches the filter's
 * current orderBy.
 */
package com.elvovel.activity;

import android.app.AlertDialog;
import android.view.View;

import com.elvovel.metrohonda.R;

/**
 * Sorting button click listener on vehicles listing screen
 */
class SortClickListener implements android.view.View.OnClickListener
{
    final VehicleListingActivity activity;

    SortClickListener(VehicleListingActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        // The two arrays are read as parallel, with option k shown for value k, so they must share
        // order and length.
        String sortOptions[] = activity.getResources().getStringArray(R.array.sort_options);
        String sortValues[] = activity.getResources().getStringArray(R.array.sort_values);
        // -1 means no item is preselected; a null or unmatched orderBy leaves it that way.
        int i = -1;

        if (activity.filter.orderBy != null) {
            // If a value appears twice, the later index wins.
            for (int k = 0; k < sortValues.length; k++)
                if (activity.filter.orderBy.equals(sortValues[k]))
                    i = k;
        }

        // The OK listener receives the value array and reads the checked row from the dialog's
        // list view.
        AlertDialog alertdialog = (new android.app.AlertDialog.Builder(activity)).setTitle(R.string.sort_options).setSingleChoiceItems(sortOptions, i, new NoOpDialogClickListener(this)).setPositiveButton(android.R.string.ok, new SortOkClickListener(this, sortValues)).setNegativeButton(android.R.string.cancel, null).create();
        alertdialog.setOnDismissListener(new NoOpDismissListener(this));
        alertdialog.show();
    }
}
