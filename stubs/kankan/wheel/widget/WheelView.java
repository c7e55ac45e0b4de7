// Stands in for the wheel widget: a column of the current item and its neighbours, built through
// the adapter. A tap on the upper half moves to the previous item, on the lower half to the next.
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class WheelView extends LinearLayout {
	private static final int NEIGHBOURS = 2;

	private final List<OnWheelChangedListener> listeners = new ArrayList<OnWheelChangedListener>();
	private ArrayWheelAdapter adapter;
	private int currentItem;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
	}

	/** Shows the items of adapter; the current index is kept. */
	public void setViewAdapter(ArrayWheelAdapter adapter) {
		this.adapter = adapter;
		showItems();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** An index outside the adapter's items is ignored. Listeners hear of a change. */
	public void setCurrentItem(int index) {
		if (adapter == null || index < 0 || index >= adapter.getItemsCount() || index == currentItem)
			return;
		int old = currentItem;
		currentItem = index;
		showItems();
		for (OnWheelChangedListener listener : listeners)
			listener.onChanged(this, old, index);
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		listeners.add(listener);
	}

	private void showItems() {
		removeAllViews();
		int last = Math.min(currentItem + NEIGHBOURS, adapter.getItemsCount() - 1);
		for (int i = Math.max(currentItem - NEIGHBOURS, 0); i <= last; i++)
			addView(adapter.getItem(i, null, this));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// No drag or fling as in the real wheel: each tap release steps one item, by which half
		// was touched.
		if (event.getAction() == MotionEvent.ACTION_UP)
			setCurrentItem(currentItem + (event.getY() < getHeight() / 2f ? -1 : 1));
		return true;
	}
}
