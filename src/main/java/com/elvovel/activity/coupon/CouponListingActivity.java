/*
 * Lists all coupons grouped under category headers. onCreate binds the container and the
 * empty-state views, hides the empty view and relabels it as a no-coupons message, then requests
 * the listing. CouponListingCallback groups the result by category and either calls
 * showGroupedCoupons or makes emptyView visible. Each row gets a CouponClickListener that opens
 * the details screen.
 */
package com.elvovel.activity.coupon;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;



import com.elvovel.activity.App;
import com.elvovel.activity.BaseActivity;
import com.elvovel.metrohonda.R;
import com.elvovel.model.Coupon;
import com.elvovel.util.FormatUtils;

import java.util.List;
import java.util.Map;

public class CouponListingActivity extends BaseActivity {
	private LayoutInflater inflater;

	private LinearLayout listingContainer;
	/**
	 * Package-visible so CouponListingCallback can show it when the listing is empty.
	 */
	LinearLayout emptyView;

	private TextView noResultsTitle;
	private TextView noResultsText;
	private TextView noResultsSubtext;
	private Button noResultsButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coupon_listing);
		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		listingContainer = (LinearLayout) findViewById(R.id.coupons_listing);
		emptyView = (LinearLayout) findViewById(R.id.coupons_empty);
		noResultsTitle = (TextView) findViewById(R.id.no_results_title);
		noResultsText = (TextView) findViewById(R.id.no_results_text1);
		noResultsSubtext = (TextView) findViewById(R.id.no_results_text2);
		noResultsButton = (Button) findViewById(R.id.no_results_button);

		// Stays hidden until the callback learns the listing is empty.
		emptyView.setVisibility(View.GONE);
		// reuse the no results view as the no coupons view
		noResultsTitle.setVisibility(View.INVISIBLE);
		noResultsText.setText(R.string.sorry_there_are_no_coupons_available_at_this_time_);
		noResultsSubtext.setText(R.string.please_try_again_later_as_new_offers_are_added_daily_);
		noResultsButton.setVisibility(View.GONE);

		loadCoupons();
	}

	void loadCoupons() {
		showLoading();
		App.getAppData().getApi().getCouponsListing(this).continueWith(new CouponListingCallback(this));
	}

	/**
	 * For each category key, appends a full-width header with a 15-pixel top margin, then one
	 * inflated row and one divider per coupon. Headers follow the map's iteration order; with the
	 * HashMap the callback builds, that is not the order in which the coupons arrived. An empty
	 * map adds nothing, and views are only ever added, so each call appends to whatever the
	 * container already holds.
	 */
	void showGroupedCoupons(Map<String, List<Coupon>> groupedCoupons) {
		if (!groupedCoupons.isEmpty()) {
			// Display list
			for (String categoryName : groupedCoupons.keySet()) {
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(0, 15, 0, 0);

				TextView header = new TextView(this);
				header.setGravity(Gravity.CENTER_HORIZONTAL);
				header.setText(categoryName);
				header.setTextColor(android.graphics.Color.WHITE);
				header.setBackgroundDrawable(getResources().getDrawable(R.drawable.coupon_listing_header));

				listingContainer.addView(header, layoutParams);

				for (Coupon coupon : groupedCoupons.get(categoryName)) {
					View inflatedRow = inflater.inflate(R.layout.coupon_listing_item, null);

					TextView textCouponOffer = (TextView) inflatedRow.findViewById(R.id.text_coupon_offer);
					textCouponOffer.setText(coupon.getOffer());

					TextView textCouponDisclaimer = (TextView) inflatedRow.findViewById(R.id.text_coupon_disclaimer);
					// Shows the first third of the disclaimer plus an ellipsis; integer division
					// rounds down, so a 10-character disclaimer keeps 3 characters and one shorter
					// than 3 shows only "...".
					textCouponDisclaimer.setText(coupon.getDisclaimer().substring(0, coupon.getDisclaimer().length() / 3) + "...");

					TextView textCouponValidDate = (TextView) inflatedRow.findViewById(R.id.text_coupon_valid_date);
					textCouponValidDate.setText(String.format(getString(R.string.valid_thru_), FormatUtils.isoToUsDate(coupon.getEndDate().split(" ")[0])));

					inflatedRow.setOnClickListener(new CouponClickListener(this, coupon));
					listingContainer.addView(inflatedRow);

					View divider = new View(this);
					divider.setBackgroundResource(android.R.drawable.divider_horizontal_dim_dark);
					listingContainer.addView(divider);
				}
			}
		}
	}
}
