/*
 * Continuation for the coupon details request. On failure it hands the error to the activity.
 * Otherwise it logs a Coupon/View analytics event labelled with the coupon's JSON, records the
 * coupon's dealer on the activity's intent, shows the coupon and hides progress.
 */
package com.elvovel.activity.coupon;

import bolts.Continuation;
import bolts.Task;

import com.elvovel.model.Coupon;
import com.elvovel.util.FormatUtils;
import com.google.android.apps.analytics.easytracking.EasyTracker;

class CouponDetailsCallback implements Continuation {
	final CouponDetailsActivity activity;

	CouponDetailsCallback(CouponDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public Object then(Task result) {
		if (result.isFaulted()) {
			activity.showError(result.getError());
		} else {
			// A task that is not faulted is expected to carry a Coupon.
			Coupon coupon = (Coupon) result.getResult();

            String category = "Coupon";
            String action = "View";
            int value = 0;
            EasyTracker.getTracker().trackEvent(category, action, coupon.toJson().toString(), value);

			// Writes to the activity's own intent, so later reads of its "dealer" extra see the
			// coupon's dealer.
			activity.getIntent().putExtra("dealer", FormatUtils.findItemById(coupon.getDealerId()));
			activity.showCoupon(coupon);
			activity.hideProgress();
		}

		// Returns null, so the continuation task carries no result.
		return null;
	}
}
