// Stands in for the wheel widget's array adapter: one text item per array element.
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ArrayWheelAdapter<T> {
	private final Context context;
	private final T[] items;
	private int textSize = 24;
	private int itemResource;
	private int itemTextResource;

	public ArrayWheelAdapter(Context context, T[] items) {
		this.context = context;
		this.items = items;
	}

	/** Text size in sp. */
	public void setTextSize(int size) {
		textSize = size;
	}

	/** Item layout resource; without one each item is a TextView. */
	public void setItemResource(int layoutRes) {
		itemResource = layoutRes;
	}

	/** Id of the item layout's TextView. */
	public void setItemTextResource(int textViewId) {
		itemTextResource = textViewId;
	}

	public CharSequence getItemText(int index) {
		// Out-of-range throws here; the real adapter returns null.
		return items[index].toString();
	}

	public int getItemsCount() {
		return items.length;
	}

	/** Builds (or reuses convertView) the view of item index. */
	public View getItem(int index, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = itemResource != 0 ? LayoutInflater.from(context).inflate(itemResource, parent, false)
					: new TextView(context);
		TextView text = (TextView) (itemTextResource != 0 ? convertView.findViewById(itemTextResource) : convertView);
		text.setText(getItemText(index));
		configureTextView(text);
		return convertView;
	}

	protected void configureTextView(TextView view) {
		// Only size and gravity; the real adapter also sets text color, a bold typeface and one
		// line.
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		view.setGravity(Gravity.CENTER);
	}
}
