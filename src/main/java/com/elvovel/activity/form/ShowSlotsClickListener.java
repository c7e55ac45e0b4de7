/*
 * Shows the loading state, then requests the dealer's schedule-service slots; SlotsResultCallback
 * handles the reply, whether it succeeds or fails.
 */
package com.elvovel.activity.form;

import android.view.View;



import com.elvovel.activity.App;

class ShowSlotsClickListener implements View.OnClickListener {

	final ServiceActivity activity;
	
	ShowSlotsClickListener(ServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showLoading();
		App.getAppData().getApi().getScheduleServiceSlots(activity, activity.dealer.getId()).continueWith(new SlotsResultCallback(this));
	}
	
}
