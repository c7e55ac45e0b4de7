/*
 * Checkbox listener that resets the filters and sets newUsed from this box and newCheckBox.
 */
package com.elvovel.activity;

import android.widget.CompoundButton;

class SortToggleAltListener
  implements CompoundButton.OnCheckedChangeListener
{
  final InventoryActivity activity;

  SortToggleAltListener(InventoryActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    this.activity.resetFilters();
    // When both boxes share a state, newUsed becomes null. Checked while newCheckBox is unchecked
    // gives "2". Unchecked while newCheckBox is checked gives "1".
    if (!isChecked ^ this.activity.newCheckBox.isChecked())
      this.activity.filter.criteria.newUsed = null;
    else if (isChecked)
      this.activity.filter.criteria.newUsed = new String("2");
    else
      this.activity.filter.criteria.newUsed = new String("1");
  }
}
