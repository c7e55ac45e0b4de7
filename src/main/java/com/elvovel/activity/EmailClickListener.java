/*
 * When tapped, hands the stored email string to the activity's showCallConfirm and does nothing
 * else.
 */
package com.elvovel.activity;

import android.view.View;

class EmailClickListener implements View.OnClickListener {

    final ChooseDepartmentActivity activity;
    private String email;

    EmailClickListener(ChooseDepartmentActivity activity, String email) {
        this.activity = activity;
        this.email = email;
    }

    @Override
    public void onClick(View v) {
        activity.showCallConfirm(email);

    }

}
