/*
 * Click listener that starts a keyword-only vehicle search. The listing is started for a result
 * with request code 5, and the search is logged as an analytics event.
 */
package com.elvovel.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.elvovel.metrohonda.R;
import com.elvovel.util.SearchFilter;
import com.google.android.apps.analytics.easytracking.EasyTracker;

import java.net.URLEncoder;

class KeywordSearchClickListener
  implements View.OnClickListener
{
  final InventoryActivity activity;

  KeywordSearchClickListener(InventoryActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    String keyword = this.activity.quickSearchField.getText().toString().trim();
    // The text is trimmed first, so whitespace-only input counts as empty and only shows the
    // toast.
    if (!keyword.equals(""))
    {
      // A fresh filter carries only the keyword, so the activity's other criteria are not sent.
      // URL encoding turns "civic lx" into "civic+lx".
      SearchFilter searchFilter = new SearchFilter();
      searchFilter.criteria.keyword = URLEncoder.encode(keyword);
      Intent intent = new Intent();
      intent.putExtra("filter", searchFilter);
      intent.setClass(this.activity, App.getAppData().getVehicleListingClass());
      this.activity.startActivityForResult(intent, 5);
      EasyTracker.getTracker().trackEvent("Vehicle", "Search", searchFilter.toFilterObject().toString(), 0);
    }
    else {
      Toast.makeText(this.activity, R.string.input_keyword_, Toast.LENGTH_SHORT).show();
    }
  }
}
