/*
 * Home screen whose actions open the garage, the inventory and the specials. Specials open the
 * class AppData names for them, receiving a search filter with special set to "1" and a fromHome
 * flag.
 */
package com.elvovel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elvovel.metrohonda.R;
import com.elvovel.util.SearchFilter;

public class HomeActivity extends BaseActivity {
	
	public void garageAction(View view) {
		openActivity(MyGarageActivity.class);
	}

	public void inventoryAction(View view) {
		openActivity(InventoryActivity.class);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
	}
	
	public void specialsAction(View view) {
		SearchFilter filter = new SearchFilter();
		filter.criteria.special = "1";
		
		Intent intent = new Intent();
		
		intent.putExtra("filter", filter);
		intent.putExtra("fromHome", true);

		openActivityWithIntent(App.getAppData().getSpecialsClass(), intent);
	}
}
