/*
 * Click handler for the contact form's return button; it finishes the activity, closing the form.
 */
package com.elvovel.activity.form;

import android.view.View;

class ContactUsFinishListener implements View.OnClickListener {
    final ContactUsActivity activity;

    ContactUsFinishListener(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
