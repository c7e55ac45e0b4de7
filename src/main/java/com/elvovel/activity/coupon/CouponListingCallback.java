/*
 * Continuation for the coupon listing request. On failure it passes the error to the activity.
 * Otherwise it groups coupons by category name into lists that keep the input order within each
 * category, then either shows the groups or, for an empty list, reveals the empty view, and hides
 * progress in both cases.
 */
package com.elvovel.activity.coupon;

import android.view.View;

import bolts.Continuation;
import bolts.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.elvovel.model.Coupon;

class CouponListingCallback implements Continuation {
	final CouponListingActivity activity;

	CouponListingCallback(CouponListingActivity activity) {
		this.activity = activity;
	}

	@Override
	public Object then(Task result) {
		if (result.isFaulted()) {
			activity.showError(result.getError());
		} else {
			List<Coupon> coupons = (List<Coupon>) result.getResult();
			if (coupons.size() > 0) {
				Map<String, List<Coupon>> groupedCoupons = new HashMap<String, List<Coupon>>();
				for (Coupon coupon : coupons) {
					// The first coupon of a category creates its list; later ones are appended to
					// it.
					if (groupedCoupons.get(coupon.getCategoryName()) == null) {
						List<Coupon> couponList = new ArrayList<Coupon>();
						couponList.add(coupon);
						groupedCoupons.put(coupon.getCategoryName(), couponList);
					} else {
						groupedCoupons.get(coupon.getCategoryName()).add(coupon);
					}
				}
				activity.showGroupedCoupons(groupedCoupons);
			} else {
				activity.emptyView.setVisibility(View.VISIBLE);
			}
			activity.hideProgress();
		}

		return null;
	}
}
