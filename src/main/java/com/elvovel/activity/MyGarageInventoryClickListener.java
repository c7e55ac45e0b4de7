/*
 * Click listener that opens InventoryActivity through MyGarageActivity.openActivity. The clicked
 * view is ignored.
 */
package com.elvovel.activity;

import android.view.View;

class MyGarageInventoryClickListener
  implements View.OnClickListener
{
  final MyGarageActivity activity;

  MyGarageInventoryClickListener(MyGarageActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.openActivity(InventoryActivity.class);
  }
}
