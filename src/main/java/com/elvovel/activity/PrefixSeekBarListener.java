/*
 * Shows a seek bar's value as a unit label followed by base plus step times progress, and
 * recomputes the payment when the user lets go.
 */
package com.elvovel.activity;

import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Seek bar arbitrary value change listener - shows base value plus progress steps
 */
class PrefixSeekBarListener implements android.widget.SeekBar.OnSeekBarChangeListener {
    private TextView valueView;
    private float base;
    private float step;
    private String unit;
    final PaymentsActivity activity;

    PrefixSeekBarListener(PaymentsActivity activity, TextView valueView, float base, float step, String unit) {
        this.activity = activity;

        this.valueView = valueView;
        this.base = base;
        this.step = step;
        this.unit = unit;
    }

    public void onProgressChanged(SeekBar seekbar, int i, boolean flag) {
        // Example: unit "$", base 1000, step 500 and progress 3 give "$ 2500.0", because the float
        // sum is printed with its decimal part.
        String s = unit + " " + (base + step * (float) i);
        valueView.setText(s);
    }

    public void onStartTrackingTouch(SeekBar seekbar) {
    }

    /**
     * The payment is updated only on release, not on every drag step.
     */
    public void onStopTrackingTouch(SeekBar seekbar) {
        activity.updatePayment();
    }
}
