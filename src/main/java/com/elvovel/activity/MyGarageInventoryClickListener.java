package com.elvovel.activity;

import android.view.View;

/**
 * Opens InventoryActivity, the same action as MyGarageInventoryAltClickListener.
 */
class MyGarageInventoryClickListener
  implements View.OnClickListener
{
  final MyGarageActivity activity;

  MyGarageInventoryClickListener(MyGarageActivity paramMyGarageActivity)
  {
    this.activity = paramMyGarageActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    this.activity.openActivity(InventoryActivity.class);
  }
}
