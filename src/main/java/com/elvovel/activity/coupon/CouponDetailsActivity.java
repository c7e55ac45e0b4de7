/*
 * Shows one coupon fetched by id. onCreate reads the "couponID" extra, binds the views, then
 * starts an asynchronous details request whose continuation, CouponDetailsCallback, calls
 * showCoupon to fill and reveal the views. findViews must run before loadCoupon, because
 * showCoupon writes straight into the fields it sets.
 */
package com.elvovel.activity.coupon;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;



import com.elvovel.activity.App;
import com.elvovel.activity.BaseActivity;
import com.elvovel.metrohonda.R;
import com.elvovel.model.Coupon;
import com.elvovel.util.FormatUtils;

public class CouponDetailsActivity extends BaseActivity {
	private TextView couponButton;
	private TextView offerText;
	private TextView disclaimerText;
	private TextView validDateText;

	private String couponId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coupon_details);
		// Cast to String, so the extra must hold a String; the id is only read later, when
		// loadCoupon builds the request.
		couponId = (String) FormatUtils.getExtra(getIntent(), "couponID", null);
		findViews();
		loadCoupon();
	}

    void findViews() {
		couponButton = (TextView) findViewById(R.id.coupon_button);
		offerText = (TextView) findViewById(R.id.text_coupon_offer);
		disclaimerText = (TextView) findViewById(R.id.text_coupon_disclaimer);
		validDateText = (TextView) findViewById(R.id.text_coupon_valid_date);
    }

    void loadCoupon() {
		showLoading();
		App.getAppData().getApi().getCouponDetails(this, couponId).continueWith(new CouponDetailsCallback(this));
	}

	void showCoupon(Coupon coupon) {
		couponButton.setVisibility(View.VISIBLE);
		couponButton.setText(coupon.getCategoryName().toUpperCase());

		offerText.setText(coupon.getOffer());
		offerText.setVisibility(View.VISIBLE);

		disclaimerText.setText(coupon.getDisclaimer());
		disclaimerText.setVisibility(View.VISIBLE);

		// Keeps only the text before the first space of the end date, dropping any time part,
		// converts it with isoToUsDate and inserts it into the valid_thru_ string.
		validDateText.setText(String.format(getString(R.string.valid_thru_), FormatUtils.isoToUsDate(coupon.getEndDate().split(" ")[0])));
		validDateText.setVisibility(View.VISIBLE);
	}
}
