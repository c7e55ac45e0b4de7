package com.elvovel.activity;

import android.view.View;

/**
 * Payments calculator submit button click listener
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
        // Inputs are read first, so the payment is computed from the current field values.
        activity.readInputs();
        activity.updatePayment();
    }
}
