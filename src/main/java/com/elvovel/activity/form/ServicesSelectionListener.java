/*
 * Collects the ticked services when the dialog button is pressed. It stores them as a list in the
 * services view's tag and shows them comma-joined as the view's text.
 */
package com.elvovel.activity.form;

import android.content.DialogInterface;

import com.elvovel.metrohonda.R;

import java.util.ArrayList;
import java.util.List;

class ServicesSelectionListener implements DialogInterface.OnClickListener {

	final ServicesPickerClickListener parent;
	/**
	 * Shared with ServicesPickerClickListener, which handed this same array to the dialog it
	 * opened.
	 */
	final boolean[] checked;
	
	ServicesSelectionListener(ServicesPickerClickListener parent,boolean[] checked) {
		this.parent = parent;
		this.checked = checked;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		List<String> selected = new ArrayList<String>();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < parent.activity.serviceNames.length; i++) {
			if (checked[i]) {
				if(sb.length() != 0){
					sb.append(",");
				}
				sb.append(parent.activity.serviceNames[i]);
				selected.add(parent.activity.serviceNames[i]);
			}
		}
		// A null tag, not an empty list, marks "nothing chosen", so the picker pre-ticks nothing;
		// the text then falls back to the select_services prompt.
		parent.activity.servicesView.setTag(selected.size() > 0 ? selected : null);
		String txt = sb.toString().length() == 0 ? parent.activity.getString(R.string.select_services)
				: sb.toString();
		parent.activity.servicesView.setText(txt);
	}
	
}
