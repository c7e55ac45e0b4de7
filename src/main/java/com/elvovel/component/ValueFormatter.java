package com.elvovel.component;

/**
 * Interface used to format current value into a string for presentation
 */
public interface ValueFormatter {

	/**
	 * Formats a string representing the current value. For example, could
	 * specify a formatter that appends a "%" to the representation.
	 * 
	 * @param value
	 *            The currently selected value.
	 * @return A formatted string representing the value or any arbitrary
	 *         string.
	 */
	public String format(int value);
}
