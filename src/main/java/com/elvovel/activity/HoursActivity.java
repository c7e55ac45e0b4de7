/*
 * Builds a weekly hours table for each department of the Dealer passed in the Intent's "dealer"
 * extra, or shows an empty-state panel when there is nothing to list. onCreate sets the
 * empty-state texts first. It then inflates a header and a seven-day block for each department,
 * appends both to the department_hours container, and fills each day cell through getDayHoursText.
 * getDayHoursText looks up the department's entry for one weekday number and formats its start and
 * end times, falling back to the closed string.
 */
package com.elvovel.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvovel.metrohonda.R;
import com.elvovel.model.Dealer;
import com.elvovel.model.Department;
import com.elvovel.model.WorkingHours;
import com.elvovel.util.FormatUtils;

import java.util.List;

public class HoursActivity extends BaseActivity {
	private LinearLayout emptyLayout;
	private TextView noResultsTitle;
	private TextView noResultsText1;
	private TextView noResultsText2;
	private Button noResultsButton;
	
	private Dealer dealer;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.hours);
		LinearLayout departmentHours = (LinearLayout) findViewById(R.id.department_hours);
		emptyLayout = (LinearLayout) findViewById(R.id.layout_hours_empty);
		noResultsTitle = (TextView) findViewById(R.id.no_results_title);
		noResultsText1 = (TextView) findViewById(R.id.no_results_text1);
		noResultsText2 = (TextView) findViewById(R.id.no_results_text2);
		noResultsButton = (Button) findViewById(R.id.no_results_button);
		
		// Here the empty-state panel only shows a title and one line of text; the button and
		// second line are hidden up front so they stay hidden whichever way the visibility check
		// at the end goes.
		noResultsButton.setVisibility(View.GONE);
		noResultsText2.setVisibility(View.GONE);
		noResultsText1.setText(R.string.store_hours_currently_unavailable_);
		noResultsTitle.setText(R.string.store_hours_u);
		
		boolean showHours = false;
		dealer = (Dealer) FormatUtils.getExtra(getIntent(), "dealer", null);
		if (dealer != null) {
			List<Department> departments = dealer.getDepartments();
			if (departments != null) {
				// A null dealer, a null list or an empty list all leave this false, which later
				// makes the empty-state panel visible.
				showHours = (departments.size() > 0);
				for (int i = 0; i < departments.size(); ++i) {
					LinearLayout departmentName = (LinearLayout) View.inflate(this, R.layout.department_name, null);
					TextView textViewHeader = (TextView) departmentName.findViewById(R.id.name);
					// Each inflated layout only carries the views: the header and the day block
					// are detached from their temporary parents first, because Android refuses to
					// add a view that already has a parent to another container.
					departmentName.removeView(textViewHeader);
					LinearLayout hoursContainer = (LinearLayout) View.inflate(this, R.layout.department_hours, null);
					LinearLayout departmentDay = (LinearLayout) hoursContainer.findViewById(R.id.hours);
					hoursContainer.removeView(departmentDay);
					departmentHours.addView(textViewHeader);
					departmentHours.addView(departmentDay);
					
					Department department = departments.get(i);
					// Department names are assumed non-null; upper-casing changes only the
					// displayed text.
					textViewHeader.setText(department.getName().toUpperCase());
					
					// MONDAY
					TextView textViewDay = (TextView) departmentDay.findViewById(R.id.monday);
					textViewDay.setText(getDayHoursText(department, 1));
					
					// TUESDAY
					textViewDay = (TextView) departmentDay.findViewById(R.id.tuesday);
					textViewDay.setText(getDayHoursText(department, 2));
					
					// WEDNESDAY
					textViewDay = (TextView) departmentDay.findViewById(R.id.wednesday);
					textViewDay.setText(getDayHoursText(department, 3));
					
					// THURSDAY
					textViewDay = (TextView) departmentDay.findViewById(R.id.thursday);
					textViewDay.setText(getDayHoursText(department, 4));
					
					// FRIDAY
					textViewDay = (TextView) departmentDay.findViewById(R.id.friday);
					textViewDay.setText(getDayHoursText(department, 5));
					
					// SATURDAY
					textViewDay = (TextView) departmentDay.findViewById(R.id.saturday);
					textViewDay.setText(getDayHoursText(department, 6));
					
					// SUNDAY
					textViewDay = (TextView) departmentDay.findViewById(R.id.sunday);
					textViewDay.setText(getDayHoursText(department, 7));
				}
			}
		}

		// This depends only on whether at least one department existed; a department with no hours
		// for any day still counts and shows seven closed rows.
		if (showHours) {
			emptyLayout.setVisibility(View.GONE);
		} else {
			emptyLayout.setVisibility(View.VISIBLE);
		}
	}
	
	// Days are numbered 1 (Monday) to 7 (Sunday)
	private String getDayHoursText(Department department, int dayOfWeek) {
		// The first entry whose weekday matches wins, so a second entry for the same day is never
		// shown; a day with no entry at all, such as 3 missing from the list, falls through to the
		// closed text.
		for (WorkingHours dayWorkingHours : department.getWorkingHours()) {
			if (dayWorkingHours.getWeekDay() == dayOfWeek) {
				String timeStart = FormatUtils.time24ToTime12(dayWorkingHours.getStartTime());
				String timeEnd = FormatUtils.time24ToTime12(dayWorkingHours.getEndTime());
				return (timeStart + " " + "-" + " " + timeEnd);
			}
		}
		return getString(R.string.closed);
	}
}
