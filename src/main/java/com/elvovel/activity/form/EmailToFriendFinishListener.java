/*
 * Click handler for the email-to-friend success view's return button; it finishes the activity to
 * go back.
 */
package com.elvovel.activity.form;

import android.view.View;

class EmailToFriendFinishListener implements View.OnClickListener {
    final EmailToFriendActivity activity;

    EmailToFriendFinishListener(EmailToFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
