/*
 * Service appointment screen built on BaseFormActivity. onCreate reads the dealer extra, adds one
 * radio option per service name, prints the service department's weekly hours and wires the form
 * fields, keeping the form hidden. selectService then swaps the options for the form. validate
 * gates submission, createRequest sends the field texts plus the values held in the services and
 * date view tags, and buildLeadObject merges the website's schedule-service form with its lead's
 * LeadObject.
 */
package com.elvovel.activity.form;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import bolts.Task;

import com.elvovel.activity.App;
import com.elvovel.metrohonda.R;
import com.elvovel.model.Dealer;
import com.elvovel.model.Department;
import com.elvovel.model.WorkingHours;
import com.elvovel.util.FormatUtils;

import java.text.DateFormatSymbols;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Schedules a service appointment with the "dealer" extra. It opens on the service options and the
 * service department hours; the schedule button shows the form with the picked option chosen.
 */
public class ServiceActivity extends BaseFormActivity {
	/**
	 * These five are package-private for the listeners of this package.
	 */
	Dealer dealer;
	/**
	 * One entry per radio option, from the service_names array, filled in onCreate.
	 */
	String[] serviceNames;
	/**
	 * Set only by selectOption, so it stays null until an option is clicked.
	 */
	String selectedService;
	TextView servicesView;
	TextView dateTimeView;

	private View optionsView;
	private EditText firstNameField;
	private EditText lastNameField;
	private EditText phoneField;
	private EditText fromEmailField;
	private EditText yearField;
	private EditText makeField;
	private EditText modelField;
	private EditText descriptionField;

	/**
	 * Only records the choice; the form stays hidden until selectService runs.
	 */
	void selectOption(String option) {
		selectedService = option;
	}

	/**
	 * Swaps the options for the form. A null service leaves the services picker empty.
	 */
	void selectService(String service) {
		// Reverses the visibility onCreate set: options out, form and buttons in.
		optionsView.setVisibility(View.GONE);
		scrollView.setVisibility(View.VISIBLE);
		buttons.setVisibility(View.VISIBLE);
		if (service != null) {
			// Same tag and text as ServicesSelectionListener gives a one-name selection.
			servicesView.setTag(Collections.singletonList(service));
			servicesView.setText(service);
		}
	}

	/**
	 * Checks run in order, and only the first failing one shows a toast.
	 */
	@Override
	public boolean validate() {
		// trim makes a blank name fail as well, for example "   " trims to length 0 and shows
		// fill_first_name_field; phone and email are judged by FormatUtils alone.
		if (firstNameField.getText().toString().trim().length() <= 0) {
			showToast(getString(R.string.fill_first_name_field));
		} else if (lastNameField.getText().toString().trim().length() <= 0) {
			showToast(getString(R.string.fill_last_name_field));
		} else if (!FormatUtils.isValidPhone(phoneField.getText().toString())) {
			showToast(getString(R.string.fill_phone_field_correctly));
		} else if (!FormatUtils.isValidEmail(fromEmailField.getText().toString())) {
			showToast(getString(R.string.input_valid_email));
		} else if (servicesView.getTag() == null) {
			showToast(getString(R.string.select_services));
		} else if (dateTimeView.getTag() == null) {
			showToast(getString(R.string.select_date_time));
		} else {
			return true;
		}

		// fallback
		return false;
	}

	@Override
	public JSONObject buildLeadObject() {
		// The form JSON is the base; only its LeadObject key is replaced by the schedule-service
		// lead's.
		JSONObject lead = App.getAppData().getWebsite().getScheduleServiceForm().toJson();
		try {
			JSONObject leadObj = App.getAppData().getWebsite().getScheduleServiceLead().toJson();
			lead.put("LeadObject", leadObj.getJSONObject("LeadObject"));
		} catch (JSONException ex) {
			ex.printStackTrace();
		}

		return lead;
	}

	@Override
	public Task createRequest() {
		// validate has made sure both tags are set: the chosen names and the picked slot's Date.
		return App.getAppData().getApi().scheduleService(this,
				dealer.getId(),
				firstNameField.getText().toString(),
				lastNameField.getText().toString(),
				phoneField.getText().toString(),
				fromEmailField.getText().toString(),
				yearField.getText().toString(),
				makeField.getText().toString(),
				modelField.getText().toString(),
				(List) servicesView.getTag(),
				descriptionField.getText().toString(),
				(Date) dateTimeView.getTag()
		);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service);

		// The default is null, yet dealer is used below without a check, so this screen needs the
		// extra.
		dealer = (Dealer) FormatUtils.getExtra(getIntent(), "dealer", null);
		serviceNames = getResources().getStringArray(R.array.service_names);

		optionsView = findViewById(R.id.options_view);
		RadioGroup options = (RadioGroup) findViewById(R.id.service_options);
		// Each button's listener is built with that button's name, so the names stay tied to their
		// options.
		for (String name : serviceNames) {
			RadioButton option = new RadioButton(this);
			option.setText(name);
			option.setOnClickListener(new ServiceOptionListener(this, name));
			options.addView(option);
		}
		// Shared across all options; it reads the choice the option listeners stored.
		findViewById(R.id.schedule_button).setOnClickListener(new ServiceSelectListener(this));

		// Service hours, Monday (1) to Sunday (7), one line a day.
		Department department = dealer.getServiceDepartment();
		if (department != null && department.getWorkingHours() != null) {
			List hours = department.getWorkingHours();
			// Sorted with WeekDayComparator so the lines follow its day order, not the order the
			// data arrived in.
			Collections.sort(hours, new WeekDayComparator(this));
			// Locale.US keeps English day names whatever the device language.
			String[] dayNames = new DateFormatSymbols(Locale.US).getWeekdays();
			StringBuilder text = new StringBuilder();
			for (Object item : hours) {
				// For example, a Friday entry with weekDay 5 picks dayNames[5 % 7 + 1], index 6,
				// which is "Friday".
				WorkingHours day = (WorkingHours) item;
				// getWeekdays() counts from Sunday (1), so Monday (1) is index 2 and Sunday (7) is 1.
				text.append(dayNames[day.getWeekDay() % 7 + 1]).append(": ")
						.append(FormatUtils.time24ToTime12(day.getStartTime())).append(" - ")
						.append(FormatUtils.time24ToTime12(day.getEndTime())).append("\n");
			}
			((TextView) findViewById(R.id.service_hours)).setText(text.toString().trim());
		}

		firstNameField = (EditText) findViewById(R.id.name);
		lastNameField = (EditText) findViewById(R.id.surname);
		phoneField = (EditText) findViewById(R.id.phone);
		fromEmailField = (EditText) findViewById(R.id.from);
		yearField = (EditText) findViewById(R.id.year);
		makeField = (EditText) findViewById(R.id.make);
		modelField = (EditText) findViewById(R.id.model);
		descriptionField = (EditText) findViewById(R.id.description);

		servicesView = (TextView) findViewById(R.id.services);
		servicesView.setOnClickListener(new ServicesPickerClickListener(this));
		dateTimeView = (TextView) findViewById(R.id.date_time);
		dateTimeView.setOnClickListener(new ShowSlotsClickListener(this));

		// These fields are inherited; selectService and the visibility calls below need them set
		// first.
		scrollView = (ScrollView) findViewById(R.id.scroll_view);
		buttons = (LinearLayout) findViewById(R.id.buttons);
		successView = (LinearLayout) findViewById(R.id.success_view);

		titleText = (TextView) findViewById(R.id.no_results_title);
		bodyText = (TextView) findViewById(R.id.no_results_text1);
		footerText = (TextView) findViewById(R.id.no_results_text2);
		returnButton = (Button) findViewById(R.id.no_results_button);

		// The form and its buttons stay hidden until selectService; the success view until
		// handleSubmitResult receives true.
		scrollView.setVisibility(View.GONE);
		buttons.setVisibility(View.GONE);
		successView.setVisibility(View.GONE);

		// The success view reuses the no-results layout, with fixed texts and an empty footer.
		titleText.setText(R.string.schedule_service_u);
		bodyText.setText(R.string.thank_you_your_request_has_been_received_);
		footerText.setText("");
		returnButton.setText(R.string.return_to_previous_page);
		returnButton.setOnClickListener(new ServiceFinishListener(this));
	}
}
