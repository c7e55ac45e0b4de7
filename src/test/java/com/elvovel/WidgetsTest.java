/*
 * Exercises the app's custom controls one at a time on a bare activity, using the heard list to
 * record every listener call as a string in order. NumberPicker is built from attributes and
 * driven by clicks, typing and a long press. RangePickerDialog and DayHourDialog are driven
 * through their wheels and buttons. KeyboardDetectorRelativeLayout is measured at different
 * heights inside the inventory screen. The click helper presses a dialog button, runs the main
 * looper and checks that the dialog closed.
 */
package com.elvovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elvovel.activity.InventoryActivity;
import com.elvovel.component.DayHourDialog;
import com.elvovel.component.KeyboardDetectorRelativeLayout;
import com.elvovel.component.KeyboardStateListener;
import com.elvovel.component.NumberPicker;
import com.elvovel.component.RangePickerDialog;
import com.elvovel.component.RangeSetListener;
import com.elvovel.metrohonda.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The public controls: NumberPicker, RangePickerDialog, DayHourDialog, KeyboardDetectorRelativeLayout. */
public class WidgetsTest extends AppTestBase {
	/**
	 * JUnit creates a new instance for each test, so each test gets a fresh host activity and an
	 * empty heard list.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final List<String> heard = new ArrayList<>();

	@Test
	public void numberPickerStepsWrapsFiltersTypingAndRepeats() {
		// Used by no screen: built from its layout and attributes, as a layout would.
		NumberPicker picker = new NumberPicker(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.min, "1")
				.addAttribute(R.attr.max, "12").addAttribute(R.attr.value, "20").addAttribute(R.attr.wrap, "false").build());
		activity.setContentView(picker);
		View up = picker.findViewById(R.id.increment);
		View down = picker.findViewById(R.id.decrement);
		EditText input = picker.findViewById(R.id.timepicker_input);
		picker.setOnChangeListener((p, oldValue, newValue) -> heard.add(oldValue + ">" + newValue));
		picker.setFormatter(NumberPicker.DEFAULT_FORMATTER);
		// The starting value of 20 exceeds the maximum of 12 and is clamped to 12.
		assertEquals(12, picker.getCurrent()); // 20 clamped to max
		assertEquals("12", input.getText().toString());

		// Steps clamp without wrap, jump to the other end with it.
		up.performClick();
		picker.setStep(5);
		down.performClick();
		// DEFAULT_FORMATTER shows the value with two digits, so 7 reads "07".
		assertEquals("07", input.getText().toString());
		down.performClick();
		down.performClick();
		picker.setWrap(true);
		down.performClick();
		up.performClick();
		// Trace: up at 12 without wrap stays at 12 but still notifies; with step 5, 12 goes to 7,
		// then 2, then clamps at 1; with wrap on, down from 1 jumps to 12 and up from 12 jumps to
		// 1.
		assertEquals(Arrays.asList("12>12", "12>7", "7>2", "2>1", "1>12", "12>1"), heard);

		// A values array steps cyclically.
		picker.setValues(new int[] { 3, 6, 9 });
		picker.setValuesIndex(2);
		up.performClick();
		// With a values array, up from the last index (9) cycles to the first (3), and down from
		// there cycles back to 9.
		assertEquals(3, picker.getCurrent());
		down.performClick();
		assertEquals(9, picker.getCurrent());
		picker.setValues(null);

		// Typing keeps digits only and nothing above max; the text is committed when focus goes.
		input.requestFocus();
		input.setText("");
		for (String key : new String[] { "1", "x", "3", "0" })
			input.append(key);
		input.append("99999999999"); // beyond int: refused like any value above max
		// "1" is kept, "x" is dropped, "3" is refused because 13 exceeds the maximum of 12, and
		// "0" makes "10"; the overlong number is refused as well.
		assertEquals("10", input.getText().toString());
		// Typed text does not change the value until focus leaves the field, which then commits 10
		// and reports "9>10".
		assertEquals(9, picker.getCurrent());
		input.clearFocus();
		assertEquals(10, picker.getCurrent());
		assertEquals("9>10", heard.get(heard.size() - 1));

		// A long press repeats every speed ms until the button is released.
		picker.setStep(1);
		picker.setWrap(false);
		picker.setSpeed(10);
		down.performLongClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
		int held = picker.getCurrent();
		// With a 10 ms repeat, 30 ms of looper time must have stepped at least twice below the
		// starting value of 10.
		assertTrue(held <= 8); // repeated
		down.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// After ACTION_UP, another 100 ms of looper time changes nothing, so the repeat has
		// stopped.
		assertEquals(held, picker.getCurrent());
	}

	@Test
	public void rangePickerPreselectsEnablesOkAndReportsTheRange() {
		String[] years = { "2018", "2019", "2020" };
		RangePickerDialog inclusive = rangePicker(years, "2019", null, true);
		WheelView from = inclusive.findViewById(R.id.from);
		WheelView to = inclusive.findViewById(R.id.to);
		// Items are drawn through RangeWheelAdapter, open ends first.
		TextView first = (TextView) from.getChildAt(0);
		assertEquals("No Min", first.getText().toString());
		assertEquals(Typeface.SANS_SERIF, first.getTypeface());
		assertEquals("No Max", ((TextView) to.getChildAt(0)).getText().toString());
		Button ok = inclusive.getButton(AlertDialog.BUTTON_POSITIVE);
		to.setCurrentItem(2); // 2019 - 2019
		// In the dialog built with true, equal ends (2019 to 2019) disable OK, as does an end
		// before the start.
		assertFalse(ok.isEnabled());
		to.setCurrentItem(3);
		assertTrue(ok.isEnabled());
		to.setCurrentItem(1); // 2019 - 2018
		assertFalse(ok.isEnabled());
		to.setCurrentItem(0); // No Max
		assertTrue(ok.isEnabled());
		click(inclusive, AlertDialog.BUTTON_POSITIVE);

		RangePickerDialog exclusive = rangePicker(years, "2019", "2019", false);
		// In the dialog built with false, the preselected equal ends are accepted, giving "2019 -
		// 2019".
		click(exclusive, AlertDialog.BUTTON_POSITIVE);
		exclusive = rangePicker(years, null, "2019", false);
		((WheelView) exclusive.findViewById(R.id.from)).setCurrentItem(3); // 2020 - 2019
		// A start after the end (2020 to 2019) disables OK in this dialog as well.
		assertFalse(exclusive.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
		click(exclusive, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(Arrays.asList("2019 - No Max", "2019 - 2019", "cancel"), heard);
	}

	@Test
	public void dayHourDialogRebuildsHoursForTheChosenDay() {
		Map<String, List<String>> slots = new LinkedHashMap<>();
		slots.put("Mon 3", Arrays.asList("09:00", "10:00", "11:00"));
		slots.put("Tue 4", Arrays.asList("14:00"));
		slots.put("Wed 5", Arrays.asList("08:00", "09:00", "10:00"));
		DayHourDialog dialog = new DayHourDialog(activity, slots);
		dialog.setOnTimeSetListener((day, hour, min) -> heard.add(day + " " + hour + ":" + min));
		dialog.show();
		WheelView days = dialog.findViewById(R.id.day);
		WheelView hours = dialog.findViewById(R.id.hour);
		assertEquals(Arrays.asList("Mon 3", "Tue 4", "Wed 5"), texts(days));
		assertEquals(Arrays.asList("09:00", "10:00", "11:00"), texts(hours));

		hours.setCurrentItem(2);
		// Wednesday also has three hours, so index 2 is kept.
		days.setCurrentItem(2); // the hour index still fits
		assertEquals(Arrays.asList("08:00", "09:00", "10:00"), texts(hours));
		assertEquals(2, hours.getCurrentItem());
		// Tuesday has one hour, so the selection moves to it.
		days.setCurrentItem(1); // one hour only: moves to it
		assertEquals(Arrays.asList("14:00"), texts(hours));
		click(dialog, AlertDialog.BUTTON_POSITIVE);

		dialog = new DayHourDialog(activity, slots);
		dialog.setOnTimeSetListener((day, hour, min) -> heard.add(day + " " + hour + ":" + min));
		dialog.show();
		click(dialog, AlertDialog.BUTTON_NEGATIVE);
		// The cancelled dialog adds nothing, so the list holds only the first dialog's choice.
		assertEquals(Arrays.asList("Tue 4 14:00:00"), heard);
	}

	@Test
	public void keyboardDetectorTellsShownAndHiddenAndInventoryHidesItsButtons() {
		// The inventory screen's root is the detector, and the screen hides its buttons while the
		// keyboard is shown.
		InventoryActivity inventory = InventoryTest.openInventory();
		KeyboardDetectorRelativeLayout root = inventory.findViewById(R.id.root_layout);
		View buttons = inventory.findViewById(R.id.buttons);
		root.addKeyboardListener(new KeyboardStateListener() {
			@Override
			public void onKeyboardShown() {
				heard.add("shown");
			}

			@Override
			public void onKeyboardHidden() {
				heard.add("hidden");
			}
		});
		measure(root, 800);
		root.layout(0, 0, 480, 800);
		// Events from the first full-height measure are dropped, so only the changes that follow
		// are counted.
		heard.clear();

		// Measuring 300 pixels shorter than the last layout height counts as the keyboard opening.
		measure(root, 500); // the window shrank
		assertEquals(View.GONE, buttons.getVisibility());
		root.layout(0, 0, 480, 500);
		// A second measure at the same height adds no event; going back to 800 reports hidden and
		// shows the buttons again.
		measure(root, 500);
		measure(root, 800);
		assertEquals(View.VISIBLE, buttons.getVisibility());
		assertEquals(Arrays.asList("shown", "hidden"), heard);
	}

	private RangePickerDialog rangePicker(String[] values, String from, String to, boolean inclusive) {
		RangePickerDialog dialog = new RangePickerDialog(activity, values, from, to, inclusive);
		dialog.setRangeSetListener(new RangeSetListener() {
			@Override
			public void onRangeSet(String fromLabel, String toLabel) {
				heard.add(fromLabel + " - " + toLabel);
			}

			@Override
			public void onCancel() {
				heard.add("cancel");
			}
		});
		dialog.show();
		return dialog;
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idling the main looper runs the dialog's posted work, such as the listener call and the
		// dismissal, before the dialog is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	/** The texts a wheel shows around its current item. */
	private static List<String> texts(ViewGroup wheel) {
		// Reads the text view inside each child the wheel currently has, so only items it has
		// created are listed.
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < wheel.getChildCount(); i++)
			texts.add(((TextView) wheel.getChildAt(i).findViewById(R.id.text)).getText().toString());
		return texts;
	}

	private static void measure(View view, int height) {
		// The width is fixed at 480 pixels and only the exact height varies between calls.
		view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
	}
}
