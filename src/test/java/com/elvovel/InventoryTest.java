/*
 * Robolectric tests of the search flow. Range pickers and multi-choice dialogs set criteria on the
 * inventory screen, and search opens the listing. The listing pages by five using a footer row,
 * sorts, toggles specials and hands its filter back to the inventory. The private helpers work on
 * whatever ShadowDialog or ShadowAlertDialog reports as the latest dialog, so each one assumes the
 * dialog it wants is the most recent. ok and cancel wait for the dialog to close before returning.
 * vuids reads vehicle ids from the adapter and skips footer rows, and showListing waits until rows
 * are present and loading is over.
 */
package com.elvovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elvovel.activity.InventoryActivity;
import com.elvovel.activity.MyGarageActivity;
import com.elvovel.activity.VehicleListingActivity;
import com.elvovel.component.RangePickerDialog;
import com.elvovel.metrohonda.R;
import com.elvovel.model.Vehicle;
import com.elvovel.util.SearchFilter;
import com.google.android.apps.analytics.easytracking.EasyTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Inventory search, keyword search, the vehicle listing and specials. */
public class InventoryTest extends AppTestBase {

	@Test
	public void makeAndPriceRangeSearchListsOnlyMatchingVehicles() {
		InventoryActivity inventory = openInventory();
		// The prices control shows the chosen bounds as "from - to".
		pickRange(inventory, R.id.text_prices, "15000", "25000");
		assertEquals("15000 - 25000", text(inventory, R.id.text_prices));

		// Make choices are counted within the chosen price range.
		AlertDialog makes = openChoices(inventory, R.id.text_makes);
		// Each make choice carries, in brackets, the number of vehicles in the chosen price range.
		// Position 1 is the second make.
		assertEquals(Arrays.asList("Ford [1]", "Honda [2]", "Toyota [1]"), items(makes));
		tick(makes, 1);
		ok(makes);
		assertEquals("Honda", text(inventory, R.id.text_makes));

		VehicleListingActivity listing = search(inventory);
		assertEquals(Arrays.asList("V1001", "V1002"), vuids(listing));
		assertEquals("Results 1 - 2 of 2", text(listing, R.id.paginator));
		// The last tracked event comes first from the search. Its first two fields joined give the
		// event name, and its third field holds the criteria as JSON.
		List<String[]> events = EasyTracker.getTracker().events;
		String[] logged = events.get(events.size() - 1);
		assertEquals("Vehicle Search", logged[0] + " " + logged[1]);
		assertTrue(logged[2], logged[2].contains("\"make\":[\"Honda\"]"));

		// Refine closes the listing and returns the unchanged filter in the result intent under
		// the key "filter".
		listing.findViewById(R.id.button_refine).performClick();
		assertTrue(listing.isFinishing());
		SearchFilter returned = (SearchFilter) shadowOf(listing).getResultIntent().getSerializableExtra("filter");
		assertEquals(Arrays.asList("Honda"), returned.criteria.makes);
		assertEquals("15000", returned.criteria.priceFrom);
	}

	@Test
	public void keywordSearchByEnterAndBlankKeywordToast() {
		InventoryActivity inventory = openInventory();
		EditText field = inventory.findViewById(R.id.quick_search);
		// A keyword of only spaces counts as blank: the button shows a toast and starts no
		// activity.
		field.setText("   ");
		inventory.findViewById(R.id.quick_search_button).performClick();
		assertEquals(inventory.getString(R.string.input_keyword_), ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(inventory).getNextStartedActivity());

		field.setText("civic ex");
		// Both the down and the up Enter events are sent, and the assertion below checks that only
		// one search starts from the pair.
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		VehicleListingActivity listing = next(inventory);
		assertEquals(null, shadowOf(inventory).getNextStartedActivity()); // one search per press
		assertEquals(Arrays.asList("V1004"), vuids(showListing(listing)));
	}

	@Test
	public void listingPagesByFiveUntilTheFooterGoes() {
		VehicleListingActivity listing = search(openInventory());
		ListView list = listing.findViewById(R.id.list_vehicle_listing);
		// The first page holds five of the ten matches; the one footer row is the "show more"
		// control.
		assertEquals(Arrays.asList("V1001", "V1002", "V1003", "V1004", "V1005"), vuids(listing));
		assertEquals("Results 1 - 5 of 10", text(listing, R.id.paginator));
		assertEquals(1, list.getFooterViewsCount());
		TextView more = footer(list);
		assertEquals("Show 5 more", more.getText().toString());

		// The next five arrive with a wait. Once all ten are shown, the footer is removed.
		more.performClick();
		waitFor(() -> vuids(listing).size() == 10);
		assertEquals(Arrays.asList("V1006", "V1007", "V1008", "V1009", "V1010"), vuids(listing).subList(5, 10));
		assertEquals("Results 1 - 10 of 10", text(listing, R.id.paginator));
		assertEquals(0, list.getFooterViewsCount());

		listing.findViewById(R.id.button_garage).performClick();
		assertEquals(MyGarageActivity.class.getName(), shadowOf(listing).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void sortReloadsTheShownRowsInTheChosenOrder() {
		VehicleListingActivity listing = search(openInventory());
		// All ten rows are loaded first, so the sort covers every match and not just the first
		// page.
		footer((ListView) listing.findViewById(R.id.list_vehicle_listing)).performClick();
		waitFor(() -> vuids(listing).size() == 10);

		// sort returns the option that was checked before the tap. It is -1 on the first sort
		// because nothing is checked yet, and 0 on the next one because the price option stays
		// checked.
		assertEquals(-1, sort(listing, 0)); // Price: Low to High
		assertEquals(Arrays.asList("V1007", "V1010", "V1004", "V1005", "V1002", "V1001", "V1009", "V1008", "V1003", "V1006"), vuids(listing));
		assertEquals(0, sort(listing, 4)); // Mileage: Low to High
		assertEquals("V1006", vuids(listing).get(0));
		assertEquals("V1010", vuids(listing).get(9));
		assertEquals("Results 1 - 10 of 10", text(listing, R.id.paginator));
	}

	@Test
	public void homeSpecialsListsSpecialsAndRefineOpensTheInventory() {
		Activity home = startHome();
		tap(home, R.string.specials);
		VehicleListingActivity listing = showListing(next(home));
		assertEquals(Arrays.asList("V1001", "V1003", "V1005", "V1009"), vuids(listing));
		// The specials button is disabled because the listing already shows only specials.
		assertFalse(listing.findViewById(R.id.button_specials).isEnabled());

		// Refine from a listing opened at home starts a new inventory screen with the specials box
		// already ticked, rather than returning a result.
		listing.findViewById(R.id.button_refine).performClick();
		InventoryActivity inventory = next(listing);
		assertTrue(((CheckBox) inventory.findViewById(R.id.specials)).isChecked());
	}

	@Test
	public void listingSpecialsButtonReloadsAndBackReturnsTheFilter() {
		InventoryActivity inventory = openInventory();
		CheckBox specials = inventory.findViewById(R.id.specials);
		VehicleListingActivity listing = search(inventory);
		listing.findViewById(R.id.button_specials).performClick();
		// Specials reload the listing to four matches. Four is under five, so no footer row is
		// added.
		waitFor(() -> vuids(listing).size() == 4);
		assertFalse(listing.findViewById(R.id.button_specials).isEnabled());
		assertEquals(0, ((ListView) listing.findViewById(R.id.list_vehicle_listing)).getFooterViewsCount());
		assertEquals("Results 1 - 4 of 4", text(listing, R.id.paginator));

		listing.onBackPressed();
		// The inventory box changes only when the listing's result is delivered, and receiveResult
		// feeds it back here the way a real return would.
		assertFalse(specials.isChecked());
		shadowOf(inventory).receiveResult(listing.getIntent(), shadowOf(listing).getResultCode(), shadowOf(listing).getResultIntent());
		assertTrue(specials.isChecked());
	}

	@Test
	public void emptyListingShowsItsTextsAndOpensTheInventory() {
		InventoryActivity inventory = openInventory();
		((EditText) inventory.findViewById(R.id.quick_search)).setText("zzz");
		inventory.findViewById(R.id.quick_search_button).performClick();
		VehicleListingActivity listing = next(inventory);
		View empty = listing.findViewById(R.id.layout_listing_empty);
		waitFor(() -> empty.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, listing.findViewById(R.id.list_vehicle_listing).getVisibility());
		assertEquals(View.GONE, listing.findViewById(R.id.paginator).getVisibility());
		assertEquals("NO RESULTS", text(listing, R.id.no_results_title));
		assertEquals("No vehicles match your search.", text(listing, R.id.no_results_text1));

		listing.findViewById(R.id.no_results_button).performClick();
		assertEquals(InventoryActivity.class.getName(), shadowOf(listing).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void newUsedToggleResetsTheOtherCriteria() {
		InventoryActivity inventory = openInventory();
		// The years range runs from 2018 with no upper bound, before the condition boxes are
		// touched.
		pickRange(inventory, R.id.text_years, "2018", "No Max");
		AlertDialog makes = openChoices(inventory, R.id.text_makes);
		tick(makes, 1); // Honda
		ok(makes);
		CheckBox specials = inventory.findViewById(R.id.specials);
		specials.performClick();

		CheckBox fresh = inventory.findViewById(R.id.checkbox_new);
		CheckBox used = inventory.findViewById(R.id.checkbox_used);
		// Ticking used clears the years and makes but keeps specials.
		used.performClick();
		assertEquals("All Years", text(inventory, R.id.text_years));
		assertEquals("All Makes", text(inventory, R.id.text_makes));
		assertTrue(specials.isChecked());
		// Used specials of any year and make.
		assertEquals(Arrays.asList("V1005"), vuids(search(inventory)));
		// Both boxes ticked: either condition.
		fresh.performClick();
		assertEquals(Arrays.asList("V1001", "V1003", "V1005", "V1009"), vuids(search(inventory)));
		used.performClick();
		assertEquals(Arrays.asList("V1001", "V1003", "V1009"), vuids(search(inventory)));
	}

	@Test
	public void cancelKeepsRangesAndChoicesAndNoOptionsGiveAToast() {
		InventoryActivity inventory = openInventory();
		pickRange(inventory, R.id.text_prices, "15000", "25000");
		// Reopened, the picker starts on the chosen bounds; Cancel keeps them.
		inventory.findViewById(R.id.text_prices).performClick();
		RangePickerDialog picker = rangePicker();
		cancel(picker);
		assertTrue(inventory.findViewById(R.id.text_prices).isEnabled());
		inventory.findViewById(R.id.text_prices).performClick();
		// Confirming without moving the wheels keeps the same bounds.
		ok(rangePicker());
		assertEquals("15000 - 25000", text(inventory, R.id.text_prices));

		AlertDialog makes = openChoices(inventory, R.id.text_makes);
		assertEquals(Arrays.asList("Ford [1]", "Honda [2]", "Toyota [1]"), items(makes));
		tick(makes, 1);
		ok(makes);
		makes = openChoices(inventory, R.id.text_makes);
		// The earlier choice comes back pre-checked. Unticking it and then cancelling keeps the
		// old value.
		assertTrue(makes.getListView().isItemChecked(1));
		tick(makes, 1);
		cancel(makes);
		assertEquals("Honda", text(inventory, R.id.text_makes));
		assertTrue(inventory.findViewById(R.id.text_makes).isEnabled());
		assertEquals(Arrays.asList("V1001", "V1002"), vuids(search(inventory)));

		// No Honda in this range: no model dialog, a toast, and the control usable again.
		pickRange(inventory, R.id.text_prices, "13000", "19000");
		inventory.findViewById(R.id.text_models).performClick();
		waitFor(() -> inventory.findViewById(R.id.text_models).isEnabled());
		assertEquals("No vehicles match your search.", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	// --- helpers

	static InventoryActivity openInventory() {
		// Home opens first, and its inventory button then starts the screen under test.
		Activity home = startHome();
		tap(home, R.string.inventory);
		return next(home);
	}

	/** Taps the button whose text is the string, as the user sees it. */
	private static void tap(Activity activity, int text) {
		ArrayList<View> found = new ArrayList<>();
		// Views are found by their visible text across the whole window, and the first match is
		// clicked. If no view matches, get(0) throws.
		activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(text), View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void pickRange(InventoryActivity inventory, int id, String from, String to) {
		// The range control opens a picker with a from wheel and a to wheel. Both are set by
		// label, then confirmed.
		inventory.findViewById(id).performClick();
		RangePickerDialog picker = rangePicker();
		select(picker.findViewById(R.id.from), from);
		select(picker.findViewById(R.id.to), to);
		ok(picker);
	}

	private static RangePickerDialog rangePicker() {
		// The picker might not be open yet when the control is clicked, so this waits for the
		// latest dialog to be a showing range picker.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof RangePickerDialog && ShadowDialog.getLatestDialog().isShowing());
		return (RangePickerDialog) ShadowDialog.getLatestDialog();
	}

	private static void select(WheelView wheel, String label) {
		// The helper steps the wheel from item 0 upward. When setCurrentItem does not take an
		// index, the list has run out without the label, and the helper fails.
		for (int i = 0;; i++) {
			wheel.setCurrentItem(i);
			if (wheel.getCurrentItem() != i)
				throw new AssertionError(label + " not on the wheel");
			// This assumes the wheel's children start at most two items before the current one.
			// The current item's view is therefore child i for the first two items, and child 2
			// after that.
			if (((TextView) wheel.getChildAt(Math.min(i, 2))).getText().toString().equals(label))
				return;
		}
	}

	private static AlertDialog openChoices(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// The dialog must be showing and have its list before any items are read or ticked.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static List<String> items(AlertDialog dialog) {
		List<String> items = new ArrayList<>();
		// Each label is read from the dialog's list, in display order.
		for (int i = 0; i < dialog.getListView().getCount(); i++)
			items.add(dialog.getListView().getItemAtPosition(i).toString());
		return items;
	}

	private static void tick(AlertDialog dialog, int position) {
		ListView list = dialog.getListView();
		// The click goes through the list with a newly built row, which toggles the item the same
		// way a tap would.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	private static void ok(AlertDialog dialog) {
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> !dialog.isShowing());
	}

	private static void cancel(AlertDialog dialog) {
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		waitFor(() -> !dialog.isShowing());
	}

	/** Sorts by the option and returns the one the dialog had checked. */
	private static int sort(VehicleListingActivity listing, int option) {
		// The sort dialog's checked item is read before tick changes it, so the caller learns the
		// previous sort.
		listing.findViewById(R.id.button_sort).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		int checked = dialog.getListView().getCheckedItemPosition();
		tick(dialog, option);
		ok(dialog);
		// The sort reloads the rows, so the helper waits for the listing to settle before
		// returning.
		showListing(listing);
		return checked;
	}

	private static VehicleListingActivity search(InventoryActivity inventory) {
		// Search starts the listing; the helper returns it only after its first rows are shown.
		inventory.findViewById(R.id.button_search).performClick();
		return showListing(next(inventory));
	}

	/** Waits until the listing shows rows and its loading is over. */
	private static VehicleListingActivity showListing(VehicleListingActivity listing) {
		ListView list = listing.findViewById(R.id.list_vehicle_listing);
		// All three conditions are needed. A set adapter alone can still be empty, and rows can
		// show while the loading dialog is still open.
		waitFor(() -> list.getAdapter() != null && !vuids(listing).isEmpty() && !ShadowDialog.getLatestDialog().isShowing());
		return listing;
	}

	private static List<String> vuids(VehicleListingActivity listing) {
		ListView list = listing.findViewById(R.id.list_vehicle_listing);
		List<String> vuids = new ArrayList<>();
		// Footer rows are subtracted so the footer item is never cast to Vehicle. A null adapter
		// gives an empty list.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++)
			vuids.add(((Vehicle) list.getAdapter().getItem(i)).getVuid());
		return vuids;
	}

	private static TextView footer(ListView list) {
		// The footer is the adapter's last item, and the "show more" text is its first child.
		return (TextView) ((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0);
	}
}
