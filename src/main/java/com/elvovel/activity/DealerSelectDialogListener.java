/*
 * Handles a tap inside a dealer dialog. It dials the dealer's main phone number and then dismisses
 * the dialog that was passed in.
 */
package com.elvovel.activity;

import android.app.AlertDialog;
import android.view.View;

import com.elvovel.model.Dealer;

class DealerSelectDialogListener implements View.OnClickListener {
    
    final BaseActivity activity;
    final Dealer dealer;
    final AlertDialog dialog;

    DealerSelectDialogListener(BaseActivity activity, Dealer dealer, AlertDialog dialog) {
        this.activity = activity;
        this.dealer = dealer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dial request comes before the dismissal, so the call is started even though the
        // dialog then closes.
        activity.dialPhone(dealer.getMainPhone());
        dialog.dismiss();
    }

}
