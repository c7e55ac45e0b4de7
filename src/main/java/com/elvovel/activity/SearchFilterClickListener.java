package com.elvovel.activity;

import android.content.Intent;
import android.view.View;

import com.google.android.apps.analytics.easytracking.EasyTracker;

/**
 * Clears sort and keyword before opening the listing with request code 5, the same code the
 * keyword search uses, then logs the search.
 */
class SearchFilterClickListener
  implements View.OnClickListener
{
  final InventoryActivity activity;

  SearchFilterClickListener(InventoryActivity paramInventoryActivity)
  {
    this.activity = paramInventoryActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    this.activity.filter.sortField = null;
    this.activity.filter.criteria.keyword = null;
    Intent localIntent = new Intent();
    localIntent.putExtra("filter", this.activity.filter);
    this.activity.openActivityForResult(App.getAppData().getVehicleListingClass(), localIntent, 5);
    EasyTracker.getTracker().trackEvent("Vehicle", "Search", this.activity.filter.toFilterObject().toString(), 0);
  }
}
