/*
 * Robolectric tests for the saved-vehicles screen, driven end to end. Vehicles are saved on the
 * details screen, the garage screen lists them, ticked rows are deleted after a confirmation
 * dialog, and the screen reloads on resume only when the saved set has changed. The helpers save,
 * list, row and delete are shared by the tests. Save and delete each block until the screen shows
 * the change, so the assertions after them read settled state. Each deletion is checked twice:
 * against the test server's garage, which is keyed by the installation id, and against the app's
 * own copy.
 */
package com.elvovel;

import static com.elvovel.VehicleDetailsTest.details;
import static com.elvovel.VehicleDetailsTest.listing;
import static com.elvovel.VehicleDetailsTest.shown;
import static com.elvovel.VehicleDetailsTest.tap;
import static com.elvovel.VehicleDetailsTest.tapRow;
import static com.elvovel.VehicleDetailsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.elvovel.activity.App;
import com.elvovel.activity.InventoryActivity;
import com.elvovel.activity.MyGarageActivity;
import com.elvovel.activity.VehicleDetailsActivity;
import com.elvovel.metrohonda.R;
import com.elvovel.util.DeviceInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My garage. */
public class GarageTest extends AppTestBase {

	/** Saves the vehicle shown in details and goes back to where it was opened from. */
	static void save(VehicleDetailsActivity details) {
		// The delete button is shown only once the save has gone through, which is why the wait
		// follows the click. Going back afterwards returns to the listing, so the next tapRow call
		// acts on the listing again.
		details.findViewById(R.id.button_save).performClick();
		waitFor(() -> shown(details, R.id.button_delete));
		details.onBackPressed();
	}

	static ListView list(MyGarageActivity garage) {
		ListView list = garage.findViewById(R.id.list_vehicle_listing);
		// The adapter is set only after the garage finishes loading, and callers read its count
		// straight away, so this wait must come first.
		waitFor(() -> list.getAdapter() != null);
		return list;
	}

	static View row(ListView list, int position) {
		// Passing null as the recycled view makes the adapter build a new, detached row from its
		// current data. Text reads therefore reflect the adapter, not an old on-screen view.
		return list.getAdapter().getView(position, null, list);
	}

	/** Ticks the rows and confirms the delete. */
	static void delete(MyGarageActivity garage, int... rows) {
		// Ticks go through the adapter-built rows, and the delete button then acts on whatever
		// those ticks recorded.
		ListView list = list(garage);
		for (int row : rows)
			((CheckBox) row(list, row).findViewById(R.id.checkbox_vehicle)).setChecked(true);
		garage.findViewById(R.id.button_delete).performClick();
		// The confirmation is the latest alert dialog, and its positive button carries out the
		// deletion.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The expected count is taken once, before the list shrinks. For example, two rows with
		// one ticked means the test waits for a count of 1.
		int left = list.getAdapter().getCount() - rows.length;
		waitFor(() -> list.getAdapter().getCount() == left);
	}

	@Test
	public void vehiclesSavedFromTheListingAreInTheGarage() {
		// Saving rows 0 and 2 of the listing leaves exactly two vehicles in the garage, with row
		// 0's vehicle listed first.
		Activity listing = listing("Honda");
		save(tapRow(listing, 0));
		save(tapRow(listing, 2));
		listing.findViewById(R.id.button_garage).performClick();
		MyGarageActivity garage = next(listing);

		ListView list = list(garage);
		assertEquals(2, list.getAdapter().getCount());
		View first = row(list, 0);
		assertEquals("2019 Honda Civic LX", text(first, R.id.year_model));
		assertEquals("$ 21,500", text(first, R.id.price));
		assertEquals("Stock #: S1001", text(first, R.id.stock_number));
		// The circle holds the row's 1-based position, padded with a space on each side.
		assertEquals(" 1 ", text(first, R.id.circle));
		// The photo loads after the row is built, so the check waits for the loading indicator to
		// go before it expects a bitmap.
		waitFor(() -> first.findViewById(R.id.loading).getVisibility() == View.GONE);
		assertTrue(((ImageView) first.findViewById(R.id.image)).getDrawable() instanceof BitmapDrawable);
		assertEquals("2020 Honda CR-V EX", text(row(list, 1), R.id.year_model));
		assertTrue(shown(garage, R.id.button_delete));
		assertFalse(shown(garage, R.id.layout_garage_empty));
	}

	@Test
	public void deleteRemovesTheTickedVehicles() {
		Activity listing = listing("Honda");
		save(tapRow(listing, 0));
		save(tapRow(listing, 1));
		listing.findViewById(R.id.button_garage).performClick();
		MyGarageActivity garage = next(listing);
		// The server keeps one garage per installation id, so the same id is needed to read it
		// back.
		String device = DeviceInfo.getInstallationId(garage);

		// Nothing ticked: a hint, no confirmation.
		list(garage);
		// Clearing the shadow lets the assertNull below prove that no confirmation opened when
		// nothing was ticked.
		ShadowAlertDialog.reset();
		garage.findViewById(R.id.button_delete).performClick();
		assertEquals(garage.getString(R.string.choose_vehicle_s_to_delete), ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// Row 0 holds the first vehicle saved (V1001), so deleting it leaves only V1002 on the
		// server and in the app copy.
		delete(garage, 0);
		assertEquals("[V1002]", server.garage(device).toString());
		assertEquals("[V1002]", App.getAppData().getWebsite().getVehiclesInGarage().toString());
		assertEquals("2018 Honda Accord Sport", text(row(list(garage), 0), R.id.year_model));
		assertEquals(garage.getString(R.string.vehicle_s_successfully_deleted_from_garage), ShadowToast.getTextOfLatestToast());

		// Deleting the last vehicle swaps the list and delete button for the empty layout.
		delete(garage, 0);
		assertTrue(server.garage(device).isEmpty());
		assertTrue(App.getAppData().getWebsite().getVehiclesInGarage().isEmpty());
		assertTrue(shown(garage, R.id.layout_garage_empty));
		assertFalse(shown(garage, R.id.list_vehicle_listing) || shown(garage, R.id.button_delete));

		// Both inventory buttons open the inventory.
		for (int button : new int[] { R.id.no_results_button, R.id.button_inventory }) {
			garage.findViewById(button).performClick();
			// getNextStartedActivity consumes the recorded intent, so each loop pass checks only
			// the activity its own button started.
			assertEquals(InventoryActivity.class.getName(), shadowOf(garage).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void homeGarageOpensTheSavedVehicleAndReloadsOnlyWhenChanged() {
		VehicleDetailsActivity saved = details("S1003");
		saved.findViewById(R.id.button_save).performClick();
		waitFor(() -> shown(saved, R.id.button_delete));
		tap(saved, R.string.home);
		Activity home = next(saved);
		tap(home, R.string.my_garage);
		// The garage is built from the intent that home started, so the test holds a controller
		// and can pause and resume it like a real return.
		ActivityController<MyGarageActivity> controller = Robolectric.buildActivity(MyGarageActivity.class,
				shadowOf(home).getNextStartedActivity()).setup();
		MyGarageActivity garage = controller.get();
		ListView list = list(garage);
		assertEquals(1, list.getAdapter().getCount());

		// Back from another screen with the garage unchanged: no reload (its loading dialog stays shut).
		controller.pause().resume();
		// The latest dialog is the garage's loading dialog; resuming with nothing changed must not
		// show it again.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// The row opens the vehicle; removed there, the garage is empty on return.
		controller.pause();
		row(list, 0).performClick();
		VehicleDetailsActivity details = next(garage);
		waitFor(() -> text(details, R.id.year_title).length() > 0);
		assertEquals("2020 Honda CR-V EX", text(details, R.id.year_title));
		details.findViewById(R.id.button_delete).performClick();
		waitFor(() -> shown(details, R.id.button_save));
		details.onBackPressed();
		controller.resume();
		assertTrue(shown(garage, R.id.layout_garage_empty));
		assertFalse(shown(garage, R.id.list_vehicle_listing));

		// Saved again there, it is back in the garage on return.
		controller.pause();
		details.findViewById(R.id.button_save).performClick();
		waitFor(() -> shown(details, R.id.button_delete));
		// A reload installs a new adapter, so the old one is kept to detect the reload below.
		ListAdapter before = list.getAdapter();
		controller.resume();
		assertTrue(shown(garage, R.id.list_vehicle_listing));
		assertFalse(shown(garage, R.id.layout_garage_empty));
		waitFor(() -> list.getAdapter() != before);
		assertEquals("2020 Honda CR-V EX", text(row(list, 0), R.id.year_model));
	}
}
