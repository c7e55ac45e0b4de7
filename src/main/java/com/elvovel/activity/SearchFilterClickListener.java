/*
 * Click listener that runs a search with the activity's shared filter, opening the listing for
 * request code 5 and logging an analytics event.
 */
package com.elvovel.activity;

import android.content.Intent;
import android.view.View;

import com.google.android.apps.analytics.easytracking.EasyTracker;

class SearchFilterClickListener
  implements View.OnClickListener
{
  final InventoryActivity activity;

  SearchFilterClickListener(InventoryActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    // These fields are cleared on the shared filter itself, so they stay cleared afterwards.
    // sortField may hold "year" from YearFilterClickListener.
    this.activity.filter.sortField = null;
    this.activity.filter.criteria.keyword = null;
    Intent intent = new Intent();
    intent.putExtra("filter", this.activity.filter);
    this.activity.openActivityForResult(App.getAppData().getVehicleListingClass(), intent, 5);
    EasyTracker.getTracker().trackEvent("Vehicle", "Search", this.activity.filter.toFilterObject().toString(), 0);
  }
}
