/*
 * Keyboard listener that hides the activity's buttons layout while the soft keyboard is shown,
 * freeing the space, and shows it again once the keyboard hides.
 */
package com.elvovel.activity;

import android.view.View;

import com.elvovel.component.KeyboardStateListener;

class FilterVisibilityListener
  implements KeyboardStateListener
{
  final InventoryActivity activity;

  FilterVisibilityListener(InventoryActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onKeyboardHidden()
  {
    this.activity.buttonsLayout.setVisibility(View.VISIBLE);
  }

  @Override
  public void onKeyboardShown()
  {
    this.activity.buttonsLayout.setVisibility(View.GONE);
  }
}
