/*
 * Coupon listing screen whose service action opens BrowserActivity on a fixed web address passed
 * in the "url" extra.
 */
package com.elvovel.activity;

import android.content.Intent;
import android.view.View;

import com.elvovel.activity.coupon.CouponListingActivity;

public class MHCouponsActivity extends CouponListingActivity {
	@Override
	public void serviceAction(View view) {
		Intent intent = new Intent(this, BrowserActivity.class);
		intent.putExtra("url", "http://www.timehighway.com/Mobile/Index.aspx?vendorId=VENDOR_ID&resourceId=RESOURCE_ID");
		startActivity(intent);
	}
}
