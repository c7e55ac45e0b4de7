package com.elvovel.activity;

import android.view.View;

/**
 * Opens InventoryActivity, the same action as MyGarageInventoryClickListener.
 */
class MyGarageInventoryAltClickListener
  implements View.OnClickListener
{
  final MyGarageActivity activity;

  MyGarageInventoryAltClickListener(MyGarageActivity paramMyGarageActivity)
  {
    this.activity = paramMyGarageActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    this.activity.openActivity(InventoryActivity.class);
  }
}
