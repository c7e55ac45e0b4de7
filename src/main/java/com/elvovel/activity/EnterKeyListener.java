package com.elvovel.activity;

import android.view.KeyEvent;
import android.view.View;

class EnterKeyListener
  implements View.OnKeyListener
{
  final InventoryActivity activity;

  EnterKeyListener(InventoryActivity paramInventoryActivity)
  {
    this.activity = paramInventoryActivity;
  }

  @Override
  public boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent)
  {
    boolean bool;
    // 66 is KeyEvent.KEYCODE_ENTER, and action 0 is ACTION_DOWN, so this fires on key-up, once per
    // press. All other key events return false and keep their normal handling.
    if ((paramInt == 66) && (paramKeyEvent.getAction() != 0)) {
      this.activity.quickSearchButton.performClick();
      bool = true;
    } else {
      bool = false;
    }
    return bool;
  }
}
