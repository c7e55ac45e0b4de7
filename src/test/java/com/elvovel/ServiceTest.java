/*
 * Robolectric tests of service scheduling, which starts from a coupon's details screen. The
 * service options and hours appear first; scheduling reveals the form, with a services picker and
 * a day/hour slot dialog. Submitting posts a lead to the test server, and missing or invalid input
 * shows toasts instead. showSlots takes the previous dialog so that a second request waits for a
 * new dialog rather than the stale one. serviceDays works out the expected weekdays from tomorrow
 * in UTC, so the expectations follow the current date.
 */
package com.elvovel;

import static com.elvovel.CouponsTest.openDetails;
import static com.elvovel.CouponsTest.tap;
import static com.elvovel.CouponsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elvovel.activity.coupon.CouponDetailsActivity;
import com.elvovel.activity.form.ServiceActivity;
import com.elvovel.component.DayHourDialog;
import com.elvovel.metrohonda.R;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kankan.wheel.widget.WheelView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Service scheduling, reached from the start through a coupon of the second dealer (Lakeview
 * Motors, service Monday to Friday 07:00 - 15:00): its details screen's service button.
 */
public class ServiceTest extends AppTestBase {

	@Test
	public void opensOnOptionsAndServiceHoursThenTheFormWithThePickedService() {
		ServiceActivity service = openService();

		RadioGroup options = service.findViewById(R.id.service_options);
		// There is one radio button for each name in the service names array.
		assertEquals(service.getResources().getStringArray(R.array.service_names).length, options.getChildCount());
		assertEquals("Monday: 07:00 AM - 03:00 PM\nTuesday: 07:00 AM - 03:00 PM\nWednesday: 07:00 AM - 03:00 PM\n"
				+ "Thursday: 07:00 AM - 03:00 PM\nFriday: 07:00 AM - 03:00 PM", text(service, R.id.service_hours));
		// The form stays hidden until an option is scheduled.
		assertEquals(View.GONE, service.findViewById(R.id.scroll_view).getVisibility());

		schedule(service, "Tire Rotation");
		assertEquals(View.GONE, service.findViewById(R.id.options_view).getVisibility());
		assertEquals(View.VISIBLE, service.findViewById(R.id.scroll_view).getVisibility());
		assertEquals("Tire Rotation", text(service, R.id.services));

		// The picker opens with the chosen service ticked; a second one joins it in list order.
		pickServices(service, "Oil Change");
		// The picker keeps the array order, so Oil Change comes first. The field's text joins the
		// names with commas, and its tag holds the same names as a list.
		assertEquals("Oil Change,Tire Rotation", text(service, R.id.services));
		assertEquals(List.of("Oil Change", "Tire Rotation"), service.findViewById(R.id.services).getTag());
	}

	@Test
	public void slotsOfTheDealerAreOfferedAndThePickedOneFillsTheDateField() {
		ServiceActivity service = openService();
		schedule(service, "Tire Rotation");

		DayHourDialog slots = showSlots(service, null);
		List<LocalDate> days = serviceDays();
		WheelView day = slots.findViewById(R.id.day);
		WheelView hour = slots.findViewById(R.id.hour);
		// The first three service days and first three hours are visible with nothing moved.
		assertEquals(List.of(label(days.get(0)), label(days.get(1)), label(days.get(2))), shown(day));
		assertEquals(List.of("07:00 AM", "08:00 AM", "09:00 AM"), shown(hour));

		day.setCurrentItem(1);
		// Hours run hourly from 07:00, so index 7 is 14:00. That is the last slot before the 15:00
		// close, so only one label shows from it on.
		hour.setCurrentItem(7);
		assertEquals(List.of("02:00 PM"), shown(hour));
		slots.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets the dialog's confirm callback fill in the field.
		shadowOf(Looper.getMainLooper()).idle();

		// The field shows the ISO date followed by the 24-hour time; its tag holds the picked
		// moment as a Date.
		assertEquals(days.get(1) + " 14:00", text(service, R.id.date_time));
		assertTrue(service.findViewById(R.id.date_time).getTag() instanceof Date);
	}

	@Test
	public void submittedAppointmentIsBookedAndItsSlotNoLongerOffered() throws Exception {
		ServiceActivity service = openService();
		schedule(service, "Tire Rotation");
		fill(service);
		DayHourDialog slots = showSlots(service, null);
		// Confirming untouched wheels books the default slot: the first service day at 07:00.
		slots.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		tap(service, R.string.submit);
		waitFor(() -> service.findViewById(R.id.success_view).getVisibility() == View.VISIBLE);

		assertEquals(1, server.leads().size());
		JSONObject lead = server.leads().get(0);
		assertEquals("key-schedule-service", lead.getString("leadKey"));
		JSONObject data = lead.getJSONObject("leadData");
		assertEquals(2, data.getInt("dealer_id"));
		assertEquals("Ann", data.getString("first_name"));
		assertEquals("[\"Tire Rotation\"]", data.getJSONArray("services").toString());
		assertEquals(serviceDays().get(0).toString(), data.getString("scheduled_date"));
		assertEquals("07:00", data.getString("scheduled_hour"));
		assertEquals(View.GONE, service.findViewById(R.id.scroll_view).getVisibility());
		assertEquals(service.getString(R.string.thank_you_your_request_has_been_received_), text(service, R.id.no_results_text1));

		// The booked hour is gone from the next reply.
		WheelView hour = showSlots(service, slots).findViewById(R.id.hour);
		assertEquals(List.of("08:00 AM", "09:00 AM", "10:00 AM"), shown(hour));

		service.findViewById(R.id.no_results_button).performClick();
		assertTrue(service.isFinishing());
	}

	@Test
	public void missingChoicesAreReportedAndNothingIsSent() {
		ServiceActivity service = openService();
		// Scheduling without an option leaves the services empty.
		schedule(service, null);
		fill(service);

		// Validation reports one problem per submit, in this order: services, then date and time,
		// then email.
		tap(service, R.string.submit);
		assertEquals(service.getString(R.string.select_services), ShadowToast.getTextOfLatestToast());
		pickServices(service, "Battery Check");
		tap(service, R.string.submit);
		assertEquals(service.getString(R.string.select_date_time), ShadowToast.getTextOfLatestToast());
		((TextView) service.findViewById(R.id.from)).setText("ann@");
		tap(service, R.string.submit);
		assertEquals(service.getString(R.string.input_valid_email), ShadowToast.getTextOfLatestToast());

		assertEquals(View.GONE, service.findViewById(R.id.success_view).getVisibility());
		assertTrue(server.leads().isEmpty());
	}

	private static ServiceActivity openService() {
		CouponDetailsActivity details = openDetails("Free tire rotation with any service");
		tap(details, R.string.service_button);
		return next(details);
	}

	/** Ticks the option with this name (none when null) and taps the schedule button. */
	private static void schedule(ServiceActivity service, String option) {
		RadioGroup options = service.findViewById(R.id.service_options);
		for (int i = 0; i < options.getChildCount(); i++) {
			// Options are matched by visible text, and a name that matches nothing leaves every
			// option unticked.
			if (((TextView) options.getChildAt(i)).getText().toString().equals(option)) {
				options.getChildAt(i).performClick();
			}
		}
		tap(service, R.string.schedule_service_u);
	}

	/** Opens the services picker, ticks this name too and confirms. */
	private static void pickServices(ServiceActivity service, String name) {
		service.findViewById(R.id.services).performClick();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		ListView list = picker.getListView();
		// The item's position is the name's index in the service names array, which is the
		// picker's list order.
		int position = List.of(service.getResources().getStringArray(R.array.service_names)).indexOf(name);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the confirm callback, so the services field is updated before the helper
		// returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void fill(ServiceActivity service) {
		((TextView) service.findViewById(R.id.name)).setText("Ann");
		((TextView) service.findViewById(R.id.surname)).setText("Lee");
		((TextView) service.findViewById(R.id.phone)).setText("(217) 555-0123");
		((TextView) service.findViewById(R.id.from)).setText("ann@example.com");
	}

	/** Taps the date line and waits for a day/hour dialog other than the previous one. */
	private static DayHourDialog showSlots(ServiceActivity service, Dialog previous) {
		// Each tap on the date line requests slots again and opens a new day/hour dialog.
		service.findViewById(R.id.date_time).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof DayHourDialog && ShadowDialog.getLatestDialog() != previous);
		return (DayHourDialog) ShadowDialog.getLatestDialog();
	}

	/** The labels the wheel shows from its current item on. */
	private static List<String> shown(WheelView wheel) {
		List<String> labels = new ArrayList<>();
		// As in the inventory wheel helper, the current item's view is child min(current, 2), so
		// labels are read from there to the last child.
		for (int i = Math.min(wheel.getCurrentItem(), 2); i < wheel.getChildCount(); i++) {
			labels.add(text(wheel.getChildAt(i), R.id.text));
		}
		return labels;
	}

	/** The weekdays of the 7 days from tomorrow (UTC), when Lakeview's service works. */
	private static List<LocalDate> serviceDays() {
		List<LocalDate> days = new ArrayList<>();
		// The helper covers the seven days starting tomorrow and skips weekends. For example, if
		// tomorrow is a Monday, the list is Monday to Friday.
		for (LocalDate day = LocalDate.now(ZoneOffset.UTC).plusDays(1), end = day.plusDays(7); day.isBefore(end); day = day.plusDays(1)) {
			if (day.getDayOfWeek() != DayOfWeek.SATURDAY && day.getDayOfWeek() != DayOfWeek.SUNDAY) {
				days.add(day);
			}
		}
		return days;
	}

	private static String label(LocalDate day) {
		// US locale gives English abbreviated day and month names, followed by a two-digit day of
		// month.
		return day.format(DateTimeFormatter.ofPattern("EEE MMM dd", Locale.US));
	}
}
