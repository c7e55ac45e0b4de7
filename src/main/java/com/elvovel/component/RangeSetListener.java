/*
 * Receives RangePickerDialog's chosen labels on Ok, or onCancel on Cancel.
 */
package com.elvovel.component;

public interface RangeSetListener {

	void onRangeSet(String fromLabel, String toLabel);

	void onCancel();
}
