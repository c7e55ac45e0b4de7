/*
 * Ion completion callback for the vehicle image on the email-to-friend form; whether the load
 * succeeded or failed, it hides the activity's loadingBar.
 */
package com.elvovel.activity.form;

import android.view.View;
import android.widget.ImageView;

import com.koushikdutta.async.future.FutureCallback;

class EmailToFriendImageListener implements FutureCallback {
    final EmailToFriendActivity activity;

    EmailToFriendImageListener(EmailToFriendActivity activity) {
        this.activity = activity;
    }

    public void hideLoading(Exception exception, ImageView imageView) {
        activity.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onCompleted(Exception exception, Object target) {
        hideLoading(exception, (ImageView) target);
    }
}
