/*
 * Click handler bound to one option value at construction; each click passes that fixed value to
 * the service activity's selectOption.
 */
package com.elvovel.activity.form;

import android.view.View;

class ServiceOptionListener implements View.OnClickListener {
    final ServiceActivity service;
    final String option;

    ServiceOptionListener(ServiceActivity serviceActivity, String value) {
        service = serviceActivity;
        option = value;
    }

    @Override
    public void onClick(View view) {
        service.selectOption(option);
    }
}
