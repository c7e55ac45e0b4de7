/*
 * Scales the /w_ and /h_ size segments of an image URL by screen density. initDensity must run
 * first, because density starts at 0.
 */
package com.elvovel.util;

import android.content.Context;

public class DisplayScale {

    private static float density;

    public static String scaleUrl(String url, 
                                  float minWidth, 
                                  float minHeight) {
        minWidth *= density;
        minHeight *= density;
        // With density 2.0 and minWidth 160, "/w_80" becomes "/w_320.0".
        return url.replaceAll("/w_\\d+", "/w_" + minWidth)
                  .replaceAll("/h_\\d+", "/h_" + minHeight);
    }

    public static void initDensity(Context context) {
        density = context.getResources().getDisplayMetrics().density; 
    }

}
