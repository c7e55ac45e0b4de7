package com.elvovel.activity;

import android.content.Intent;
import android.view.View;

/**
 * Action button for send vehicle description to someone over the e-mail. Opens e-mail to friend activity in new screen
 */
class EmailToFriendClickListener implements android.view.View.OnClickListener {
    final VehicleDetailsActivity activity;

    EmailToFriendClickListener(VehicleDetailsActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent();
        intent.putExtra("vehicle", activity.vehicle);
        activity.openActivityWithIntent(com.elvovel.activity.form.EmailToFriendActivity.class, intent);
    }
}
