/*
 * Shows a seek bar's raw progress after a unit label, and recomputes the payment when the user
 * releases the bar.
 */
package com.elvovel.activity;

import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Seek bar arbitrary value change listener - shows the raw progress value
 */
class SuffixSeekBarListener implements android.widget.SeekBar.OnSeekBarChangeListener {

    private TextView valueView;
    private String unit;
    final PaymentsActivity activity;

    SuffixSeekBarListener(PaymentsActivity activity, TextView valueView, String unit)
    {
        this.activity = activity;

        this.valueView = valueView;
        this.unit = unit;
    }

    public void onProgressChanged(SeekBar seekbar, int i, boolean flag) {
        // The unit comes first: unit "%" and progress 5 show "% 5".
        valueView.setText(unit + " " + i);
    }

    public void onStartTrackingTouch(SeekBar seekbar) {
    }

    /**
     * The payment is recomputed on release only.
     */
    public void onStopTrackingTouch(SeekBar seekbar) {
        activity.updatePayment();
    }
}
