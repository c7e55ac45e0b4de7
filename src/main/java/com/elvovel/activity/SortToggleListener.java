/*
 * Checkbox listener that resets the filters and sets newUsed from this box and usedCheckBox.
 */
package com.elvovel.activity;

import android.widget.CompoundButton;

class SortToggleListener
  implements CompoundButton.OnCheckedChangeListener
{
  final InventoryActivity activity;

  SortToggleListener(InventoryActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    this.activity.resetFilters();
    // When both boxes share a state, newUsed becomes null. Checked while usedCheckBox is unchecked
    // gives "1". Unchecked while usedCheckBox is checked gives "2".
    if (!isChecked ^ this.activity.usedCheckBox.isChecked())
      this.activity.filter.criteria.newUsed = null;
    else if (isChecked)
      this.activity.filter.criteria.newUsed = new String("1");
    else
      this.activity.filter.criteria.newUsed = new String("2");
  }
}
