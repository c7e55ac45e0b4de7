/*
 * Turns the result of a vehicle features request into views. Each map entry becomes a vertical
 * section, with a bold title taken from the key and one checkmark row for each string in its list.
 * Sections are appended to the activity's features layout in the map's iteration order. A faulted
 * task shows its error and skips hideProgress; any other outcome, including a null map, ends with
 * hideProgress.
 */
package com.elvovel.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bolts.Continuation;
import bolts.Task;

import com.elvovel.metrohonda.R;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Vehicle feature (options) callback
 */
class FeaturesCallback implements Continuation
{
    final VehicleFeaturesActivity activity;

    FeaturesCallback(VehicleFeaturesActivity activity)
    {
        this.activity = activity;
    }

    public Object then(Task apiresult)
    {
        if (apiresult.isFaulted()) {
            activity.showError(apiresult.getError());
        } else
        {
            // Keys are used as section titles and values as lists of strings; any other types fail
            // on the casts below.
            Map map = (Map)apiresult.getResult();
            if (map != null) {
                Iterator iterator = map.entrySet().iterator();

                while (iterator.hasNext()) {
                    java.util.Map.Entry entry = (java.util.Map.Entry)iterator.next();
                    LinearLayout section = new LinearLayout(activity);
                    section.setOrientation(LinearLayout.VERTICAL);

                    TextView title = new TextView(activity);
                    title.setTypeface(Typeface.DEFAULT_BOLD);
                    title.setText((CharSequence)entry.getKey());
                    title.setTextColor(Color.BLACK);
                    title.setGravity(Gravity.CENTER_VERTICAL);
                    title.setPadding(5, 10, 5, 10);
                    section.addView(title);
                    Iterator items = ((List)entry.getValue()).iterator();

                    // An empty list still produces a section that holds only its title.
                    while (items.hasNext()) {
                        String item = (String)items.next();
                        ImageView checkmark = new ImageView(activity);
                        checkmark.setBackgroundResource(R.drawable.options_checkmark);
                        LinearLayout row = new LinearLayout(activity);
                        row.setPadding(5, 3, 5, 3);
                        TextView itemText = new TextView(activity);
                        itemText.setText(item);
                        itemText.setTextColor(Color.BLACK);
                        itemText.setPadding(5, 3, 5, 3);
                        itemText.setGravity(Gravity.CENTER_VERTICAL);
                        // The checkmark sits in its own wrapper so it can be centered vertically
                        // in a row whose height fills the parent.
                        LinearLayout checkmarkBox = new LinearLayout(activity);
                        checkmarkBox.addView(checkmark, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                        checkmarkBox.setGravity(Gravity.CENTER_VERTICAL);
                        row.addView(checkmarkBox, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.FILL_PARENT);
                        row.addView(itemText);
                        section.addView(row);
                    }

                    // Nothing clears featuresLayout first, so each call adds its sections after
                    // any that are already there.
                    activity.featuresLayout.addView(section);
                }

            } else {
                // A null map is reported as a message instead of producing sections.
                activity.showProgressMessage("No data");
            }

            activity.hideProgress();
        }

        return null;
    }
}
