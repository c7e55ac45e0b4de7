/*
 * Opens the price range dialog. It first saves the current price bounds so that a cancel in
 * FilterRangeDialogCallback can restore them.
 */
package com.elvovel.activity;

import android.view.View;

import java.util.LinkedList;
import java.util.List;

/**
 * Listener for price filter button.
 */
class PriceFilterClickListener implements View.OnClickListener {

    final InventoryActivity activity;

    PriceFilterClickListener(InventoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pricesText.setEnabled(false);
        activity.filter.sortField = "SField_Price";
        // selectedBody and selectedYear temporarily hold priceFrom and priceTo. onCancel copies
        // them back under the "SField_Price" key.
        activity.selectedBody = activity.filter.criteria.priceFrom;
        activity.selectedYear = activity.filter.criteria.priceTo;
        // The list is ordered as from, then to. Either entry may be null.
        List<String> selectedBodies = new LinkedList<String>();
        selectedBodies.add(activity.selectedBody);
        selectedBodies.add(activity.selectedYear);
        activity.applyFilter("SField_Price", activity.pricesText, selectedBodies);
    }

}
