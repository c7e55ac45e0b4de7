package com.elvovel.activity;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Listener to bring up the dialog for selecting models when user clicks on
 * the model button.
 * 
 * Documented in the onClick method.
 */
class ModelFilterClickListener implements View.OnClickListener {

    final InventoryActivity activity;

    ModelFilterClickListener(InventoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // disable the models button.
        activity.modelsText.setEnabled(false);

        // set the current key to model to bring up the model dialog
        activity.filter.sortField = "model";

        // local variable holding the list of the currently selected models.
        List<String> selectedModels = null;
        // The dialog receives a copy, so criteria.models is a separate list; null passes through
        // as null.
        if (activity.filter.criteria.models != null)
            selectedModels = new ArrayList<String>(activity.filter.criteria.models);

        // store the current model list.
        activity.vehicleList = activity.filter.criteria.models;

        // vehicleList holds the original models reference rather than the copy handed to
        // applyFilter.
        activity.applyFilter("model", activity.modelsText, selectedModels);

    }

}
