/*
 * Lists inventory vehicles that match a SearchFilter passed in the intent. onCreate binds views,
 * sets the filter's window to the first five records, wires listeners and picks the no-results
 * wording. It then calls clearCurrentActivity, which shows loading and requests the inventory,
 * handing the result to VehicleListCallback. specialsAction narrows the same filter to specials
 * and reloads. onBackPressed returns the possibly changed filter to the caller.
 */
package com.elvovel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;



import com.elvovel.metrohonda.R;
import com.elvovel.util.FormatUtils;
import com.elvovel.util.SearchFilter;

public class VehicleListingActivity
  extends BaseActivity
{
  /**
   * Five records per page, the same number onCreate writes into filter.limitEnd.
   */
  private final int pageSize = 5;
  VehicleListAdapter listingAdapter;
  private LayoutInflater inflater;
  SearchFilter filter;
  private TextView noResultsTitle;
  private TextView noResultsText1;
  private TextView noResultsText2;
  private Button noResultsButton;
  ListView listingView;
  private Button refineButton;
  private Button sortButton;
  private Button specialsButton;
  private Button garageButton;
  LinearLayout showMoreLayout;
  Button showMoreButton;
  TextView paginatorText;
  int loadedPage;
  LinearLayout emptyLayout;
  int selectedIndex = -1;

  /**
   * Reloads with the filter as it stands, so callers set limitStart first, as onCreate and
   * specialsAction do.
   */
  final void clearCurrentActivity()
  {
    showLoading();
    App.getAppData().getApi().getInventory(this, this.filter).continueWith(new VehicleListCallback(this));
  }

  @Override
  public void onBackPressed()
  {
    // setResult must precede super.onBackPressed, which finishes the activity. The filter,
    // including any specials change made here, returns as RESULT_OK to a caller that started this
    // for a result, such as KeywordSearchClickListener.
    setResult(RESULT_OK, new Intent().putExtra("filter", this.filter));
    super.onBackPressed();
  }

  @Override
  public void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    setContentView(R.layout.vehicle_listing);
    this.inflater = ((LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE));
    this.listingView = ((ListView)findViewById(R.id.list_vehicle_listing));
    this.refineButton = ((Button)findViewById(R.id.button_refine));
    this.sortButton = ((Button)findViewById(R.id.button_sort));
    this.specialsButton = ((Button)findViewById(R.id.button_specials));
    this.garageButton = ((Button)findViewById(R.id.button_garage));
    this.paginatorText = ((TextView)findViewById(R.id.paginator));
    // Inflated with no parent, so this footer is detached from the content layout.
    this.showMoreLayout = ((LinearLayout)this.inflater.inflate(R.layout.button_show_more, null));
    this.showMoreButton = ((Button)this.showMoreLayout.findViewById(R.id.button_show_more));
    this.emptyLayout = ((LinearLayout)findViewById(R.id.layout_listing_empty));
    this.noResultsTitle = ((TextView)findViewById(R.id.no_results_title));
    this.noResultsText1 = ((TextView)findViewById(R.id.no_results_text1));
    this.noResultsText2 = ((TextView)findViewById(R.id.no_results_text2));
    this.noResultsButton = ((Button)findViewById(R.id.no_results_button));
    this.paginatorText.setVisibility(View.VISIBLE);
    this.listingView.setVisibility(View.VISIBLE);
    this.emptyLayout.setVisibility(View.GONE);
    // A "filter" extra is required, because every later line dereferences it. limitStart 0 and
    // limitEnd 5 request the first page.
    this.filter = ((SearchFilter)FormatUtils.getExtra(getIntent(), "filter", null));
    this.filter.limitStart = 0;
    this.filter.limitEnd = 5;
    this.showMoreButton.setOnClickListener(new PagingNextClickListener(this));
    this.refineButton.setOnClickListener(new DoneClickListener(this));
    // The specials button is enabled only while no special criterion is set.
    this.specialsButton.setEnabled(this.filter.criteria.special == null);
    this.sortButton.setOnClickListener(new SortClickListener(this));
    this.garageButton.setOnClickListener(new OpenMyGarageListener(this));
    // A special of "1" selects the specials wording for the empty-result panel. Any other value,
    // including null, uses the general inventory wording.
    if ((this.filter.criteria.special != null) && (this.filter.criteria.special.equals("1")))
    {
      this.noResultsTitle.setText(R.string.no_results_specials_listing_title);
      this.noResultsText1.setText(R.string.no_results_specials_listing_text1);
      this.noResultsText2.setText(R.string.no_results_specials_listing_text2);
      this.noResultsButton.setText(R.string.no_results_specials_listing_button);
    }
    else
    {
      this.noResultsTitle.setText(R.string.no_results_vehicle_listing_title);
      this.noResultsText1.setText(R.string.no_results_vehicle_listing_text1);
      this.noResultsText2.setText(R.string.no_results_vehicle_listing_text2);
      this.noResultsButton.setText(R.string.no_results_vehicle_listing_button);
    }
    this.noResultsButton.setOnClickListener(new OpenInventoryListener(this));
    clearCurrentActivity();
  }

  public void specialsAction(View view)
  {
    // Disabling the button stops specials being applied twice. Paging restarts at limitStart 0
    // while limitEnd keeps its value, and listingAdapter is cleared before the reload.
    this.specialsButton.setEnabled(false);
    this.filter.criteria.special = "1";
    this.filter.limitStart = 0;
    this.listingAdapter = null;
    clearCurrentActivity();
  }
}
