/*
 * Click handler that calls selectService with the activity's selectedService, read at click time,
 * so it uses the latest selection.
 */
package com.elvovel.activity.form;

import android.view.View;

class ServiceSelectListener implements View.OnClickListener {
    final ServiceActivity activity;

    ServiceSelectListener(ServiceActivity serviceActivity) {
        activity = serviceActivity;
    }

    @Override
    public void onClick(View view) {
        activity.selectService(activity.selectedService);
    }
}
