package com.elvovel.activity;

import android.view.KeyEvent;
import android.view.View;

class EnterKeyListener
  implements View.OnKeyListener
{
  final InventoryActivity activity;

  EnterKeyListener(InventoryActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public boolean onKey(View view, int keyCode, KeyEvent event)
  {
    // This fires on key-up, once per press. All other key events return false and keep their normal handling.
    if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() != KeyEvent.ACTION_DOWN)) {
      this.activity.quickSearchButton.performClick();
      return true;
    }
    return false;
  }
}
