/*
 * Continuation that receives the option list fetched for one filter key and opens the matching
 * picker. The price and year keys get a range picker seeded with the two current values. Other
 * keys get a multi-choice dialog wired to FilterSelectionClickListener and
 * FilterResetClickListener. An empty result re-enables the view and shows a toast.
 */
package com.elvovel.activity;

import android.widget.TextView;
import android.widget.Toast;

import bolts.Continuation;
import bolts.Task;

import com.elvovel.metrohonda.R;

import java.util.List;

class FilterOptionsCallback
  implements Continuation
{
  final InventoryActivity activity;
  final TextView view;
  final String key;
  final List values;

  FilterOptionsCallback(InventoryActivity activity, TextView view, String key, List values)
  {
    this.activity = activity;
    this.view = view;
    this.key = key;
    this.values = values;
  }

  @Override
  public Object then(Task result)
  {
    // On failure only the error is shown. The view stays as it was and hideProgress is not reached
    // on this path.
    if (result.isFaulted())
    {
      this.activity.showError(result.getError());
    }
    else
    {
      // Price options go through buildPriceOptions before display. Year options are shown as
      // fetched. In both cases values index 0 and 1 are the current lower and upper bounds.
      String[] options = (String[])result.getResult();
      if ((options != null && options.length != 0)) {
        if (this.key.equals("SField_Price") || this.key.equals("year")) {
          if (this.key.equals("SField_Price"))
            this.activity.showRangePicker(this.key, this.activity.buildPriceOptions(options), this.view, (String)this.values.get(0), (String)this.values.get(1));
          else
            this.activity.showRangePicker(this.key, options, this.view, (String)this.values.get(0), (String)this.values.get(1));
        } else {
          // Labels may carry a bracketed count, so "Accord [7]" is stripped to "Accord" before it
          // is compared with the current values. A match ticks that option.
          boolean[] checked = new boolean[options.length];
          if (this.values != null)
            for (String value : (List<String>)this.values)
              for (int i = 0; i < options.length; ++i)
                if (value.equals(options[i].replaceAll("\\[\\d*\\]", "").trim()))
                  checked[i] = true;
          // The same checked array is handed to FilterSelectionClickListener, which reads it when
          // its button is pressed.
          this.activity.showMultiChoiceDialog(this.activity.getDialogTitle(this.key), options, checked, new FilterSelectionClickListener(this, options, checked), new FilterResetClickListener(this), this.view);
        }
      } else {
        // Null or empty options make the view clickable again, since no dialog will re-enable it.
        this.view.setEnabled(true);
        Toast.makeText(this.activity, R.string.no_results_vehicle_listing_text1, Toast.LENGTH_SHORT).show();
      }
      this.activity.hideProgress();
    }
    return null;
  }
}
