/*
 * Shows the detail screen for one vehicle. onCreate reads the vehicle id from the intent, binds
 * the layout's views and starts an asynchronous details request handled by VehicleLoadCallback.
 * populateViews fills text, the main image, payments, photo count and garage state from the
 * vehicle field, and gives each action button its click listener. contactUsAction and epriceAction
 * forward the vehicle to the form activities in a "vehicle" extra. vuid, vehicle, the save and
 * delete buttons and the loading bar are package-visible, unlike most of the views.
 */
package com.elvovel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;



import com.elvovel.activity.form.ContactUsActivity;
import com.elvovel.activity.form.GetEPriceActivity;
import com.elvovel.metrohonda.R;
import com.elvovel.model.Vehicle;
import com.elvovel.util.DisplayScale;
import com.elvovel.util.FormatUtils;
import com.koushikdutta.ion.Ion;

public class VehicleDetailsActivity
  extends BaseActivity
{
  private TextView down0Payment;
  private TextView down1000Payment;
  private TextView down2000Payment;
  private TextView bodyValue;
  private TextView exteriorValue;
  private TextView interiorValue;
  private TextView engineValue;
  private TextView transmissionValue;
  private TextView mpgValue;
  private Button seeAllOptionsButton;
  private Button calculatePaymentsButton;
  private TextView dealerNameText;
  private Button dealerHoursButton;
  private Button dealerDirectionButton;
  private Button shareEmailButton;
  private Button shareTwitterButton;
  private LinearLayout garageOwnersLayout;
  /**
   * Read from the "vuid" intent extra with a null default and sent with the details request.
   */
  String vuid;
  private TextView garageOwnersText;
  /**
   * Not assigned in this class. populateViews reads it and must only run once it holds the loaded
   * vehicle.
   */
  Vehicle vehicle;
  protected TextView vinValue;
  protected Button dealerCallButton;
  private Button paymentsButton;
  Button saveButton;
  Button deleteButton;
  private TextView yearTitle;
  private ImageView photoImage;
  ProgressBar loadingProgress;
  private TextView priceText;
  private TextView stockNumberText;
  private TextView milesText;
  private Button morePhotosButton;

  /**
   * Maps null, the literal text "null" and "" to "0" and returns anything else unchanged. There is
   * no trim, so " " stays " ". For example, null gives "0" and "349" gives "349".
   */
  private String zeroIfEmpty(String value)
  {
    String str = value;
    if (value == null)
        str = "0";
    else if (value.equals("null"))
        str = "0";
    else if (value.equals(""))
        str = "0";
    return str;
  }

  @Override
  public void contactUsAction(View view)
  {
    Intent intent = new Intent();
    intent.putExtra("vehicle", this.vehicle);
    openActivityWithIntent(ContactUsActivity.class, intent);
  }

  public void epriceAction(View view)
  {
    Intent intent = new Intent();
    intent.putExtra("vehicle", this.vehicle);
    openActivityWithIntent(GetEPriceActivity.class, intent);
  }

  /**
   * Binds each view field to its id. It must run after setContentView, because findViewById
   * searches the current content view and returns null before that.
   */
  protected void clearCurrentActivity()
  {
    this.paymentsButton = ((Button)findViewById(R.id.button_payments));
    this.saveButton = ((Button)findViewById(R.id.button_save));
    this.deleteButton = ((Button)findViewById(R.id.button_delete));
    this.yearTitle = ((TextView)findViewById(R.id.year_title));
    this.photoImage = ((ImageView)findViewById(R.id.image));
    this.loadingProgress = ((ProgressBar)findViewById(R.id.loading));
    this.priceText = ((TextView)findViewById(R.id.price));
    this.stockNumberText = ((TextView)findViewById(R.id.stock_number));
    this.milesText = ((TextView)findViewById(R.id.text_miles));
    this.morePhotosButton = ((Button)findViewById(R.id.button_more_photos));
    this.down0Payment = ((TextView)findViewById(R.id.down0));
    this.down1000Payment = ((TextView)findViewById(R.id.down1000));
    this.down2000Payment = ((TextView)findViewById(R.id.down2000));
    this.bodyValue = ((TextView)findViewById(R.id.value_body));
    this.exteriorValue = ((TextView)findViewById(R.id.value_exterior));
    this.interiorValue = ((TextView)findViewById(R.id.value_interior));
    this.engineValue = ((TextView)findViewById(R.id.value_engine));
    this.transmissionValue = ((TextView)findViewById(R.id.value_trans));
    this.vinValue = ((TextView)findViewById(R.id.value_vin));
    this.mpgValue = ((TextView)findViewById(R.id.value_mpg));
    this.seeAllOptionsButton = ((Button)findViewById(R.id.button_see_all_options));
    this.calculatePaymentsButton = ((Button)findViewById(R.id.button_calculate_payments));
    this.dealerNameText = ((TextView)findViewById(R.id.text_dealer_name));
    this.dealerCallButton = ((Button)findViewById(R.id.button_dealer_call));
    this.dealerHoursButton = ((Button)findViewById(R.id.button_dealer_hours));
    this.dealerDirectionButton = ((Button)findViewById(R.id.button_dealer_direction));
    this.shareEmailButton = ((Button)findViewById(R.id.button_share_email));
    this.shareTwitterButton = ((Button)findViewById(R.id.button_share_twitter));
    this.garageOwnersLayout = ((LinearLayout)findViewById(R.id.garage_owners));
    this.garageOwnersText = ((TextView)findViewById(R.id.garage_owners_text));
  }

  /**
   * Dereferences vehicle, its dealer and getImagesMedium() without null checks, so all of them
   * must be present.
   */
  protected void populateViews()
  {
    // The owners row is only made visible here. With 0 owners it keeps the layout's visibility.
    // One owner uses the singular string, and 3 owners formats the plural string with 3.
    if (this.vehicle.getGarageOwners() > 0)
    {
      this.garageOwnersLayout.setVisibility(View.VISIBLE);
      String text = null;
      if (this.vehicle.getGarageOwners() == 1)
        text = getString(R.string._person_have_this_vehicle_saved);
      else
        text = String.format(getString(R.string._people_have_this_vehicle_saved), this.vehicle.getGarageOwners());
      this.garageOwnersText.setText(text);
    }
    // String concatenation turns any null part into the text "null".
    this.yearTitle.setText(this.vehicle.getYear() + " " + this.vehicle.getMake() + " " + this.vehicle.getModel() + " " + this.vehicle.getTrim());
    // The progress bar is shown before Ion starts loading. Ion reports completion to
    // VehicleDetailsImageListener.
    this.loadingProgress.setVisibility(View.VISIBLE);
    // The main image URL is scaled through DisplayScale.scaleUrl at 160 by 120, and no_photo shows
    // until the bitmap arrives.
    Ion.with(this).load(DisplayScale.scaleUrl(this.vehicle.getMainImageUrl(), 160.0F, 120.0F)).withBitmap().placeholder(R.drawable.no_photo).intoImageView(this.photoImage).setCallback(new VehicleDetailsImageListener(this));
    this.priceText.setText(this.vehicle.getPriceText());
    this.stockNumberText.setText(String.format(getString(R.string.stock_), this.vehicle.getStockNumber()));
    this.milesText.setText(this.vehicle.getMilesText());
    // Each slot shows "$" plus the _mo format. A missing payment1, whether null, "null" or empty,
    // is formatted as "0".
    this.down0Payment.setText("$" + String.format(getString(R.string._mo), zeroIfEmpty(this.vehicle.getPayment1())));
    this.down1000Payment.setText("$" + String.format(getString(R.string._mo), zeroIfEmpty(this.vehicle.getPayment2())));
    this.down2000Payment.setText("$" + String.format(getString(R.string._mo), zeroIfEmpty(this.vehicle.getPayment3())));
    this.bodyValue.setText(this.vehicle.getStandardBody());
    this.exteriorValue.setText(this.vehicle.getExteriorColor());
    this.interiorValue.setText(this.vehicle.getInteriorColor());
    this.engineValue.setText(this.vehicle.getCylinderAspiration());
    this.transmissionValue.setText(this.vehicle.getTransmission());
    this.vinValue.setText(this.vehicle.getVin());
    this.mpgValue.setText(this.vehicle.getMpgText());
    this.dealerNameText.setText(this.vehicle.getDealer().getName() + "\n" + this.vehicle.getDealer().getAddress() + "\n" + this.vehicle.getDealer().getCity());
    // A null garage list counts as not saved. When saved, save is hidden and delete shown;
    // otherwise both keep the layout's visibility. Both listeners are attached either way.
    if ((App.getAppData().getWebsite().getVehiclesInGarage() != null) && (App.getAppData().getWebsite().getVehiclesInGarage().contains(this.vehicle.getVuid())))
    {
      this.saveButton.setVisibility(View.GONE);
      this.deleteButton.setVisibility(View.VISIBLE);
    }
    this.saveButton.setOnClickListener(new AddToGarageClickListener(this));
    this.deleteButton.setOnClickListener(new RemoveFromGarageClickListener(this));
    // TextUtils.isEmpty is true for null and "", so only non-empty equipment reveals the options
    // button.
    if (!TextUtils.isEmpty(this.vehicle.getEquipment()))
    {
      this.seeAllOptionsButton.setVisibility(View.VISIBLE);
      this.seeAllOptionsButton.setOnClickListener(new FeaturesClickListener(this));
    }
    else
    {
      this.seeAllOptionsButton.setVisibility(View.GONE);
    }
    this.dealerCallButton.setText(this.vehicle.getDealer().getMainPhone());
    this.dealerCallButton.setOnClickListener(new MapClickListener(this));
    // Zero photos give no_photos, one gives _1_photo, and 4 formats _photos with 4.
    int photoCount = this.vehicle.getImagesMedium().size();
    String photosText = null;
    if (photoCount == 0)
      photosText = getString(R.string.no_photos);
    else if (photoCount == 1)
      photosText = getString(R.string._1_photo);
    else
      photosText = String.format(getString(R.string._photos), photoCount);
    this.morePhotosButton.setText(photosText);
    this.morePhotosButton.setOnClickListener(new GalleryClickListener(this));
    // The listener is attached above, but a disabled button delivers no clicks, so it never fires
    // without photos.
    if (this.vehicle.getImagesMedium().size() < 1)
      this.morePhotosButton.setEnabled(false);
    this.dealerHoursButton.setOnClickListener(new DealerClickListener(this));
    this.dealerDirectionButton.setOnClickListener(new DealerInfoClickListener(this));
    this.shareEmailButton.setOnClickListener(new EmailToFriendClickListener(this));
    this.shareTwitterButton.setOnClickListener(new ShareClickListener(this));
    this.calculatePaymentsButton.setOnClickListener(new VehiclePaymentsClickListener(this));
    this.paymentsButton.setOnClickListener(new VehicleFinanceClickListener(this));
  }

  @Override
  public void onCreate(Bundle bundle)
  {
    // Order matters here. The layout is set before views are bound, vuid is read before the
    // request that uses it, and loading is shown before the request starts.
    super.onCreate(bundle);
    setContentView(R.layout.vehicle_details);
    this.vuid = ((String)FormatUtils.getExtra(getIntent(), "vuid", null));
    clearCurrentActivity();
    showLoading();
    App.getAppData().getApi().getVehicleDetails(this, this.vuid).continueWith(new VehicleLoadCallback(this));
  }
}
