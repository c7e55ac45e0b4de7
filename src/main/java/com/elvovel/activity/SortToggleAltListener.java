package com.elvovel.activity;

import android.widget.CompoundButton;

class SortToggleAltListener
  implements CompoundButton.OnCheckedChangeListener
{
  final InventoryActivity activity;

  SortToggleAltListener(InventoryActivity paramInventoryActivity)
  {
    this.activity = paramInventoryActivity;
  }

  @Override
  public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
  {
    this.activity.resetFilters();
    // Mirror of SortToggleListener: both or neither ticked gives null, only this box gives "2" and
    // only newCheckBox gives "1".
    if (!paramBoolean ^ this.activity.newCheckBox.isChecked())
      this.activity.filter.criteria.newUsed = null;
    else if (paramBoolean)
      this.activity.filter.criteria.newUsed = new String("2");
    else
      this.activity.filter.criteria.newUsed = new String("1");
  }
}
