/*
 * Click listener that opens the year range filter. It disables yearsText while the picker is
 * pending and sets sortField to "year". It passes the current range to applyFilter.
 */
package com.elvovel.activity;

import android.view.View;

import java.util.LinkedList;
import java.util.List;

class YearFilterClickListener
  implements View.OnClickListener
{
  final InventoryActivity activity;

  YearFilterClickListener(InventoryActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.yearsText.setEnabled(false);
    this.activity.filter.sortField = "year";
    this.activity.selectedMake = this.activity.filter.criteria.yearFrom;
    this.activity.selectedModel = this.activity.filter.criteria.yearTo;
    // The order, yearFrom then yearTo, matches how FilterOptionsCallback reads values index 0 and
    // 1 as the year range bounds.
    List filterValues = new LinkedList();
    filterValues.add(this.activity.selectedMake);
    filterValues.add(this.activity.selectedModel);
    this.activity.applyFilter("year", this.activity.yearsText, filterValues);
  }
}
