package com.elvovel.activity;

import android.view.View;

/**
 * Payments calculator reset button click listener
 */
class PaymentsButtonClickListener implements View.OnClickListener
{
    final PaymentsActivity activity;

    PaymentsButtonClickListener(PaymentsActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        // The bars and labels go back to their start values before the payment is computed again.
        activity.resetValues();
        activity.updatePayment();
    }
}
