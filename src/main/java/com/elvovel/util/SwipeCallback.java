/*
 * Receives the four swipe directions and the taps that SwipeGestureListener detects on a view.
 */
package com.elvovel.util;

import android.view.View;

public interface SwipeCallback {

    void right2left(View view);

    void left2right(View view);

    void top2bottom(View view);

    void bottom2top(View view);

    void onTouch(View view);

}
