/*
 * Holds a vehicle listing read from JSON; most fields accept either a "tmpfield_" key or a plain
 * key. fromJson fills the fields and computes three monthly payments from the final price through
 * PaymentCalculator. It also builds the nested dealer using the class reported by App's data.
 * toJson writes back only identifying and pricing fields under "VehicleObject". The display
 * getters join the non-empty parts and take the miles and price labels from app resources.
 */
package com.elvovel.model;

import android.text.TextUtils;

import com.elvovel.activity.App;
import com.elvovel.util.FormatUtils;
import com.elvovel.metrohonda.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.elvovel.util.JsonHelper;
import com.elvovel.util.JsonLists;
import com.elvovel.util.JsonParser;

public class Vehicle extends JsonHelper implements JsonParser, Serializable {

	private String vin;
	/**
	 * Three payment strings computed in fromJson, one each for cash down of 0, 1000 and 2000;
	 * every one starts with a space.
	 */
	private String payment1;
	private String payment2;
	private String payment3;
	/**
	 * Not read from or written to JSON; changed only through setFavorite.
	 */
	private boolean favorite;
	private String seoUrl;
	
	// MAPPED PROPERTIES
	private String vuid;
	private String stockNumber;
	private String year;
	private String make;
	private String model;
	private String trim;
	private String standardBody;
	private String doors;
	/**
	 * Filled from "StandardBody", while standardBody is read from "tmpfield_standardbody" or
	 * "Body".
	 */
	private String bodyType;
	private String transmission;
	private String engineDescription;
	private String engineCylinders;
	private String aspirationType;
	private String equipment;
	private int epaCity;
	private int epaHighway;
	private int miles;
	private int finalPrice;
	private String mainImageUrl;
	private List imagesMedium;
	private List images;
	private String exteriorColor;
	private String interiorColor;
	/**
	 * Compared with 1 in getMilesText, where the value 1 hides mileage.
	 */
	private int newUsed;
	private int garageOwners;
	private Dealer dealer;

	public String getInteriorColor() {
		return interiorColor;
	}

	public int getNewUsed() {
		return newUsed;
	}

	public int getGarageOwners(){
		return garageOwners;
	}
	
	public Dealer getDealer() {
		return dealer;
	}

	// FORMATTED STUFF

	public String getYearMakeModelTrim() {
		// Null or empty parts are skipped, so no doubled spaces appear: year "Y", make "M", no
		// model, trim "T" gives "Y M T".
		ArrayList<String> list = new ArrayList<String>();
		if (!TextUtils.isEmpty(getYear()))
			list.add(getYear());
		if (!TextUtils.isEmpty(getMake()))
			list.add(getMake());
		if (!TextUtils.isEmpty(getModel()))
			list.add(getModel());
		if (!TextUtils.isEmpty(getTrim()))
			list.add(getTrim());
		return TextUtils.join(" ", list);
	}
	
	public String getMilesText() {
		String ret = "";
		// Text appears only when newUsed is not 1 and miles is positive; otherwise the result is
		// empty. The count is formatted by FormatUtils.formatNumber and inserted into the _miles
		// resource string.
		if(getNewUsed() != 1){
			if (getMiles() > 0){
				String miles = FormatUtils.formatNumber(getMiles());
				ret = String
						.format(App.getContext().getResources()
								.getString(R.string._miles), miles);
			}
		}
		return ret;
	}

	public String getPriceText() {
		String ret;
		// A zero price shows the call_for_price text. Any other value, negative included, becomes
		// "$ " plus the formatted number.
		if (getFinalPrice() == 0){
			ret = App.getContext().getResources().getString(R.string.call_for_price);
		}else{
			ret = "$ " + FormatUtils.formatNumber(getFinalPrice());
		}
		return ret;
	}

	public String getCylinderAspiration() {
		ArrayList<String> list = new ArrayList<String>();
		if (!TextUtils.isEmpty(getEngineCylinders()))
			list.add(getEngineCylinders());
		if (!TextUtils.isEmpty(getAspirationType()))
			list.add(getAspirationType());
		return TextUtils.join(", ", list);
	}

	public String getSpecSummary() {
		ArrayList<String> list = new ArrayList<String>();
		if (!TextUtils.isEmpty(getExteriorColor()))
			list.add(getExteriorColor());
		// Cylinders get an "Engine: " label here but not in getCylinderAspiration.
		if (!TextUtils.isEmpty(getEngineCylinders()))
			list.add("Engine: " + getEngineCylinders());
		if (!TextUtils.isEmpty(getAspirationType()))
			list.add(getAspirationType());
		if (!TextUtils.isEmpty(getTransmission()))
			list.add(getTransmission());
		return TextUtils.join(", ", list);
	}
	
	public String getMpgText() {
		ArrayList<String> list = new ArrayList<String>();
		// Zero or negative EPA values are dropped: city 25 with highway 0 gives "25 City".
		if (getEpaCity() > 0)
			list.add(getEpaCity() + " City");
		if (getEpaHighway() > 0)
			list.add(getEpaHighway() + " Hwy");
		return TextUtils.join(" / ", list);
	}
	/**
	 * Writes standardBody under "StandardBody", the key fromJson reads into bodyType. Images,
	 * colors, engine data and dealer are not written, and the output is nested under
	 * "VehicleObject" rather than flat.
	 */
	public JSONObject toJson(){
		JSONObject json = new JSONObject();
		try {
			JSONObject object = new JSONObject();
			object.put("VUID", vuid);
			object.put("NewUsed", newUsed);
			object.put("FinalPrice", finalPrice);
			object.put("Year", year);
			object.put("Make", make);
			object.put("Model", model);
			object.put("Trim", trim);
			object.put("StandardBody", standardBody);
			object.put("StockNumber", stockNumber);
			object.put("VIN", vin);
			json.put("VehicleObject", object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public Vehicle fromJson(JSONObject json) {
		this.vuid = getFirstString(json, "VUID");
		// Each field is looked up under a "tmpfield_" key and a plain key; getFirstString decides
		// which one is used.
		this.stockNumber = getFirstString(json, "tmpfield_StockNumber",
				"StockNumber");
		this.year = getFirstString(json, "tmpfield_year", "Year");
		this.make = getFirstString(json, "tmpfield_make", "Make");
		this.model = getFirstString(json, "tmpfield_model", "Model");
		this.trim = getFirstString(json, "tmpfield_trim", "Trim");
		this.standardBody = getFirstString(json, "tmpfield_standardbody",
				"Body");
		this.transmission = getFirstString(json, "tmpfield_Transmission",
				"Transmission");
		this.engineDescription = getFirstString(json,
				"tmpfield_EngineDescription", "EngineDescription");
		this.engineCylinders = getFirstString(json, "tmpfield_EngineCylinders",
				"EngineCylinders");
		this.aspirationType = getFirstString(json,
				"tmpfield_EngineAspirationType", "EngineAspirationType");
		this.epaCity = getFirstInteger(json, "tmpfield_epacity", "EPACity");
		this.epaHighway = getFirstInteger(json, "tmpfield_epahighway",
				"EPAHighway");
		this.miles = getFirstInteger(json, "tmpfield_miles", "Miles");
		this.finalPrice = getFirstInteger(json, "tmpfield_Final_Price",
				"Final_Price");
		this.mainImageUrl = getFirstString(json, "tmpfield_main_image_url",
				"main_image_url");
		this.imagesMedium = JsonLists.toList(getFirstJsonArray(json,
				"images_medium"));
		this.images = JsonLists.toList(getFirstJsonArray(json, "images"));
		this.exteriorColor = getFirstString(json, "tmpfield_ExteriorColor",
				"ExteriorColor");
		this.interiorColor = getFirstString(json, "tmpfield_InteriorColor",
				"InteriorColor");
		this.bodyType = getFirstString(json, "StandardBody");
		this.newUsed = getFirstInteger(json, "tmpfield_newUsed",
				"NewUsed");
		this.vin = getFirstString(json, "VIN");
		this.seoUrl = getFirstString(json, "seo_url");
		
		// isNull is true for a missing key or JSON null, and the field is then left unchanged. A
		// string is kept; an array or object sets the field to null.
		if(!json.isNull("equipment")){
			try {
				Object items = json.get("equipment");
				if(items instanceof String){
					this.equipment = (String) items;
				}else{
					this.equipment = null;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		
		// Computing payments
		String[] payments = new String[3];
		// Financed amount is int(price × 1.08) minus the cash down, at 8% a year over 72 months.
		// For price 20000 that is 21600, and with monthly rate 0.08/12 the payment is about 378. A
		// cash down of 1000 leaves 20600 and gives about 361.
		for (int i = 0; i < 3; i++) {
			int monthlyPayment = PaymentCalculator.getInstance()
					.computeMonthlyPayment(finalPrice, 8F, i * 1000, 0, 72,
							8F);
			// Non-positive results, such as for a zero price where the financed amount is 0,
			// become " 0".
			payments[i] = monthlyPayment > 0 ? " " + monthlyPayment : " 0";
		}
		this.payment1 = payments[0];
		this.payment2 = payments[1];
		this.payment3 = payments[2];

		this.doors = getFirstString(json, "Doors");
		this.garageOwners = getFirstInteger(json, "AmountOfGarageOwners");
		// The dealer class comes from App's data. If it cannot be instantiated or is not a Dealer,
		// the throwable is swallowed and dealer keeps its previous value.
		if (json.has("Dealer")) {
			JSONObject dealer = getFirstJsonObject(json, "Dealer");
			if(dealer != null){
				Dealer d = null;
				// create instance of dealer
				try{
					d = (Dealer) (App.getAppData().getDealerClass()).newInstance();
				} catch (Throwable tt) {
					// ignore
				}
				if(d!=null){
					this.dealer = d.fromJson(dealer);
				}
			}
		}

		return this;
	}

	public void setFavorite(boolean isFavorite) {
		this.favorite = isFavorite;
	}

	public boolean isFavorite() {
		return favorite;
	}

	@Override
	public Object parse(JSONObject json) {
		return fromJson(json);
	}

	public String getSeoUrl() {
		return seoUrl;
	}

	public String getPayment1() {
		return payment1;
	}

	public String getPayment2() {
		return payment2;
	}

	public String getPayment3() {
		return payment3;
	}

	public String getVin() {
		return vin;
	}

	public String getVuid() {
		return vuid;
	}

	public String getStockNumber() {
		return stockNumber;
	}

	public String getYear() {
		return year;
	}

	public String getMake() {
		return make;
	}

	public String getModel() {
		return model;
	}

	public String getTrim() {
		return trim;
	}

	public String getStandardBody() {
		return standardBody;
	}

	public String getTransmission() {
		return transmission;
	}

	public String getEngineDescription() {
		return engineDescription;
	}

	public String getEngineCylinders() {
		return engineCylinders;
	}

	public String getAspirationType() {
		return aspirationType;
	}

	public String getEquipment() {
		return equipment;
	}

	public int getEpaCity() {
		return epaCity;
	}

	public int getEpaHighway() {
		return epaHighway;
	}

	public int getMiles() {
		return miles;
	}

	public int getFinalPrice() {
		return finalPrice;
	}

	public String getMainImageUrl() {
		return mainImageUrl;
	}

	public List getImagesMedium() {
		return imagesMedium;
	}

	public List getImages() {
		return images;
	}

	public String getExteriorColor() {
		return exteriorColor;
	}
}
