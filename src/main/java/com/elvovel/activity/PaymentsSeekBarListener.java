package com.elvovel.activity;

import android.widget.SeekBar;

import com.elvovel.metrohonda.R;

/**
 * Loan term seek bar change listener - change value in term label next to seek bar and update monthly payment amount
 */
class PaymentsSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    final PaymentsActivity activity;

    PaymentsSeekBarListener(PaymentsActivity activity)
    {
        this.activity = activity;
    }

    public void onProgressChanged(SeekBar seekbar, int i, boolean flag)
    {
        // Each step is one year: progress 0 shows 12 months and progress 4 shows 60.
        activity.loanTermText.setText(String.format(activity.getString(R.string.mo_), 12 + i * 12));
    }

    public void onStartTrackingTouch(SeekBar seekbar)
    {
    }

    /**
     * The payment is recalculated only on release, not on every drag step.
     */
    public void onStopTrackingTouch(SeekBar seekbar)
    {
        activity.updatePayment();
    }
}
