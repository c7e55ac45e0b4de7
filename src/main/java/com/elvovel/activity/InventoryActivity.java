/*
 * Inventory search form with new/used checkboxes, year, price, body, make and model selectors, a
 * specials box, a keyword field, and search and cancel buttons. onCreate seeds the shared
 * SearchFilter from the Intent's "filter" extra or a fresh one, syncs the specials box to it, and
 * wires every control to a listener object built with this activity. Selector taps lead to
 * applyFilter, which clears the edited criterion, asks the API for the allowed values, and hands
 * them to FilterOptionsCallback. Range selectors open showRangePicker, titled by getDialogTitle.
 * onActivityResult re-syncs the specials box when request 5 returns a filter.
 */
package com.elvovel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;



import com.elvovel.component.KeyboardDetectorRelativeLayout;
import com.elvovel.component.RangePickerDialog;
import com.elvovel.metrohonda.R;
import com.elvovel.util.FormatUtils;
import com.elvovel.util.SearchFilter;

import java.util.List;

public class InventoryActivity extends BaseActivity {
	private KeyboardDetectorRelativeLayout rootLayout;

	CheckBox newCheckBox;
	CheckBox usedCheckBox;
	TextView yearsText;
	TextView pricesText;
	TextView bodiesText;
	TextView makesText;
	TextView modelsText;
	private CheckBox specialsCheckBox;
	EditText quickSearchField;
	ImageButton quickSearchButton;
	LinearLayout buttonsLayout;
	private Button cancelButton;
	private Button searchButton;
	
	/**
	 * Package-visible, like most views above, so the listener classes built with this activity can
	 * reach it.
	 */
	SearchFilter filter;
	String selectedYear;
	String selectedMake;
	String selectedModel;
	String selectedBody;
	
	List vehicleList;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 5 is handled; results for any other code are ignored.
		switch (requestCode) {
		case 5:
			if (resultCode == RESULT_OK) {
				SearchFilter searchFilter = (SearchFilter) FormatUtils.getExtra(data, "filter", null);
				if (searchFilter != null) {
					boolean isSpecials = false;
					// Only the exact string "1" counts as specials; null or any other value
					// unchecks the box. Only the checkbox follows the returned filter, and the
					// activity's filter field keeps its value.
					if (searchFilter.criteria.special != null && searchFilter.criteria.special.equals("1")) {
						isSpecials = true;
					}
					specialsCheckBox.setChecked(isSpecials);
				}
			}
			break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The button bar is made visible on every resume, whatever state it was left in.
		buttonsLayout.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.inventory);

		// Fallback filter for when the launching Intent has no "filter" extra.
		filter = new SearchFilter();
		rootLayout = (KeyboardDetectorRelativeLayout) findViewById(R.id.root_layout);
		newCheckBox = (CheckBox) findViewById(R.id.checkbox_new);
		usedCheckBox = (CheckBox) findViewById(R.id.checkbox_used);
		yearsText = (TextView) findViewById(R.id.text_years);
		pricesText = (TextView) findViewById(R.id.text_prices);
		bodiesText = (TextView) findViewById(R.id.text_bodies);
		makesText = (TextView) findViewById(R.id.text_makes);
		modelsText = (TextView) findViewById(R.id.text_models);
		specialsCheckBox = (CheckBox) findViewById(R.id.specials);
		quickSearchField = (EditText) findViewById(R.id.quick_search);
		quickSearchButton = (ImageButton) findViewById(R.id.quick_search_button);
		cancelButton = (Button) findViewById(R.id.button_cancel);
		searchButton = (Button) findViewById(R.id.button_search);
		buttonsLayout = (LinearLayout) findViewById(R.id.buttons);
		
		// A supplied filter replaces the fallback object outright rather than being merged into
		// it.
		SearchFilter searchFilter = (SearchFilter) FormatUtils.getExtra(getIntent(), "filter", null);
		boolean isSpecials = false;
		if (searchFilter != null) {
			filter = searchFilter;
			if (filter.criteria.special != null && filter.criteria.special.equals("1")) {
				isSpecials = true;
			}
		}
		specialsCheckBox.setChecked(isSpecials);
		cancelButton.setOnClickListener(new FinishClickListener(this));
		specialsCheckBox.setOnCheckedChangeListener(new SpecialsCheckedListener(this));
		searchButton.setOnClickListener(new SearchFilterClickListener(this));
		rootLayout.addKeyboardListener(new FilterVisibilityListener(this));
		quickSearchButton.setOnClickListener(new KeywordSearchClickListener(this));
		quickSearchField.setOnKeyListener(new EnterKeyListener(this));
		newCheckBox.setOnCheckedChangeListener(new SortToggleListener(this));
		usedCheckBox.setOnCheckedChangeListener(new SortToggleAltListener(this));
		yearsText.setOnClickListener(new YearFilterClickListener(this));
		pricesText.setOnClickListener(new PriceFilterClickListener(this));
		bodiesText.setOnClickListener(new BodyStyleFilterClickListener(this));
		makesText.setOnClickListener(new MakeFilterClickListener(this));
		modelsText.setOnClickListener(new ModelFilterClickListener(this));
	}
	
	/**
	 * The criterion for the field being edited is cleared first, so the options request carries
	 * every other selection but not the one being changed; "year", for example, nulls both
	 * yearFrom and yearTo. clearSub is set only for body style and make and is passed on to
	 * getSearchboxValues. An unknown command clears nothing and still sends the request.
	 */
	void applyFilter(String filterCmd, final TextView control, final List options) {
		boolean clearSub = false;
		if (filterCmd.equals("year")) {
			filter.criteria.yearFrom = null;
			filter.criteria.yearTo = null;
		}
		if (filterCmd.equals("SField_Price")) {
			filter.criteria.priceFrom = null;
			filter.criteria.priceTo = null;
		}
		if (filterCmd.equals("standardbody")) {
			filter.criteria.standardBodies = null;
			clearSub = true;
		}
		if (filterCmd.equals("make")) {
			filter.criteria.makes = null;
			clearSub = true;
		}
		if (filterCmd.equals("model")) {
			filter.criteria.models = null;
		}
		showLoading();
		App.getAppData().getApi().getSearchboxValues(this, filter, clearSub).continueWith(new FilterOptionsCallback(this, control, filterCmd, options));
	}

	final void showRangePicker(String filterKey, String[] options, final View selector, String selectedFrom, String selectedTo) {
		// Only the "SField_Price" key marks the picker as a price range; the title and both
		// listeners are set before show so the dialog opens fully configured.
		boolean isPrice = filterKey.equals("SField_Price");
		RangePickerDialog rangePicker = new RangePickerDialog(this, options, selectedFrom, selectedTo, isPrice);
		rangePicker.setTitle(getDialogTitle(filterKey));
		rangePicker.setRangeSetListener(new FilterRangeDialogCallback(this, selector, filterKey));
		rangePicker.setOnDismissListener(new DialogDismissEnableListener(this, selector));
		rangePicker.show();
	}

	/**
	 * Expands the first and last entries into a full list in steps of 1000: the first is rounded
	 * down to a thousand, and the last is rounded down and then raised by 1000. For ["12345",
	 * "27800"], min is 12000, max is 28000, and the array holds 17 values from 12000 to 28000.
	 * Only the first and last entries are read, so they must be the lowest and highest; an empty
	 * array or a non-numeric entry throws.
	 */
	String[] buildPriceOptions(String[] priceOptions) {
		int minPrice = (Integer.parseInt(priceOptions[0]) / 1000) * 1000;
		int maxPrice = ((Integer.parseInt(priceOptions[priceOptions.length - 1]) / 1000) * 1000) + 1000;
		String[] allPrices = new String[((maxPrice - minPrice) / 1000) + 1];
		int price = minPrice;
		for (int i = 0; i < allPrices.length; ++i) {
			allPrices[i] = String.valueOf(price);
			price += 1000;
		}
		return allPrices;
	}

	final String getDialogTitle(String filterKey) {
		// Keys that match none of the checks below keep the empty string resource as the title.
		int titleId = R.string.empty_string;
		if (filterKey.equals("year")) {
			titleId = R.string.choose_years;
		}
		if (filterKey.equals("SField_Price")) {
			titleId = R.string.choose_prices;
		}
		if (filterKey.equals("standardbody")) {
			titleId = R.string.choose_body_types;
		}
		if (filterKey.equals("make")) {
			titleId = R.string.choose_makes;
		}
		if (filterKey.equals("model")) {
			titleId = R.string.choose_models;
		}
		return getString(titleId);
	}
	
	final void resetFilters() {
		// Only the criteria and the five selector labels are reset; the checkboxes and the quick
		// search text keep their state.
		filter.clearCriteria();
        yearsText.setText(R.string.all_years);
        pricesText.setText(R.string.all_prices);
        bodiesText.setText(R.string.all_body_styles);
        makesText.setText(R.string.all_makes);
        modelsText.setText(R.string.all_models);
	}
}
