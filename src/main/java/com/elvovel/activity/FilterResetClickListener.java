/*
 * Dialog button listener that replaces the criteria list for the standardbody, make or model key
 * with the activity's vehicleList. Other keys change nothing, and the view's text is left as it
 * was.
 */
package com.elvovel.activity;

import android.content.DialogInterface;

class FilterResetClickListener
  implements DialogInterface.OnClickListener
{
  final FilterOptionsCallback callback;

  FilterResetClickListener(FilterOptionsCallback callback)
  {
    this.callback = callback;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    if (this.callback.key.equals("standardbody"))
        this.callback.activity.filter.criteria.standardBodies = this.callback.activity.vehicleList;
    if (this.callback.key.equals("make"))
        this.callback.activity.filter.criteria.makes = this.callback.activity.vehicleList;
    if (this.callback.key.equals("model"))
        this.callback.activity.filter.criteria.models = this.callback.activity.vehicleList;
  }
}
