package com.elvovel.activity;

import android.graphics.Color;
import android.graphics.Typeface;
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

    FeaturesCallback(VehicleFeaturesActivity vehiclefeaturesactivity)
    {
        activity = vehiclefeaturesactivity;
    }

    /**
     * Expects a map from section title to a list of item strings.
     */
    public Object then(Task apiresult)
    {
        if (apiresult.isFaulted()) {
            activity.showError(apiresult.getError());
        } else
        {
            Map map = (Map)apiresult.getResult();
            // A null map shows "No data". An empty map adds nothing and shows no message, and
            // hideProgress runs in both cases.
            if (map != null) {
                // Sections appear in the map's iteration order, each a bold black title followed
                // by one row per item.
                Iterator iterator = map.entrySet().iterator();

                while (iterator.hasNext()) {
                    java.util.Map.Entry entry = (java.util.Map.Entry)iterator.next();
                    LinearLayout linearlayout = new LinearLayout(activity);
                    linearlayout.setOrientation(LinearLayout.VERTICAL);

                    TextView textview = new TextView(activity);
                    textview.setTypeface(Typeface.DEFAULT_BOLD);
                    textview.setText((CharSequence)entry.getKey());
                    textview.setTextColor(Color.BLACK);
                    textview.setGravity(16);
                    textview.setPadding(5, 10, 5, 10);
                    linearlayout.addView(textview);
                    // Each value must be a List of String, or the casts here fail.
                    Iterator iterator1 = ((List)entry.getValue()).iterator();

                    while (iterator1.hasNext()) {
                        String s = (String)iterator1.next();
                        ImageView imageview = new ImageView(activity);
                        imageview.setBackgroundResource(R.drawable.options_checkmark);
                        // Each item row is the checkmark, wrapped so it can fill the row height,
                        // followed by the text with 5 by 3 padding.
                        LinearLayout linearlayout1 = new LinearLayout(activity);
                        linearlayout1.setPadding(5, 3, 5, 3);
                        TextView textview1 = new TextView(activity);
                        textview1.setText(s);
                        textview1.setTextColor(Color.BLACK);
                        textview1.setPadding(5, 3, 5, 3);
                        textview1.setGravity(16);
                        LinearLayout linearlayout2 = new LinearLayout(activity);
                        linearlayout2.addView(imageview, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                        linearlayout2.setGravity(16);
                        linearlayout1.addView(linearlayout2, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.FILL_PARENT);
                        linearlayout1.addView(textview1);
                        linearlayout.addView(linearlayout1);
                    }

                    activity.featuresLayout.addView(linearlayout);
                }

            } else {
                activity.showProgressMessage("No data");
            }

            activity.hideProgress();
        }

        return null;
    }
}
