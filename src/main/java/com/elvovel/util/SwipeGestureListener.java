/*
 * Turns one touch into a single swipe or tap callback by comparing where the finger went down with
 * where it came up; moves in between are ignored. Horizontal movement is checked first, so a
 * diagonal past the threshold on both axes counts as horizontal.
 */
package com.elvovel.util;

import android.view.MotionEvent;
import android.view.View;

public class SwipeGestureListener implements View.OnTouchListener {
    private float              downX;

    private float              downY;

    private float              upX;

    private float              upY;

    /**
     * The threshold is in pixels, as MotionEvent reports them. Movement must exceed it on an axis
     * to count as a swipe, so exactly 100 is still a tap.
     */
    private final int          MAXIMUM_CHANGE = 100;

    private SwipeCallback callback;

    public SwipeGestureListener(SwipeCallback callback) {
        this.callback = callback;
    }

    public void swipeRightToLeft(View view) {
        callback.right2left(view);
    }

    public void swipeLeftToRight(View view) {
        callback.left2right(view);
    }

    public void swipeTopToBottom(View view) {
        callback.top2bottom(view);
    }

    public void swipeBottomToTop(View view) {
        callback.bottom2top(view);
    }

    public void onTap(View view) {
        callback.onTouch(view);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean bp = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getX();
                downY = event.getY();
                // Returning true for the down event is what makes Android deliver the matching up
                // event to this listener.
                return bp;
            }
            case MotionEvent.ACTION_UP: {
                upX = event.getX();
                upY = event.getY();

                // Deltas are down minus up: going from x 300 to x 150 gives deltaX 150, which is
                // above 100 and positive, so right2left fires.
                float deltaX = downX - upX;
                float deltaY = downY - upY;

                // swipe horizontal?
                if (Math.abs(deltaX) > MAXIMUM_CHANGE) {
                    // left or right
                    if (deltaX < 0) {
                        this.swipeLeftToRight(v);
                        return bp;
                    }
                    if (deltaX > 0) {
                        this.swipeRightToLeft(v);
                        return bp;
                    }
                }
                // swipe vertical?
                if (Math.abs(deltaY) > MAXIMUM_CHANGE) {
                    // top or down
                    if (deltaY < 0) {
                        this.swipeTopToBottom(v);
                        return bp;
                    }
                    if (deltaY > 0) {
                        this.swipeBottomToTop(v);
                        return bp;
                    }
                } else {
                    // This is reached only when neither axis moved more than 100. performClick
                    // runs the view's own click handling before the tap callback.
                    v.performClick();
                    this.onTap(v);
                }
                break;
            }
        }
        // An up event that ended as a tap, and every action other than down and up, returns false.
        return false;
    }

}
