/*
 * Opens the multi-choice service dialog with boxes pre-ticked from the services view's tag. It
 * passes the same boolean array to ServicesSelectionListener, which reads it back when the dialog
 * is confirmed.
 */
package com.elvovel.activity.form;

import android.view.View;

import com.elvovel.metrohonda.R;

import java.util.List;

class ServicesPickerClickListener implements View.OnClickListener {

	final ServiceActivity activity;
	
	ServicesPickerClickListener(ServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.servicesView.setEnabled(false);
		boolean[] checkboxes = new boolean[activity.serviceNames.length];
		if(activity.servicesView.getTag() != null){
			// The tag holds the names chosen last time; a stored name that no longer appears in
			// serviceNames ticks nothing.
			for(String serviceName : (List<String>) activity.servicesView.getTag()){
				for(int i = 0; i < activity.serviceNames.length; i++){
					if(serviceName.equals(activity.serviceNames[i])){
						checkboxes[i] = true;
					}
				}
			}
		}
		activity.showMultiChoiceDialog(activity.getString(R.string.service), activity.serviceNames, checkboxes, new ServicesSelectionListener(this,checkboxes), null, activity.servicesView);
	}
}
