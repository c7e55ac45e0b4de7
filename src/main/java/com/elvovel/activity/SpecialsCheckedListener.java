/*
 * Checkbox listener that sets the special criterion to "1" when checked and null otherwise.
 * VehicleListingActivity treats "1" as specials mode.
 */
package com.elvovel.activity;

import android.widget.CompoundButton;

class SpecialsCheckedListener
  implements CompoundButton.OnCheckedChangeListener
{
  final InventoryActivity activity;

  SpecialsCheckedListener(InventoryActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    if (isChecked)
        this.activity.filter.criteria.special = "1";
    else
        this.activity.filter.criteria.special = null;
  }
}
