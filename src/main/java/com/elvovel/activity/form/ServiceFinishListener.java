/*
 * Click handler that finishes the ServiceActivity it was built with, whichever view it is attached
 * to.
 */
package com.elvovel.activity.form;

import android.view.View;

class ServiceFinishListener implements View.OnClickListener {
    final ServiceActivity activity;

    ServiceFinishListener(ServiceActivity serviceActivity) {
        activity = serviceActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
