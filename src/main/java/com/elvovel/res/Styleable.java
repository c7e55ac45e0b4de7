package com.elvovel.res;

import com.elvovel.metrohonda.R;

/**
 * The NumberPicker attributes (res/values/attrs.xml), read by index: 0 min, 1 max, 2 value,
 * 3 step, 4 wrap.
 */
public final class Styleable {
	public static final int[] numberpicker = R.styleable.numberpicker;
}
