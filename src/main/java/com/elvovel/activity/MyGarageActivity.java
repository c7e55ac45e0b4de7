/*
 * Lists the vehicles saved in the garage, identified by the vuids held in the app-wide website
 * data. garageFilter keeps its own copy of those vuids. onCreate builds that copy and calls
 * refreshGarage, and onResume reloads only when the copy no longer equals the current list.
 * refreshGarage either shows the empty panel or sizes the filter to the garage and loads the
 * vehicles through getInventory into GarageLoadCallback. onVehiclesLoaded takes a list of vehicles
 * and requests their deletion, with GarageDeleteCallback handling the result.
 */
package com.elvovel.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;



import com.elvovel.metrohonda.R;
import com.elvovel.model.Vehicle;
import com.elvovel.util.SearchFilter;
import com.google.android.apps.analytics.easytracking.EasyTracker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MyGarageActivity extends BaseActivity {
	ListView vehicleListView;
	LinearLayout emptyLayout;
	Button deleteButton;
	VehicleGarageAdapter garageAdapter;
	private Button inventoryButton;
	private Button noResultsButton;

	private SearchFilter garageFilter;
	
	@Override
	protected void onResume() {
		super.onResume();
		EasyTracker.getTracker().trackEvent("Garage", "View", null, 0);
		
		// List equality compares contents, so a garage edited elsewhere in the app triggers a
		// reload here; right after onCreate the copy already matches, and no second load happens.
		boolean isChanged = !garageFilter.criteria.vuids.equals(App.getAppData().getWebsite().getVehiclesInGarage());
		if (isChanged) {
			refreshGarage();
		}
	}

	private void refreshGarage() {
		if (App.getAppData().getWebsite().getVehiclesInGarage() == null || App.getAppData().getWebsite().getVehiclesInGarage().isEmpty()) {
			emptyLayout.setVisibility(View.VISIBLE);
			vehicleListView.setVisibility(View.GONE);
			deleteButton.setVisibility(View.GONE);
			// Emptied too, so a vehicle saved again later shows up as a difference in onResume.
			garageFilter.criteria.vuids.clear();
		} else {
			emptyLayout.setVisibility(View.GONE);
			vehicleListView.setVisibility(View.VISIBLE);
			deleteButton.setVisibility(View.VISIBLE);
			// limitEnd is set to the garage size so one inventory request returns every saved
			// vehicle.
			garageFilter.limitEnd = App.getAppData().getWebsite().getVehiclesInGarage().size();
			garageFilter.criteria.vuids = new ArrayList<>(App.getAppData().getWebsite().getVehiclesInGarage());
			loadGarageVehicles();
		}
	}
	
	/**
	 * Collects the vuids of the given vehicles and sends one delete request for all of them;
	 * GarageDeleteCallback receives both the vuids and the vehicles.
	 */
	public void onVehiclesLoaded(List vehicles) {
		final List vuids = new ArrayList<>();
		Iterator<Vehicle> iter = vehicles.iterator();
		while (iter.hasNext()) {
			Vehicle vehicle = (Vehicle) iter.next();
			vuids.add(vehicle.getVuid());
		}
		showLoading();
		App.getAppData().getApi().deleteVehicleFromGarage(this, vuids).continueWith(new GarageDeleteCallback(this, vuids, vehicles));
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.my_garage);
		emptyLayout = (LinearLayout) findViewById(R.id.layout_garage_empty);
		vehicleListView = (ListView) findViewById(R.id.list_vehicle_listing);
		inventoryButton = (Button) findViewById(R.id.button_inventory);
		noResultsButton = (Button) findViewById(R.id.no_results_button);
		deleteButton = (Button) findViewById(R.id.button_delete);
		inventoryButton.setOnClickListener(new MyGarageInventoryClickListener(this));
		noResultsButton.setOnClickListener(new MyGarageInventoryAltClickListener(this));
		deleteButton.setOnClickListener(new GarageDeleteClickListener(this));

		garageFilter = new SearchFilter();
		// Copying lets later changes to the website list show up as a difference from this
		// snapshot; the garage list must be non-null here, since the ArrayList copy constructor
		// throws on null.
		garageFilter.criteria.vuids = new ArrayList<>(App.getAppData().getWebsite().getVehiclesInGarage());
		garageFilter.limitStart = 0;
		
		refreshGarage();
	}

	void loadGarageVehicles() {
		showLoading();
		App.getAppData().getApi().getInventory(this, garageFilter).continueWith(new GarageLoadCallback(this));
	}
}
