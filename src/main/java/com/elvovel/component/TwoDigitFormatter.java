/*
 * Zero-pads to two digits, so 7 becomes "07" and 123 stays "123".
 */
package com.elvovel.component;

import java.util.Formatter;

final class TwoDigitFormatter implements ValueFormatter {
	final StringBuilder builder = new StringBuilder();
	final Formatter formatter = new Formatter(builder);
	final Object[] args = new Object[1];
	@Override
	public String format(int value) {
		args[0] = value;
		// The Formatter appends to the builder, so it is emptied before each call.
		builder.delete(0, builder.length());
		formatter.format("%02d", args);
		return formatter.toString();
	}
}
