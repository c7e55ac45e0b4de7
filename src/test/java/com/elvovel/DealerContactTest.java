/*
 * End-to-end tests of the home screen's contact buttons against the test server's two dealers,
 * Riverside Motors (id 1) and Lakeview Motors (id 2). Each test taps views by their shown text,
 * follows started intents with next, and checks the screens, dialogs, toasts and intents that
 * result, or the leads the server received. Some tests edit the website data held by
 * App.getAppData after startHome, to get one dealer, a dealer without departments, or a dealer
 * without location.
 */
package com.elvovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elvovel.activity.App;
import com.elvovel.activity.BrowserActivity;
import com.elvovel.activity.ChooseDealerActivity;
import com.elvovel.activity.ChooseDepartmentActivity;
import com.elvovel.activity.DirectionsActivity;
import com.elvovel.activity.MHHomeActivity;
import com.elvovel.activity.MHHoursActivity;
import com.elvovel.activity.form.ContactUsActivity;
import com.elvovel.metrohonda.R;
import com.elvovel.model.Dealer;
import com.google.android.apps.analytics.easytracking.EasyTracker;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Contact us, hours, directions, phone, social and home, from the home screen's buttons. */
public class DealerContactTest extends AppTestBase {

	@Test
	public void contactUsWithSeveralDealersSendsTheContactForm() throws Exception {
		// With two dealers, Contact Us goes through the dealer chooser before the departments
		// screen.
		ChooseDealerActivity choose = next(tap(startHome(), "Contact Us"));
		ChooseDepartmentActivity departments = next(tap(choose, "Lakeview Motors"));
		assertEquals("Lakeview Motors", text(departments, R.id.mo_name));
		assertEquals("200 Lake Road\nDecatur, IL 62521", text(departments, R.id.mo_address));
		assertEquals("Main office: (217) 555-0200", text(departments, R.id.mo_phone));
		assertNotNull(find(departments.getWindow().getDecorView(), "SERVICE"));

		// A department's phone button prompts for that department's own number, not the main
		// office's.
		callConfirmDials(tap(departments, "Service (217) 555-0202"), "(217) 555-0202");

		ContactUsActivity form = next(tap(departments, "Email Service"));
		assertEquals("service@lakeview-motors.example", form.getIntent().getStringExtra("email"));
		// The general question box is what the lead sends as how_help "General Questions".
		form.findViewById(R.id.checkbox_general_question).performClick();
		fill(form, "Ann", "Lee", "(217) 555-0300", "ann@example.com");
		((EditText) form.findViewById(R.id.text)).setText("When are you open?");
		tap(form, "Submit");
		waitFor(() -> form.findViewById(R.id.success_view).getVisibility() == View.VISIBLE);

		// The only lead this test posts; dealer_id is the chosen dealer's id, sent as a string.
		JSONObject lead = server.leads().get(0);
		assertEquals("key-contact-us", lead.getString("leadKey"));
		JSONObject data = lead.getJSONObject("leadData");
		assertEquals("2", data.getString("dealer_id"));
		assertEquals("Ann", data.getString("first_name"));
		assertEquals("General Questions", data.getJSONArray("how_help").getString(0));
		assertEquals("When are you open?", data.getString("message"));
		assertEquals(View.GONE, form.findViewById(R.id.buttons).getVisibility());
		tap(form, "Return to previous page");
		assertTrue(form.isFinishing());
	}

	@Test
	public void contactFormShowsTheFirstFailingRule() {
		ChooseDepartmentActivity departments = next(tap(oneDealer(startHome()), "Contact Us"));
		assertEquals("Riverside Motors", text(departments, R.id.mo_name));
		ContactUsActivity form = next(tap(departments, "Email"));
		assertEquals(Integer.valueOf(1), form.getIntent().getSerializableExtra("dealer_id"));

		// Each row gives first name, last name, phone and email, and row i should trip rule i.
		// Rows 0 and 1 are the same, but the checkbox is ticked before row 1, so the first rule
		// passes and the empty first name fails next.
		String[][] steps = { { "", "", "", "" }, { "", "", "", "" }, { "Ann", "", "", "" }, { "Ann", "Lee", "555-x", "" },
				{ "Ann", "Lee", "555-0300", "ann@" } };
		int[] toasts = { R.string.select_at_least_one_of_the_checkboxes, R.string.fill_first_name_field,
				R.string.fill_last_name_field, R.string.fill_phone_field_correctly, R.string.input_valid_email };
		for (int i = 0; i < steps.length; i++) {
			if (i == 1) {
				form.findViewById(R.id.checkbox_call_asap).performClick();
			}
			fill(form, steps[i]);
			tap(form, "Submit");
			assertEquals(form.getString(toasts[i]), ShadowToast.getTextOfLatestToast());
		}
		// No failing step may reach the server.
		assertTrue(server.leads().isEmpty());
	}

	@Test
	public void hoursShowEachDepartmentsWeek() {
		// Hours opens the dealer chooser, and picking Lakeview opens its hours screen.
		MHHoursActivity hours = next(tap(next(tap(startHome(), "Hours")), "Lakeview Motors"));
		assertEquals(View.GONE, hours.findViewById(R.id.layout_hours_empty).getVisibility());
		ViewGroup list = hours.findViewById(R.id.department_hours);
		// Children alternate a department header and its week, so index 2 is the second header and
		// index 3 is that department's week.
		assertEquals("SALES", ((TextView) list.getChildAt(0)).getText().toString());
		assertEquals("SERVICE", ((TextView) list.getChildAt(2)).getText().toString());
		View service = list.getChildAt(3);
		// Times display in 12-hour form with AM or PM, and a day without hours shows Closed.
		assertEquals("07:00 AM - 03:00 PM", ((TextView) service.findViewById(R.id.friday)).getText().toString());
		assertEquals("Closed", ((TextView) service.findViewById(R.id.saturday)).getText().toString());

		Intent browser = shadowOf(tap(hours, "Service")).getNextStartedActivity();
		assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
		assertTrue(browser.getStringExtra("url").startsWith("http://www.timehighway.com/"));

		// A dealer without departments: the empty state.
		Activity home = oneDealer(startHome());
		// With one dealer, Hours opens that dealer directly; its departments are cleared first so
		// the screen shows the empty state.
		App.getAppData().getWebsite().getDealers().get(0).getDepartments().clear();
		MHHoursActivity empty = next(tap(home, "Hours"));
		assertEquals(View.VISIBLE, empty.findViewById(R.id.layout_hours_empty).getVisibility());
		assertEquals("Store hours are currently unavailable.", text(empty, R.id.no_results_text1));
	}

	@Test
	public void directionsWithOneDealerOpenMapsOrTellThereIsNoLocation() throws Exception {
		// With one dealer, Directions opens a maps link to its coordinates with no chooser.
		Intent maps = shadowOf(tap(oneDealer(startHome()), "Directions")).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, maps.getAction());
		assertEquals("http://maps.google.com/maps?daddr=39.7817,-89.6501", maps.getDataString());

		Activity home = oneDealer(startHome());
		// Swapping the only dealer for one without coordinates gives a toast and starts no
		// activity.
		App.getAppData().getWebsite().getDealers().set(0, dealerWithoutLocation());
		tap(home, "Directions");
		assertEquals("Dealer hasn't specified location", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void directionsWithSeveralDealersShowMarkersAndCards() throws Exception {
		Activity home = startHome();
		// The extra dealer has no coordinates and gets no marker, so only the two located dealers
		// are counted.
		App.getAppData().getWebsite().getDealers().add(dealerWithoutLocation());
		DirectionsActivity directions = next(tap(home, "Directions"));
		GoogleMap map = ((SupportMapFragment) directions.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
		assertEquals(2, map.getMarkers().size());
		assertEquals("Lakeview Motors", map.getMarkers().get(1).getTitle());
		assertEquals("200 Lake Road", map.getMarkers().get(1).getSnippet());
		// The bounds take the lower and higher of the two dealers' coordinates, 39.7817, -89.6501
		// and 39.8403, -88.9548.
		assertEquals(39.7817, map.getCameraBounds().southwest.latitude, 1e-9);
		assertEquals(-89.6501, map.getCameraBounds().southwest.longitude, 1e-9);
		assertEquals(39.8403, map.getCameraBounds().northeast.latitude, 1e-9);
		assertEquals(-88.9548, map.getCameraBounds().northeast.longitude, 1e-9);

		ViewGroup cards = directions.findViewById(R.id.dealers);
		assertEquals(4, cards.getChildCount());
		assertEquals("Lakeview Motors\n200 Lake Road", ((TextView) cards.getChildAt(2)).getText().toString());
		// Clicking the child after Lakeview's text opens directions to Lakeview's coordinates.
		cards.getChildAt(3).performClick();
		assertEquals("http://maps.google.com/maps?daddr=39.8403,-88.9548",
				shadowOf(directions).getNextStartedActivity().getDataString());
	}

	@Test
	public void phoneWithOneDealerPromptsAndWithSeveralOffersACallButtonEach() {
		List<String[]> events = EasyTracker.getTracker().events;
		Activity home = startHome();
		// With several dealers, Call shows one button per dealer instead of a yes-or-no prompt.
		tap(home, "Call");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		Button lakeview = find(dialog.getWindow().getDecorView(), "Call Lakeview Motors");
		assertNotNull(find(dialog.getWindow().getDecorView(), "Call Riverside Motors"));
		lakeview.performClick();
		assertEquals("tel:(217) 555-0200", shadowOf(home).getNextStartedActivity().getDataString());
		assertEquals("PhoneCall", events.get(events.size() - 1)[1]);
		// Choosing a dealer starts the tel: intent at once, logs a PhoneCall event and closes the
		// dialog.
		assertFalse(dialog.isShowing());

		callConfirmDials(tap(oneDealer(startHome()), "Call"), "(217) 555-0100");
	}

	@Test
	public void socialAndHomeServiceOpenTheBrowserAndHomeReturnsToHome() {
		Activity home = startHome();
		BrowserActivity browser = next(tap(home, "Facebook"));
		WebView web = browser.findViewById(R.id.web_view);
		assertEquals(browser.getString(R.string.facebook_url), shadowOf(web).getLastLoadedUrl());
		// true means the client takes over the link by loading it in the same WebView.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.facebook.com/page"));
		assertEquals("https://www.facebook.com/page", shadowOf(web).getLastLoadedUrl());

		BrowserActivity service = next(tap(home, "Service"));
		assertTrue(shadowOf((WebView) service.findViewById(R.id.web_view)).getLastLoadedUrl().startsWith("http://www.timehighway.com/"));

		Intent back = shadowOf(tap(browser, "Home")).getNextStartedActivity();
		assertEquals(MHHomeActivity.class.getName(), back.getComponent().getClassName());
		// Home comes back with CLEAR_TOP, which clears the activities above an existing home
		// screen.
		assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	/** Keeps only the first of the stand-in's two dealers in the website data that start-up stored. */
	private static Activity oneDealer(Activity home) {
		List<Dealer> dealers = App.getAppData().getWebsite().getDealers();
		// subList(1, size).clear() removes everything but index 0 from the stored list itself.
		dealers.subList(1, dealers.size()).clear();
		return home;
	}

	private static Dealer dealerWithoutLocation() throws Exception {
		// Built from only an Id and a name, so the dealer has no coordinates.
		return new Dealer().fromJson(new JSONObject("{\"Id\": 3, \"Dealer_Name\": \"Hill Motors\"}"));
	}

	/** The call prompt for the phone is showing on the activity; OK dials it. */
	private static void callConfirmDials(Activity activity, String phone) {
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Would you like to call " + phone + "?", shadowOf(prompt).getTitle().toString());
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the dialog's click handler before the started intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:" + phone, call.getDataString());
	}

	private static void fill(Activity form, String... values) {
		int[] ids = { R.id.name, R.id.surname, R.id.phone, R.id.from };
		// Only the four ids are filled, so values needs at least four entries.
		for (int i = 0; i < ids.length; i++) {
			((EditText) form.findViewById(ids[i])).setText(values[i]);
		}
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Clicks the view showing this text, as the user taps it, and returns the activity. */
	private static <T extends Activity> T tap(T activity, String label) {
		View view = find(activity.getWindow().getDecorView(), label);
		assertNotNull(label, view);
		view.performClick();
		return activity;
	}

	@SuppressWarnings("unchecked")
	private static <V extends View> V find(View view, String label) {
		// Unlike CouponsTest.find, any TextView can match, not only Buttons; isShown also needs
		// every ancestor to be visible.
		if (view instanceof TextView && view.isShown() && label.equals(((TextView) view).getText().toString())) {
			return (V) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				V found = find(((ViewGroup) view).getChildAt(i), label);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
