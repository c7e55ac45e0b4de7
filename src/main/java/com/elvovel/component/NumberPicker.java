/*
 * Implements a numeric picker made of increment and decrement buttons and a text field, all
 * inflated into this vertical layout. Typed text passes PickerInputFilter and is committed on
 * focus loss or before any button step. Buttons add or subtract step, or walk the optional values
 * array. A long press posts PickerRepeater, which keeps stepping until NumberPickerButton clears
 * the incrementing or decrementing flag. Each change goes to the OnValueChangeListener along with
 * the prior value.
 */
package com.elvovel.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvovel.metrohonda.R;

/**
 * A view for selecting a number
 */
public class NumberPicker extends LinearLayout implements
		View.OnClickListener, View.OnFocusChangeListener, View.OnLongClickListener {

	/*
	 * Formatter that shows values as two-digit strings like "01".
	 */
	public static final ValueFormatter DEFAULT_FORMATTER = new TwoDigitFormatter();

	static final char[] DIGITS = new char[] { '0', '1', '2', '3', '4', '5', '6',
			'7', '8', '9' };

	/**
	 * Position in values used by button clicks; it wraps at both ends.
	 */
	int valuesIndex;
	/**
	 * When set, clicks walk these numbers instead of adding step, but long-press repeats still use
	 * step.
	 */
	private int[] values;
	/**
	 * Value before the latest change, handed to the listener as the old value.
	 */
	protected int previousValue;
	/**
	 * Optional labels, shown as displayedValues[value - minValue]. When set, typed text is matched
	 * against them by case-insensitive prefix.
	 */
	String[] displayedValues;

	/**
	 * Set by onLongClick, read by PickerRepeater, and cleared by NumberPickerButton on release.
	 */
	boolean incrementing;

	boolean decrementing;
	
	int step = 1;
	
	private final Runnable repeater = new PickerRepeater(this);
	
	/**
	 * Delay in milliseconds between repeated long-press steps.
	 */
	long speed = 10;

	private NumberPickerButton incrementButton;
	private NumberPickerButton decrementButton;

	private final EditText textInput;

	protected int minValue;

	protected int maxValue;

	protected int value;

	private OnValueChangeListener changeListener;

	private ValueFormatter formatter;

	final Handler handler;
	
	final InputFilter inputFilter;

	private final InputFilter pickerInputFilter = new PickerInputFilter(this);


	public NumberPicker(Context context) {
		this(context, null);
	}

	public NumberPicker(Context context, AttributeSet attrs) {
		this(context, attrs, 0);

	}

	public NumberPicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		setOrientation(VERTICAL);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.number_picker, this, true);
		
		handler = new Handler();
		
		inputFilter = new PickerKeyListener(this);

		incrementButton = (NumberPickerButton) findViewById(R.id.increment);
		incrementButton.setOnClickListener(this);
		incrementButton.setOnLongClickListener(this);
		incrementButton.setNumberPicker(this);

		decrementButton = (NumberPickerButton) findViewById(R.id.decrement);
		decrementButton.setOnClickListener(this);
		decrementButton.setOnLongClickListener(this);
		decrementButton.setNumberPicker(this);

		textInput = (EditText) findViewById(R.id.timepicker_input);
		
		textInput.setOnFocusChangeListener(this);
		textInput.setFilters(new InputFilter[] { pickerInputFilter });
		textInput.setRawInputType(InputType.TYPE_CLASS_NUMBER);

		// Pushes an inherited disabled state down to the buttons and the text field.
		if (!isEnabled()) {
			setEnabled(false);
		}
		
		// Defaults: min 0, max 200, initial value 0, wrap true.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.numberpicker);
		
		minValue=a.getInt(R.styleable.numberpicker_min, 0);
		maxValue=a.getInt(R.styleable.numberpicker_max, 200);
		wrap=a.getBoolean(R.styleable.numberpicker_wrap, true);
		value=a.getInt(R.styleable.numberpicker_value, 0);
		a.recycle();
		// Clamps the styled value into range: 250 with the default max of 200 becomes 200.
		value = Math.max(minValue, Math.min(value, maxValue));
		
		// Shows the plain decimal value; the formatter and labels apply only from the next
		// updateText.
		textInput.setText(""+value);
	}

	/**
	 * With labels, returns minValue plus the index of the first label that starts with the text
	 * (ignoring case), then falls back to an integer parse, then to minValue. For example, labels
	 * Jan and Feb with min 1 turn "f" into 2. Without labels, a non-number throws
	 * NumberFormatException.
	 */
	int parseValue(String text) {
		if (displayedValues != null) {
			for (int i = 0; i < displayedValues.length; i++) {
				text = text.toLowerCase();
				if (displayedValues[i].toLowerCase().startsWith(text)) {
					return minValue + i;
				}
			}

			try {
				return Integer.parseInt(text);
			} catch (NumberFormatException e) {
				return minValue;
			}
		}
		return Integer.parseInt(text);
	}

	private void commitInput(View v) {
		String current = String.valueOf(((TextView) v).getText());

		if ("".equals(current)) {
			updateText();
		} else {
			setValueFromText(current);
		}
	}

	private void setValueFromText(CharSequence text) {
		int current = parseValue(text.toString());

		// Out-of-range or unchanged numbers are dropped, but the text is always redrawn, so
		// invalid input reverts.
		if (current >= minValue && current <= maxValue && value != current) {
			previousValue = value;
			value = current;
			notifyChange();
		}
		updateText();
	}

	private String formatValue(int value) {
		return (formatter != null) ? formatter.format(value) : String
				.valueOf(value);
	}

	protected void notifyChange() {
		if (changeListener != null) {
			changeListener.onValueChange(this, previousValue, value);
		}
	}

	/**
	 * Wrapping jumps to the opposite end instead of carrying the overshoot: with range 0 to 10 and
	 * step 5, 9 goes to 0 if wrap is on, else to 10. The listener is told even if the value stays
	 * put.
	 */
	protected void setValueClamped(int desiredValue) {
		int result = desiredValue;
		if (result > maxValue) {
			result = wrap ? minValue : maxValue;
		} else if (result < minValue) {
			result = wrap ? maxValue : minValue;
		}
		previousValue = value;
		value = result;

		notifyChange();
		updateText();
	}

	protected void updateText() {
		if (displayedValues == null) {
			textInput.setText(formatValue(value));
		} else {
			textInput.setText(displayedValues[value - minValue]);
		}
		Editable text = textInput.getText();
		textInput.setSelection(text.length());
	}

	public void stopIncrementing() {
		incrementing = false;
	}

	public void stopDecrementing() {
		decrementing = false;
	}
	
	public int getCurrent() { return value; }
	
	@Override
	public void onClick(View v) {
		// commit whatever was typed before
		commitInput(textInput);
		// request focus for the time view, so that it know how to handle
		// up/down arrow key presses
		if (!textInput.hasFocus()) {
			textInput.requestFocus();
		}
		if(values!=null) {
			if (R.id.increment == v.getId()) {
				
				// At the last index the counter drops to -1, so the pre-increment lands on 0: with
				// length 4, index 3 gives 0.
				if(valuesIndex==values.length-1) valuesIndex = -1;
				setValueClamped(values[++valuesIndex]);
			} else if (R.id.decrement == v.getId()) {
				// At index 0 the counter jumps to length, so the pre-decrement lands on the last
				// entry.
				if(valuesIndex==0) valuesIndex = values.length;
				setValueClamped(values[--valuesIndex]);
			}
		} else {
			if (R.id.increment == v.getId()) {
				setValueClamped(value + step);
			} else if (R.id.decrement == v.getId()) {
				setValueClamped(value - step);
			}
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		/*
		 * This is a bit of a hack. If we are about to lose focus because one of
		 * the buttons was hit, we things are consistent if we commit the value
		 * in the text field. So we don't loose the last typed key. If we don't
		 * commit the value here the view can get in a not consistent like where
		 * the model value is different from the view value.
		 */
		if (!hasFocus) {
			commitInput(v);
		}
	}

	@Override
	public boolean onLongClick(View v) {

		/*
		 * The text view may still have focus so clear it's focus which will
		 * trigger the on focus changed and any typed values to be pulled.
		 */
		textInput.clearFocus();
		textInput.requestFocus();

		if (R.id.increment == v.getId()) {
			incrementing = true;
			// The first step runs as soon as the handler takes it, and PickerRepeater reposts
			// itself while the flag stays set. Returning true consumes the long press.
			handler.post(repeater);
		} else if (R.id.decrement == v.getId()) {
			decrementing = true;
			handler.post(repeater);
		}
		return true;
	}

	/**
	 * Sets the value without range checks, without updating previousValue, and without notifying
	 * the listener.
	 */
	public void setCurrent(int currentValue) {
		value = currentValue;
		updateText();
	}
	
	/**
	 * Notifies with previousValue from the last change, since this method does not update it.
	 */
	public void setCurrentAndNotify(int currentValue) {
		value = currentValue;
		notifyChange();
		updateText();
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		incrementButton.setEnabled(enabled);
		decrementButton.setEnabled(enabled);
		textInput.setEnabled(enabled);
	}

	public void setFormatter(ValueFormatter formatter) {
		this.formatter = formatter;
	}

	public void setOnChangeListener(OnValueChangeListener onChangeListener) {
		this.changeListener = onChangeListener;
	}

	public void setSpeed(long speed) {
		this.speed = speed;
	}
	
	public void setStep(int step)
	{
		this.step=step;
	}
	/**
	 * Leaves valuesIndex unchanged; set it with setValuesIndex so it points inside the new array.
	 */
	public void setValues(int[] values) {
		this.values=values;
	}
	public void setValuesIndex(int valuesIndex) {
		this.valuesIndex=valuesIndex;
	}

	private boolean wrap;

	public void setWrap(boolean wrap)
	{
		this.wrap=wrap;
	}
}
