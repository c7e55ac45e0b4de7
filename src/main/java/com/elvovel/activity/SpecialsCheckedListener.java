package com.elvovel.activity;

import android.widget.CompoundButton;

/**
 * Checked sets specials to "1". Unchecked sets it to null, which VehicleListingActivity treats as
 * no specials filter.
 */
class SpecialsCheckedListener
  implements CompoundButton.OnCheckedChangeListener
{
  final InventoryActivity activity;

  SpecialsCheckedListener(InventoryActivity paramInventoryActivity)
  {
    this.activity = paramInventoryActivity;
  }

  @Override
  public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
  {
    if (paramBoolean)
        this.activity.filter.criteria.special = "1";
    else
        this.activity.filter.criteria.special = null;
  }
}
