/*
 * Turns the slot strings returned by the API into a map from day label to hour labels, then shows
 * it in a DayHourDialog. When the task failed, the error is shown instead.
 */
package com.elvovel.activity.form;

import bolts.Continuation;
import bolts.Task;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.elvovel.component.DayHourDialog;
import com.elvovel.util.FormatUtils;

class SlotsResultCallback implements Continuation {

	final ShowSlotsClickListener parent;
	
	SlotsResultCallback(ShowSlotsClickListener parent) {
		this.parent = parent;
	}

	@Override
	public Object then(Task result) {
		if (result.isFaulted()) {
			parent.activity.showError(result.getError());
		} else {
			// Keys keep insertion order, so after the string sort the days appear in the order the
			// sorted slots first mention them.
			Map<String, List> map = new LinkedHashMap<String, List>();
			List<String> response = (List<String>) result.getResult();
			if (response != null) {
				Collections.sort(response);
				DateFormat dayFormat = FormatUtils.createUtcFormat("EEE MMM dd");
				DateFormat slotDateFormat = FormatUtils.createUtcFormat("yyyy-MM-dd");
				for (String time : response) {
					// A slot "yyyy-MM-dd HH:mm" splits on the space: the day part becomes an "EEE
					// MMM dd" key, the time part a 12-hour label; an unparsable day is skipped.
					String realDate = time.split(" ")[0];
					String date = "";
					try{
						date = dayFormat.format(slotDateFormat.parse(realDate));
					}catch(ParseException e){
						e.printStackTrace();
						continue;
					}
					String hour = FormatUtils.time24ToTime12(time.split(" ")[1]);
					if(map.get(date) == null){
						List<String> list = new ArrayList<String>();
						list.add(hour);
						map.put(date,list);
					}else{
						map.get(date).add(hour);
					}
				}
				DayHourDialog dialog = new DayHourDialog(parent.activity, map);
				dialog.setOnTimeSetListener(new DateTimeSelectListener(this));
				dialog.show();
			}
			
			// Reached only on success, including a null response; on failure showError runs
			// instead.
			parent.activity.hideProgress();
		}
		return null;
	}

}
