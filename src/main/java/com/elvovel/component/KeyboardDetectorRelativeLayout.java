/*
 * Infers soft-keyboard visibility from height changes of this RelativeLayout. Each measure pass
 * compares the current laid-out height with the height the parent now offers. Every registered
 * KeyboardStateListener is told the keyboard was shown when the space shrinks, or hidden when it
 * grows.
 */
package com.elvovel.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class KeyboardDetectorRelativeLayout extends RelativeLayout {
	
	private ArrayList listeners = new ArrayList();

	public KeyboardDetectorRelativeLayout(Context context) {
		super(context);
	}

	public KeyboardDetectorRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public KeyboardDetectorRelativeLayout(Context context, AttributeSet attrs,	int defStyle) {
		super(context, attrs, defStyle);
	}

	private void notifyKeyboardHidden()
	{
		for (Object listener : listeners) {
			((KeyboardStateListener) listener).onKeyboardHidden();
		}
	}
	private void notifyKeyboardShown()
	{
		for (Object listener : listeners) {
			((KeyboardStateListener) listener).onKeyboardShown();
		}
	}
	
	public void addKeyboardListener(KeyboardStateListener listener)
    {
        listeners.add(listener);
    }
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Example: a height of 800 with a new spec of 500 reports shown, and 500 then 800 reports
		// hidden. Equal sizes report nothing, and each unequal pass notifies again.
		int proposedheight = View.MeasureSpec.getSize(heightMeasureSpec);
	    final int actualHeight = getHeight();

	    if (actualHeight > proposedheight)
	    {
	        notifyKeyboardShown();
	    }
	    else if (actualHeight < proposedheight)
	    {
	        notifyKeyboardHidden();
	    }
	    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
