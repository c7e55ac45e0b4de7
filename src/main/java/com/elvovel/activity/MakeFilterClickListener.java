package com.elvovel.activity;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Listener to bring up the dialog for selecting makes when user clicks on the
 * make button.
 * 
 * Documented in the onClick method.
 */
class MakeFilterClickListener implements View.OnClickListener {

	final InventoryActivity activity;

	MakeFilterClickListener(InventoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// disable the makes button.
		activity.makesText.setEnabled(false);

		// set the current key to make to bring up the make dialog
		activity.filter.sortField = "make";

		// local variable holding the list of the currently selected makes.
		List<String> selectedMakes = null;
		// The dialog works on a copy of criteria.makes; null stays null.
		if (activity.filter.criteria.makes != null)
			selectedMakes = new ArrayList<String>(activity.filter.criteria.makes);

		// store the current make list.
		activity.vehicleList = activity.filter.criteria.makes;

		// vehicleList keeps the original makes reference, not the copy passed here.
		activity.applyFilter("make", activity.makesText, selectedMakes);

	}

}
