package com.elvovel.activity;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Listener to bring up the dialog for selecting bodystyles when user clicks on
 * the body style button.
 * 
 * Documented in the onClick method.
 */
class BodyStyleFilterClickListener implements View.OnClickListener {

	final InventoryActivity activity;

	BodyStyleFilterClickListener(InventoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// disable the bodystyles button.
		activity.bodiesText.setEnabled(false);

		// set the current key to standardbody to bring up the bodystyle
		// dialog
		activity.filter.sortField = "standardbody";

		// local variable holding the list of the currently selected bodystyles.
		List<String> selectedBodies = null;
		// The dialog gets a copy, separate from criteria.standardBodies; a null list stays null.
		if (activity.filter.criteria.standardBodies != null)
			selectedBodies = new ArrayList<String>(
					activity.filter.criteria.standardBodies);

		// store the current body style list.
		activity.vehicleList = activity.filter.criteria.standardBodies;

		// vehicleList keeps the original criteria reference, not the copy passed here.
		activity.applyFilter("standardbody", activity.bodiesText, selectedBodies);

	}

}
