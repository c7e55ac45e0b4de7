package com.elvovel.activity;

import android.view.View;

class EmailClickListener implements View.OnClickListener {

    final ChooseDepartmentActivity activity;
    private String email;

    EmailClickListener(ChooseDepartmentActivity a, String p) {
        activity = a;
        email = p;
    }

    @Override
    public void onClick(View v) {
        // Hands the email to showCallConfirm; nothing is sent from here.
        activity.showCallConfirm(email);

    }

}
