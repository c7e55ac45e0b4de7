/*
 * Shows contact details for the dealer passed as the "dealer" extra: name, address, a main phone
 * button and an email button. One section per department follows. Each department adds a name
 * label and, only for non-empty values, a phone button and an email button, all appended in order
 * to one contacts column. Each row is inflated from a small layout, and only an inner view of it
 * is moved into that column.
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
import com.elvovel.util.FormatUtils;

import java.util.ArrayList;

public class ChooseDepartmentActivity extends BaseActivity {
	private TextView nameView, addressView;
	private Button phoneButton, emailButton;

	/**
	 * Stays null when the activity starts without a dealer.
	 */
	Dealer dealer;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_department);  

		nameView = (TextView) findViewById(R.id.mo_name);
		addressView = (TextView) findViewById(R.id.mo_address);
		phoneButton = (Button) findViewById(R.id.mo_phone);
		LinearLayout emailLayout = (LinearLayout) findViewById(R.id.mo_email_layout);
		emailButton = (Button) emailLayout.findViewById(R.id.email);

		dealer = (Dealer) FormatUtils.getExtra(getIntent(), "dealer", null);
		// Without a dealer, the header views keep their layout defaults and no departments are
		// added.
		if (dealer == null) {
			return;
		}
		nameView.setText(dealer.getName());
		addressView.setText(dealer.getAddress() + "\n" + dealer.getCityStateZip());
		phoneButton.setText(String.format(getString(R.string.main_office_), dealer.getMainPhone()));
		// The main phone goes to an EmailClickListener and the email to a ContactUsClickListener.
		// Each department below uses the same pairing.
		phoneButton.setOnClickListener(new EmailClickListener(this, dealer.getMainPhone()));
		emailButton.setOnClickListener(new ContactUsClickListener(this, dealer.getEmail()));

		LinearLayout contacts = (LinearLayout) findViewById(R.id.department_contacts);
		ArrayList<Department> departments = dealer.getDepartments();

		if (departments != null) {
			for (int ii = 0; ii < departments.size(); ii++) {
				Department department = departments.get(ii);
				LinearLayout departmentNameLayout = (LinearLayout) View.inflate(this, R.layout.department_name, null);
				TextView departmentNameView = (TextView) departmentNameLayout.findViewById(R.id.name);
				// Detaching from the inflated wrapper is required because adding a view that still
				// has a parent throws IllegalStateException.
				departmentNameLayout.removeView(departmentNameView);
				contacts.addView(departmentNameView);
				departmentNameView.setText(department.getName().toUpperCase());

				// Null or empty phone and email are skipped, so a department can appear as a bare
				// heading.
				if (department.getMainPhone() != null && !department.getMainPhone().equals("")) {
					LinearLayout departmentPhoneLayout = (LinearLayout) View.inflate(this, R.layout.department_phone, null);
					LinearLayout departmentPhoneNumberLayout = (LinearLayout) departmentPhoneLayout.findViewById(R.id.phone_layout);
					departmentPhoneLayout.removeView(departmentPhoneNumberLayout);
					contacts.addView(departmentPhoneNumberLayout);
					Button departmentPhoneButton = (Button)  departmentPhoneNumberLayout.findViewById(R.id.phone);
					// For example, department "Service" with phone 555-0100 gives the label
					// "Service 555-0100".
					departmentPhoneButton.setText(department.getName() + " " + department.getMainPhone());
					departmentPhoneButton.setOnClickListener(new EmailClickListener(this, department.getMainPhone()));
				}
				if (department.getEmail() != null && !department.getEmail().equals("")) {
					LinearLayout departmentEmailLayout = (LinearLayout) View.inflate(this, R.layout.department_email, null);
					LinearLayout departmentEmailButtonLayout = (LinearLayout) departmentEmailLayout.findViewById(R.id.email_layout);
					departmentEmailLayout.removeView(departmentEmailButtonLayout);
					contacts.addView(departmentEmailButtonLayout);
					Button departmentEmailButton = (Button) departmentEmailButtonLayout.findViewById(R.id.email);
					departmentEmailButton.setText(String.format(getString(R.string.email_), department.getName()));
					departmentEmailButton.setOnClickListener(new ContactUsClickListener(this, department.getEmail()));
				}
			}
		}
	}
}
