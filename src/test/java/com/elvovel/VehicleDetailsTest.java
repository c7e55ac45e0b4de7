/*
 * Opens vehicle details from a keyword search and checks the actions that hang off them: garage
 * save and delete, the features list, the payment calculator, the photo gallery, sharing, and
 * dealer call, hours and directions. The static helpers walk the screens in order: listing goes
 * home, then inventory, then search, and waits for rows; tapRow opens a row and waits until its
 * price and image have loaded; details chains the two. VehicleFormsTest reuses these helpers for
 * its forms. The byText and text helpers find views by displayed text or id and read their
 * strings.
 */
package com.elvovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elvovel.activity.App;
import com.elvovel.activity.GalleryActivityBig;
import com.elvovel.activity.GalleryGridActivity;
import com.elvovel.activity.MHHoursActivity;
import com.elvovel.activity.PaymentsActivity;
import com.elvovel.activity.VehicleDetailsActivity;
import com.elvovel.activity.VehicleFeaturesActivity;
import com.elvovel.metrohonda.R;
import com.elvovel.model.Dealer;
import com.elvovel.util.DeviceInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Vehicle details and what hangs off them (the forms are in VehicleFormsTest). */
public class VehicleDetailsTest extends AppTestBase {

	/**
	 * Depth-first search for the first TextView whose whole text equals the string; null when none
	 * matches.
	 */
	static View byText(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString()))
			return root;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = byText(((ViewGroup) root).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	/** Taps the view showing the string (home buttons and form buttons have no id). */
	static void tap(Activity activity, int text) {
		// byText returns null when no view shows the string, so tapping a missing label throws
		// NullPointerException.
		byText(activity.getWindow().getDecorView(), activity.getString(text)).performClick();
	}

	/** The texts of the views, joined by " | ". */
	static String text(View root, int... ids) {
		StringBuilder texts = new StringBuilder();
		for (int id : ids)
			texts.append(texts.length() > 0 ? " | " : "").append(((TextView) root.findViewById(id)).getText());
		return texts.toString();
	}

	static String text(Activity activity, int... ids) {
		return text(activity.getWindow().getDecorView(), ids);
	}

	static boolean shown(Activity activity, int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** Home -> inventory -> keyword search: the listing once its first page is in. */
	static Activity listing(String keyword) {
		Activity home = startHome();
		tap(home, R.string.inventory);
		Activity inventory = next(home);
		((EditText) inventory.findViewById(R.id.quick_search)).setText(keyword);
		inventory.findViewById(R.id.quick_search_button).performClick();
		Activity listing = next(inventory);
		ListView list = listing.findViewById(R.id.list_vehicle_listing);
		// Listing rows arrive asynchronously, so the search result is returned only once the
		// adapter holds at least one row.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		return listing;
	}

	/** Taps the listing's row and returns the details once the vehicle and its image are in. */
	static VehicleDetailsActivity tapRow(Activity listing, int row) {
		ListView list = listing.findViewById(R.id.list_vehicle_listing);
		// getView builds the row view for that position, and clicking it runs the listing's click
		// handling for the row.
		list.getAdapter().getView(row, null, list).performClick();
		VehicleDetailsActivity details = next(listing);
		// Details count as ready once the price text is non-empty and the loading spinner is no
		// longer visible.
		waitFor(() -> text(details, R.id.price).length() > 0 && !shown(details, R.id.loading));
		return details;
	}

	static VehicleDetailsActivity details(String keyword) {
		return tapRow(listing(keyword), 0);
	}

	@Test
	public void detailsShowTheTappedVehicle() {
		VehicleDetailsActivity d = details("S1001");

		// The trailing separator shows that the mileage text is empty for this vehicle.
		assertEquals("2019 Honda Civic LX | $ 21,500 | Stock #: S1001 | ",
				text(d, R.id.year_title, R.id.price, R.id.stock_number, R.id.text_miles));
		// Monthly payments with no down payment, $1,000 down and $2,000 down; larger down payments
		// give smaller monthly figures.
		assertEquals("$ 407/mo | $ 389/mo | $ 372/mo", text(d, R.id.down0, R.id.down1000, R.id.down2000));
		assertEquals("Sedan | Blue | Black | 4 Cyl, Natural | Automatic | 1HGBH41JXMN100001 | 30 City / 38 Hwy", text(d, R.id.value_body,
				R.id.value_exterior, R.id.value_interior, R.id.value_engine, R.id.value_trans, R.id.value_vin, R.id.value_mpg));
		assertEquals("Riverside Motors\n100 Main Street\nSpringfield | (217) 555-0100 | 3 photos",
				text(d, R.id.text_dealer_name, R.id.button_dealer_call, R.id.button_more_photos));
		assertTrue(((ImageView) d.findViewById(R.id.image)).getDrawable() instanceof BitmapDrawable);
		// A vehicle nobody has saved hides the owner count and offers Save rather than Delete.
		assertFalse(shown(d, R.id.garage_owners));
		assertTrue(shown(d, R.id.button_save));
		assertFalse(shown(d, R.id.button_delete));
	}

	@Test
	public void vehicleWithoutPhotosPriceOrEquipment() {
		// V1007: no photos (main image ""), price 0, no equipment; the spinner still goes away.
		VehicleDetailsActivity d = details("S1007");

		// A zero price shows Call for price, and both payment figures fall to $0.
		assertEquals("Call for price | 41,000 miles | $ 0/mo | $ 0/mo | No photos",
				text(d, R.id.price, R.id.text_miles, R.id.down0, R.id.down2000, R.id.button_more_photos));
		assertFalse(d.findViewById(R.id.button_more_photos).isEnabled());
		assertFalse(shown(d, R.id.button_see_all_options));
	}

	@Test
	public void saveThenDeleteChangesTheGarage() {
		Activity listing = listing("S1001");
		VehicleDetailsActivity d = tapRow(listing, 0);
		String device = DeviceInfo.getInstallationId(d);

		d.findViewById(R.id.button_save).performClick();
		waitFor(() -> shown(d, R.id.button_delete));
		assertFalse(shown(d, R.id.button_save));
		assertEquals(d.getString(R.string.vehicle_successfully_added_to_garage), ShadowToast.getTextOfLatestToast());
		// The save reaches both the server's garage for this device and the app's cached website
		// data.
		assertEquals("[V1001]", server.garage(device).toString());
		assertEquals("[V1001]", App.getAppData().getWebsite().getVehiclesInGarage().toString());

		// Opened again, the vehicle shows it is saved, and by how many.
		d.onBackPressed();
		// The same listing is reused after going back, so reopening the row reloads the details
		// with the saved state.
		VehicleDetailsActivity again = tapRow(listing, 0);
		assertTrue(shown(again, R.id.button_delete));
		// The owner count is singular when one person has saved the vehicle.
		assertEquals("1 person has this vehicle saved", text(again, R.id.garage_owners_text));

		again.findViewById(R.id.button_delete).performClick();
		waitFor(() -> shown(again, R.id.button_save));
		assertFalse(shown(again, R.id.button_delete));
		assertEquals(d.getString(R.string.vehicle_successfully_deleted_from_garage), ShadowToast.getTextOfLatestToast());
		// Deleting empties both the server's garage and the cached one.
		assertTrue(server.garage(device).isEmpty());
		assertTrue(App.getAppData().getWebsite().getVehiclesInGarage().isEmpty());
	}

	@Test
	public void seeAllOptionsListsSectionsAndItems() {
		VehicleDetailsActivity d = details("S1001");
		d.findViewById(R.id.button_see_all_options).performClick();
		VehicleFeaturesActivity features = next(d);

		ViewGroup sections = features.findViewById(R.id.vehicle_features);
		// The features load asynchronously, so the test waits for all three section views before
		// looking for their headings and items.
		waitFor(() -> sections.getChildCount() == 3);
		for (String shown : new String[] { "Safety", "ABS Brakes", "Rear View Camera", "Comfort", "Cruise Control",
				"Entertainment", "Bluetooth" })
			assertNotNull(shown, byText(sections, shown));
	}

	static void drag(SeekBar bar, int progress) {
		// setProgress alone simulates no drag, so the listener's stop-tracking callback is called
		// by hand, as the end of a real drag would.
		bar.setProgress(progress);
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
	}

	@Test
	public void paymentsFollowTheBarsAndReset() {
		VehicleDetailsActivity d = details("S1001");
		d.findViewById(R.id.button_calculate_payments).performClick();
		// The first started intent is consumed here, so next(d) below returns the activity started
		// by the second button.
		assertEquals(PaymentsActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
		d.findViewById(R.id.button_payments).performClick();
		PaymentsActivity p = next(d);

		// $21,500 + 8% tax, $1,000 down, 72 months at 8%.
		assertEquals("$ 21500", text(p, R.id.text_vehicle_price));
		assertEquals("$ 389", text(p, R.id.payment_value));

		// Per the labels asserted below, interest bar progress 0 reads 4.0% and loan-term progress
		// 2 reads 36 months; reset puts the loan-term bar back to 5, which reads 72.
		drag(p.findViewById(R.id.bar_vehicle_price), 10000);
		drag(p.findViewById(R.id.bar_interest_rate), 0);
		drag(p.findViewById(R.id.bar_loan_term), 2);
		int[] labels = { R.id.text_vehicle_price, R.id.text_interest_rate, R.id.text_loan_term, R.id.payment_value };
		// With the same tax and down payment, $10,800 less $1,000 gives $9,800 over 36 months at
		// 4%; the standard loan formula gives about $289.4, shown as $289.
		assertEquals("$ 10000 | % 4.0 | mo. 36 | $ 289", text(p, labels));

		p.findViewById(R.id.button_reset).performClick();
		assertEquals("$ 21500 | % 8.0 | mo. 72 | $ 389", text(p, labels));
		assertEquals(5, ((SeekBar) p.findViewById(R.id.bar_loan_term)).getProgress());
	}

	static void swipe(View view, float fromX, float toX) {
		long now = SystemClock.uptimeMillis();
		// Down and up are sent with the same timestamps and y = 100, so only the horizontal
		// distance between them decides between a swipe and a tap.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, 100, 0));
	}

	@Test
	public void galleryWrapsSwipesTogglesAndOpensTheGridImage() {
		VehicleDetailsActivity d = details("S1001");
		d.findViewById(R.id.button_more_photos).performClick();
		GalleryActivityBig big = next(d);
		waitFor(() -> !shown(big, R.id.loading));
		assertTrue(((ImageView) big.findViewById(R.id.image)).getDrawable() instanceof BitmapDrawable);
		assertEquals("1 of 3", text(big, R.id.count));

		// Prev from the first photo wraps to the last, and next from the last wraps to the first.
		big.findViewById(R.id.button_prev).performClick();
		assertEquals("3 of 3", text(big, R.id.count));
		big.findViewById(R.id.button_next).performClick();
		assertEquals("1 of 3", text(big, R.id.count));
		View layout = big.findViewById(R.id.gallery_layout);
		// A 200-pixel leftward move advances one photo, and a rightward move goes back one.
		swipe(layout, 300, 100);
		assertEquals("2 of 3", text(big, R.id.count));
		swipe(layout, 100, 300);
		assertEquals("1 of 3", text(big, R.id.count));

		// A tap hides the count and the buttons, the next one shows them again.
		swipe(layout, 100, 120);
		assertFalse(shown(big, R.id.count_layout) || shown(big, R.id.buttons));
		swipe(layout, 100, 120);
		assertTrue(shown(big, R.id.count_layout) && shown(big, R.id.buttons));

		big.findViewById(R.id.button_see_all).performClick();
		GalleryGridActivity grid = next(big);
		GridView tiles = grid.findViewById(R.id.gridview);
		assertEquals(3, tiles.getAdapter().getCount());
		View tile = tiles.getAdapter().getView(2, null, tiles);
		// Each tile loads its thumbnail on its own, so the test waits for the tile's spinner to go
		// before clicking it.
		waitFor(() -> tile.findViewById(R.id.loading).getVisibility() == View.GONE);
		// Clicking the tile at position 2 opens the large gallery on that photo, the third of
		// three.
		tiles.performItemClick(tile, 2, 2);
		GalleryActivityBig third = next(grid);
		assertEquals("3 of 3", text(third, R.id.count));
	}

	@Test
	public void shareSendsPrefixTitlePriceAndLink() {
		VehicleDetailsActivity d = details("S1001");
		d.findViewById(R.id.button_share_twitter).performClick();

		Intent chooser = shadowOf(d).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The share button starts a chooser, and the SEND intent the user picks from is carried
		// inside it.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The link is built from the server's base URL by replacing the "/index.php/" segment with
		// the vehicle's path.
		assertEquals("Check out this vehicle at Riverside Auto Group: 2019 Honda Civic LX - $ 21,500 "
				+ server.baseUrl().replace("/index.php/", "/vehicle/V1001"), send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void dealerCallHoursAndDirections() {
		// V1004 is at the second dealer.
		VehicleDetailsActivity d = details("S1004");

		d.findViewById(R.id.button_dealer_call).performClick();
		AlertDialog call = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Would you like to call (217) 555-0200?", shadowOf(call).getTitle().toString());
		call.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent[] dial = new Intent[1];
		// The call intent is started only after the confirmation dialog is accepted, and possibly
		// later, so the test polls for it.
		waitFor(() -> (dial[0] = shadowOf(d).getNextStartedActivity()) != null);
		assertEquals(Intent.ACTION_CALL, dial[0].getAction());
		assertEquals("tel:(217) 555-0200", dial[0].getData().toString());

		d.findViewById(R.id.button_dealer_hours).performClick();
		Intent hours = shadowOf(d).getNextStartedActivity();
		assertEquals(MHHoursActivity.class.getName(), hours.getComponent().getClassName());
		// The hours screen receives the whole dealer as a serializable extra named "dealer".
		assertEquals("Lakeview Motors", ((Dealer) hours.getSerializableExtra("dealer")).getName());

		d.findViewById(R.id.button_dealer_direction).performClick();
		Intent maps = shadowOf(d).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, maps.getAction());
		// Directions open a VIEW intent whose destination is the dealer's coordinates.
		assertEquals("http://maps.google.com/maps?daddr=39.8403,-88.9548", maps.getData().toString());
	}
}
