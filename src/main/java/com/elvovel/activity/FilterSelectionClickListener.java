/*
 * Dialog button listener that collects the ticked options into the filter criteria for one key. It
 * also shows them on the view as comma-joined text.
 */
package com.elvovel.activity;

import android.content.DialogInterface;

import com.elvovel.metrohonda.R;

import java.util.ArrayList;
import java.util.List;

class FilterSelectionClickListener
  implements DialogInterface.OnClickListener
{
  final FilterOptionsCallback callback;
  final String[] items;
  final boolean[] checked;

  FilterSelectionClickListener(FilterOptionsCallback callback, String[] items, boolean[] checked)
  {
    this.callback = callback;
    this.items = items;
    this.checked = checked;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // For example, items "Civic [3]" and "Accord [5]", both ticked, give the text "Civic,Accord"
    // and the list [Civic, Accord].
    List selection = new ArrayList();
    StringBuffer displayText = new StringBuffer();
    int i = 0;
    while (i < this.items.length)
    {
      if (this.checked[i])
      {
        if (displayText.length() != 0)
          displayText.append(",");
        displayText.append(this.items[i].replaceAll("\\[\\d*\\]", "").trim());
        selection.add(this.items[i].replaceAll("\\[\\d*\\]", "").trim());
      }
      ++i;
    }
    this.callback.view.setText(displayText.toString());
    // An empty selection stores an empty list, not null, and replaces the blank text with the
    // matching "all" label. Keys other than these three only get the display text.
    if (this.callback.key.equals("standardbody"))
    {
      this.callback.activity.filter.criteria.standardBodies = selection;
      if (selection.size() == 0)
        this.callback.view.setText("All Bodies");
    }
    if (this.callback.key.equals("make"))
    {
      this.callback.activity.filter.criteria.makes = selection;
      if (selection.size() == 0)
        this.callback.view.setText(R.string.all_makes);
    }
    if (this.callback.key.equals("model")) {
      this.callback.activity.filter.criteria.models = selection;
      if (selection.size() == 0)
        this.callback.view.setText(R.string.all_models);
    }
  }
}
