/*
 * Click handler for one coupon row: it keeps the listing activity and the coupon, and on click
 * opens the details screen with the coupon's id in the "couponID" extra.
 */
package com.elvovel.activity.coupon;

import android.content.Intent;
import android.view.View;

import com.elvovel.model.Coupon;

class CouponClickListener implements View.OnClickListener {
	final CouponListingActivity listing;
	final Coupon coupon;

	CouponClickListener(CouponListingActivity activity, Coupon coupon) {
		listing = activity;
		this.coupon = coupon;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.putExtra("couponID", coupon.getId());
		listing.openActivityWithIntent(CouponDetailsActivity.class, intent);
	}
}
