/*
 * Opens each lead form from a vehicle's details and checks it from start to finish. submit first
 * sends the form with one field invalid, expecting a toast, no lead and no success view, then
 * fixes the field and expects the success view and exactly one lead. The returned lead JSON has a
 * leadKey naming the form and a leadData object carrying the vehicle id and the typed fields.
 * Navigation and view helpers come from VehicleDetailsTest.
 */
package com.elvovel;

import static com.elvovel.VehicleDetailsTest.details;
import static com.elvovel.VehicleDetailsTest.shown;
import static com.elvovel.VehicleDetailsTest.tap;
import static com.elvovel.VehicleDetailsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.elvovel.activity.VehicleDetailsActivity;
import com.elvovel.activity.form.ContactUsActivity;
import com.elvovel.activity.form.EmailToFriendActivity;
import com.elvovel.activity.form.GetEPriceActivity;
import com.elvovel.metrohonda.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The forms opened from a vehicle's details: each validates, sends its lead and shows its success view. */
public class VehicleFormsTest extends AppTestBase {

	static void type(Activity form, int id, String text) {
		((EditText) form.findViewById(id)).setText(text);
	}

	/** Submits the form with one field wrong: its toast and nothing sent; then with it right: the lead it sent. */
	static JSONObject submit(Activity form, int wrongField, String wrong, String right, int toast) throws Exception {
		// server.leads() must be empty before submit is called, since the first check relies on
		// nothing having been sent yet.
		type(form, wrongField, wrong);
		tap(form, R.string.submit);
		assertEquals(form.getString(toast), ShadowToast.getTextOfLatestToast());
		assertTrue(server.leads().isEmpty());
		assertFalse(shown(form, R.id.success_view));

		type(form, wrongField, right);
		tap(form, R.string.submit);
		// Sending the lead is asynchronous, so the test waits for the success view; it then
		// replaces the scroll view and buttons.
		waitFor(() -> shown(form, R.id.success_view));
		assertFalse(shown(form, R.id.scroll_view) || shown(form, R.id.buttons));
		assertEquals(1, server.leads().size());
		return server.leads().get(0);
	}

	@Test
	public void emailToAFriend() throws Exception {
		VehicleDetailsActivity d = details("S1001");
		d.findViewById(R.id.button_share_email).performClick();
		EmailToFriendActivity form = next(d);
		// The form opens prefilled with the vehicle's title and a default message naming the
		// dealer group.
		assertEquals("2019 Honda Civic LX | Take a look at this 2019 Honda Civic LX at Riverside Auto Group.",
				text(form, R.id.year_model, R.id.email_text));
		type(form, R.id.from, "ann@example.com");

		// "friend@" has no domain and is rejected with the valid-email toast.
		JSONObject lead = submit(form, R.id.to, "friend@", "friend@example.com", R.string.input_valid_to_email);
		assertEquals("key-email-to-friend", lead.getString("leadKey"));
		JSONObject data = lead.getJSONObject("leadData");
		assertEquals("V1001", data.getString("vuid"));
		assertEquals("friend@example.com", data.getString("email"));
		assertEquals("ann@example.com", data.getString("sender_email"));
		// The link is the vehicle page URL, built the same way as in the share text.
		assertEquals(server.baseUrl().replace("/index.php/", "/vehicle/V1001"), data.getString("link"));
	}

	@Test
	public void ePriceRequest() throws Exception {
		VehicleDetailsActivity d = details("S1001");
		tap(d, R.string.get_e_price);
		GetEPriceActivity form = next(d);
		type(form, R.id.from, "ann@example.com");
		type(form, R.id.name, "Ann");
		type(form, R.id.phone, "(217) 555-0123");

		// A surname of only a space counts as empty.
		JSONObject lead = submit(form, R.id.surname, " ", "Lee", R.string.fill_last_name_field);
		assertEquals("key-eprice-request", lead.getString("leadKey"));
		JSONObject data = lead.getJSONObject("leadData");
		assertEquals("V1001", data.getString("vuid"));
		assertEquals("Ann Lee (217) 555-0123 ann@example.com",
				data.getString("first_name") + " " + data.getString("last_name") + " " + data.getString("phone") + " " + data.getString("email"));
		// The comments field is filled automatically with the vehicle's title.
		assertEquals("Please send me your best price on the 2019 Honda Civic LX.", data.getString("comments"));
	}

	@Test
	public void vehicleContactUs() throws Exception {
		VehicleDetailsActivity d = details("S1001");
		tap(d, R.string.contact_us);
		ContactUsActivity form = next(d);
		assertTrue(shown(form, R.id.checkbox_price_drops) && shown(form, R.id.checkbox_is_available));
		type(form, R.id.name, "Ann");
		type(form, R.id.surname, "Lee");
		type(form, R.id.from, "ann@example.com");
		type(form, R.id.text, "Is it still here?");
		tap(form, R.string.submit);
		// Submitting with no reason box ticked is refused before any other validation message
		// appears.
		assertEquals(form.getString(R.string.select_at_least_one_of_the_checkboxes), ShadowToast.getTextOfLatestToast());
		((CheckBox) form.findViewById(R.id.checkbox_is_available)).setChecked(true);
		((CheckBox) form.findViewById(R.id.checkbox_call_asap)).setChecked(true);

		// "call me" has no digits and fails the phone check; the typed number is accepted.
		JSONObject lead = submit(form, R.id.phone, "call me", "(217) 555-0123", R.string.fill_phone_field_correctly);
		assertEquals("key-send-us-email-vdp", lead.getString("leadKey"));
		JSONObject data = lead.getJSONObject("leadData");
		assertEquals("V1001", data.getString("vuid"));
		// how_help holds the labels of the ticked boxes as a JSON array.
		assertEquals("[\"Is This Still Available?\",\"Call Me ASAP\"]", data.getJSONArray("how_help").toString());
		assertEquals("Is it still here?", data.getString("message"));
	}
}
