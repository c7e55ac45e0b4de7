/*
 * Shows a vehicle's equipment list. onCreate binds the features layout and reads the "vuid" extra.
 * clearCurrentActivity then shows loading and requests the equipment details, handing the result
 * to FeaturesCallback.
 */
package com.elvovel.activity;

import android.os.Bundle;
import android.widget.LinearLayout;



import com.elvovel.metrohonda.R;
import com.elvovel.util.FormatUtils;

public class VehicleFeaturesActivity
  extends BaseActivity
{
  LinearLayout featuresLayout;
  private String vehicleUid;

  private void clearCurrentActivity()
  {
    showLoading();
    App.getAppData().getApi().getEquipmentDetails(this, this.vehicleUid).continueWith(new FeaturesCallback(this));
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.vehicle_features);
    this.featuresLayout = ((LinearLayout)findViewById(R.id.vehicle_features));
    // The id must be read before clearCurrentActivity, which sends it with the request.
    this.vehicleUid = ((String)FormatUtils.getExtra(getIntent(), "vuid", null));
    clearCurrentActivity();
  }
}
