/*
 * Holds one webservice client and one website data object for each AppData, both created with it
 * and never replaced, so every caller of getApi and getWebsite shares the same instances. The
 * class getters tell callers which screen to open for each destination. This lets code such as the
 * vehicle row listener ask for the details screen without naming its class.
 */
package com.elvovel;

import com.elvovel.activity.MHCouponsActivity;
import com.elvovel.activity.MHHomeActivity;
import com.elvovel.activity.MHHoursActivity;
import com.elvovel.activity.VehicleDetailsActivity;
import com.elvovel.activity.VehicleListingActivity;
import com.elvovel.api.DealerApi;
import com.elvovel.model.Dealer;
import com.elvovel.model.DealerInfo;

/**
 * The app's shared state: the webservice client, the website data that getWebsite fills in, and
 * the screen classes this app uses.
 */
public class AppData {

	private final DealerApi api = new DealerApi("YOUR_API_KEY");
	private final DealerInfo website = new DealerInfo();

	public DealerApi getApi() {
		return api;
	}

	public DealerInfo getWebsite() {
		return website;
	}

	public Class getHomeClass() {
		return MHHomeActivity.class;
	}

	public Class getHoursClass() {
		return MHHoursActivity.class;
	}

	/**
	 * Dealer details opens the hours screen, and specials opens the vehicle listing, so changing
	 * getHoursClass or getVehicleListingClass moves these as well.
	 */
	public Class getDealerDetailsClass() {
		return getHoursClass();
	}

	public Class getCouponsClass() {
		return MHCouponsActivity.class;
	}

	public Class getSpecialsClass() {
		return getVehicleListingClass();
	}

	public Class getVehicleListingClass() {
		return VehicleListingActivity.class;
	}

	public Class getVehicleDetailsClass() {
		return VehicleDetailsActivity.class;
	}

	public Class getDealerClass() {
		return Dealer.class;
	}
}
