/*
 * Opens the contact form for one department. The email given at construction and the id of the
 * activity's dealer travel as the "email" and "dealer_id" extras to ContactUsActivity.
 */
package com.elvovel.activity;

import android.content.Intent;
import android.view.View;

import com.elvovel.activity.form.ContactUsActivity;

/**
 * The Intent has no target set here, because openActivityWithIntent receives ContactUsActivity as
 * a separate argument.
 */
class ContactUsClickListener implements View.OnClickListener {

    final ChooseDepartmentActivity activity;
    private String email;

    ContactUsClickListener(ChooseDepartmentActivity activity, String email) {
        this.activity = activity;
        this.email = email;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("email", email);
        intent.putExtra("dealer_id", activity.dealer.getId());
        activity.openActivityWithIntent(ContactUsActivity.class, intent);
    }


}
