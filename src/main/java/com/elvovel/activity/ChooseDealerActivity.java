/*
 * Lists each dealer of the website passed in the intent as a full-width bold button. Tapping one
 * hands that dealer, and the target activity class also taken from the intent, to a
 * DealerSelectClickListener.
 */
package com.elvovel.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.elvovel.metrohonda.R;
import com.elvovel.model.Dealer;
import com.elvovel.model.DealerInfo;
import com.elvovel.util.FormatUtils;

import java.util.List;

public class ChooseDealerActivity extends BaseActivity {
	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_dealer);

		LinearLayout dealersListing = (LinearLayout) findViewById(R.id.dealers_listing);

		DealerInfo dealerInfo = (DealerInfo) FormatUtils.getExtra(getIntent(), "website", null);
		Class activityClass = (Class) FormatUtils.getExtra(getIntent(), "class", null);

		// Both extras come from BaseActivity.openWithDealerChoice. If either is missing, the
		// listing simply stays empty.
		if (dealerInfo == null || activityClass == null) {
			return;
		}

		for (Dealer dealer : (List<Dealer>) dealerInfo.getDealers()) {
			Button dealerButton = new Button(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
			// Margins are in pixels: 10 on each side, and 1 below that separates consecutive
			// buttons.
			params.setMargins(10, 0, 10, 1);
			dealerButton.setLayoutParams(params);
			dealerButton.setTextColor(Color.BLACK);
			dealerButton.setTypeface(null, Typeface.BOLD);
			dealerButton.setBackgroundDrawable(getResources().getDrawable(R.color.white));
			dealerButton.setTag(dealer.getId());
			dealerButton.setText(dealer.getName());
			dealerButton.setGravity(Gravity.LEFT);
			dealerButton.setOnClickListener(new DealerSelectClickListener(this, dealer, activityClass));

			dealersListing.addView(dealerButton);
		}
	}
}
