/*
 * Tests the coupons flow against the test server's coupon data: the listing grouped by category,
 * the empty state, a coupon's details with its dealer's actions, and the error when a coupon has
 * gone since the listing loaded. Helpers navigate from home by button text, wait for views to
 * fill, and read TextViews by id. openDetails is package-visible for reuse.
 */
package com.elvovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvovel.activity.MHCouponsActivity;
import com.elvovel.activity.MHHoursActivity;
import com.elvovel.activity.coupon.CouponDetailsActivity;
import com.elvovel.metrohonda.R;
import com.elvovel.model.Dealer;
import com.google.android.apps.analytics.easytracking.EasyTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class CouponsTest extends AppTestBase {
	/**
	 * The listing shows the first third of this text plus "..." and the details screen shows it
	 * whole; for example, a 90-character text would show 30 characters and then the dots.
	 */
	static final String DISCLAIMER = "One coupon per visit. Not valid with other offers. Present this coupon when you arrive.";

	@Test
	public void couponsAreGroupedUnderTheirCategory() {
		MHCouponsActivity coupons = openCoupons();

		// Each TextView child starts a new category and each ViewGroup child is a coupon added to
		// the latest one, so a row before any header would fail on the null rows.
		Map<String, List<String>> groups = new HashMap<>();
		List<String> rows = null;
		LinearLayout listing = coupons.findViewById(R.id.coupons_listing);
		for (int i = 0; i < listing.getChildCount(); i++) {
			View child = listing.getChildAt(i);
			if (child instanceof TextView) {
				groups.put(((TextView) child).getText().toString(), rows = new ArrayList<>());
			} else if (child instanceof ViewGroup) {
				assertEquals(DISCLAIMER.substring(0, DISCLAIMER.length() / 3) + "...", text(child, R.id.text_coupon_disclaimer));
				assertEquals("Valid thru 12/31/2030", text(child, R.id.text_coupon_valid_date));
				rows.add(text(child, R.id.text_coupon_offer));
			}
		}
		// Map equality ignores the order of categories, but List equality checks the order of
		// offers within each one.
		assertEquals(Map.of(
				"Service Specials", List.of("$10 off any oil change", "Free tire rotation with any service", "15% off brake service"),
				"Parts Specials", List.of("20% off all-weather floor mats", "$25 off wiper blades with installation")), groups);
		assertEquals(View.GONE, coupons.findViewById(R.id.coupons_empty).getVisibility());
	}

	@Test
	public void noCouponsShowsTheEmptyState() throws Exception {
		// Set before startHome, so the listing's first request already gets an empty array.
		server.setCoupons(new JSONArray());
		Activity home = startHome();
		tap(home, R.string.coupons);
		MHCouponsActivity coupons = next(home);
		View empty = coupons.findViewById(R.id.coupons_empty);
		// The empty view turns visible only once the load has finished, so this also waits for the
		// request.
		waitFor(() -> empty.getVisibility() == View.VISIBLE);

		assertEquals("Sorry, there are no coupons available at this time.", text(coupons, R.id.no_results_text1));
		assertEquals(View.GONE, coupons.findViewById(R.id.no_results_button).getVisibility());
		assertEquals(0, ((ViewGroup) coupons.findViewById(R.id.coupons_listing)).getChildCount());
	}

	@Test
	public void tappedCouponShowsItsDetailsAndItsDealerActs() {
		CouponDetailsActivity details = openDetails("Free tire rotation with any service");

		assertEquals("SERVICE SPECIALS", text(details, R.id.coupon_button));
		assertEquals("Free tire rotation with any service", text(details, R.id.text_coupon_offer));
		assertEquals(DISCLAIMER, text(details, R.id.text_coupon_disclaimer));
		assertEquals("Valid thru 12/31/2030", text(details, R.id.text_coupon_valid_date));
		// The last tracked event must have category Coupon, action View and a label naming the
		// offer.
		String[] event = EasyTracker.getTracker().events.get(EasyTracker.getTracker().events.size() - 1);
		assertEquals("Coupon/View", event[0] + "/" + event[1]);
		assertTrue(event[2].contains("Free tire rotation"));

		// The coupon belongs to the second dealer: its buttons act for that one.
		tap(details, R.string.call);
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Would you like to call (217) 555-0200?", shadowOf(prompt).getTitle().toString());
		tap(details, R.string.hours);
		MHHoursActivity hours = next(details);
		// The hours screen receives the whole Dealer through its dealer extra.
		assertEquals("Lakeview Motors", ((Dealer) hours.getIntent().getSerializableExtra("dealer")).getName());
	}

	@Test
	public void couponGoneSinceTheListingShowsAnErrorAndSiteWideActions() throws Exception {
		MHCouponsActivity coupons = openCoupons();
		// Emptied after the listing has loaded, so the details request for the tapped coupon finds
		// nothing.
		server.setCoupons(new JSONArray());
		CouponDetailsActivity details = tapCoupon(coupons, "Free tire rotation with any service");
		// ProgressDialog extends AlertDialog, so the loading dialog is skipped to wait for the
		// error dialog itself.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));

		assertEquals("Oops", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertEquals(View.GONE, details.findViewById(R.id.text_coupon_offer).getVisibility());
		// Without the coupon's dealer, Call offers every dealer of the website.
		tap(details, R.string.call);
		View choice = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
		assertTrue(find(choice, "Call Riverside Motors") != null && find(choice, "Call Lakeview Motors") != null);
	}

	private static MHCouponsActivity openCoupons() {
		Activity home = startHome();
		tap(home, R.string.coupons);
		MHCouponsActivity coupons = next(home);
		LinearLayout listing = coupons.findViewById(R.id.coupons_listing);
		// Rows appear only after the coupons request returns.
		waitFor(() -> listing.getChildCount() > 0);
		return coupons;
	}

	/** Opens the coupons from home and taps the row with this offer. */
	static CouponDetailsActivity openDetails(String offer) {
		CouponDetailsActivity details = tapCoupon(openCoupons(), offer);
		waitFor(() -> details.findViewById(R.id.text_coupon_offer).getVisibility() == View.VISIBLE);
		return details;
	}

	private static CouponDetailsActivity tapCoupon(MHCouponsActivity coupons, String offer) {
		LinearLayout listing = coupons.findViewById(R.id.coupons_listing);
		// Every row whose offer matches is clicked; next then takes the details activity that the
		// click started.
		for (int i = 0; i < listing.getChildCount(); i++) {
			View row = listing.getChildAt(i);
			if (row instanceof ViewGroup && offer.equals(text(row, R.id.text_coupon_offer))) {
				row.performClick();
			}
		}
		return next(coupons);
	}

	/** Clicks the shown button with this text. */
	static void tap(Activity activity, int textRes) {
		// Only visible views count, matched by exact text.
		Button button = find(activity.getWindow().getDecorView(), activity.getString(textRes));
		assertTrue("no button " + activity.getString(textRes), button != null);
		button.performClick();
	}

	private static Button find(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
			return (Button) view;
		}
		// The instanceof check in the loop condition makes leaf views skip the loop.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			Button found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}
}
