/*
 * Opens a screen for one chosen dealer. The creator picks the screen's class, and each listener
 * carries one Dealer that is passed on as the "dealer" extra.
 */
package com.elvovel.activity;

import android.content.Intent;
import android.view.View;

import com.elvovel.model.Dealer;

class DealerSelectClickListener implements View.OnClickListener {

    final ChooseDealerActivity activity;
    final Dealer dealer;
    final Class targetClass;

    /**
     * targetClass decides which screen opens, so one listener type can serve several dealer lists.
     */
    DealerSelectClickListener(ChooseDealerActivity activity, Dealer dealer, Class targetClass) { // NO_UCD (use private)
        this.activity = activity;
        this.dealer = dealer;
        this.targetClass = targetClass;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // Dealer must be Parcelable or Serializable for this putExtra call to compile.
        intent.putExtra("dealer", dealer);
        activity.openActivityWithIntent(targetClass, intent);
    }


}
