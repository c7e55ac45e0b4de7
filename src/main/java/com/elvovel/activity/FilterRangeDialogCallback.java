/*
 * Receives the outcome of the range dialog for the price or year filter and writes it into
 * activity.filter.criteria. A confirmed range updates the button text and stores the bounds. A
 * cancel puts back the values the activity saved before the dialog opened.
 */
package com.elvovel.activity;

import android.view.View;
import android.widget.TextView;

import com.elvovel.component.RangeSetListener;

class FilterRangeDialogCallback implements RangeSetListener {

    final InventoryActivity activity;
    final android.view.View v;
    final String key;

    /**
     * key selects the criteria pair: "SField_Price" for price, "year" for year. Any other key only
     * updates the text in onRangeSet.
     */
    FilterRangeDialogCallback(InventoryActivity activity, View v, String key) { // NO_UCD (use default)
        this.activity = activity;
        this.v = v;
        this.key = key;
    }

    @Override
    public void onCancel() {
        // Restores the price bounds that PriceFilterClickListener saved into selectedBody and
        // selectedYear before the dialog opened.
        if (key.equals("SField_Price")) {
            activity.filter.criteria.priceFrom = activity.selectedBody;
            activity.filter.criteria.priceTo = activity.selectedYear;
        } 
        if (key.equals("year")) {
            // The year bounds are restored from selectedMake and selectedModel.
            activity.filter.criteria.yearFrom = activity.selectedMake;
            activity.filter.criteria.yearTo = activity.selectedModel;
        } 
    }

    @Override
    public void onRangeSet(String min, String max) {
        ((TextView)v).setText(min + " - " + max);

        // The text is set before this check, so the button shows the label as picked, e.g. "No Min
        // - 20000", while the criteria store null for that side.
        if (min.equals("No Min")) {
        	min = null;
        }
        
        if (max.equals("No Max")) {
        	max = null;
        }
        
        if (key.equals("SField_Price")) {
            activity.filter.criteria.priceFrom = min;
            activity.filter.criteria.priceTo = max;
        }
        if (key.equals("year")) {
            activity.filter.criteria.yearFrom = min;
            activity.filter.criteria.yearTo = max;
        }
    }

 }
