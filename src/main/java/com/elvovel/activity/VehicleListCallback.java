/*
 * Handles the result of a vehicle page load for the listing screen. On success it reads "count" as
 * the total number of matches and "vehicles" as the page. The first page builds the adapter and
 * later pages append to it. The paginator text, the show-more button and the footer all depend on
 * how loadedPage compares with selectedIndex.
 */
package com.elvovel.activity;

import android.view.View;

import bolts.Continuation;
import bolts.Task;

import com.elvovel.metrohonda.R;
import com.elvovel.model.Vehicle;

import java.util.List;
import java.util.Map;

class VehicleListCallback implements Continuation {

	final VehicleListingActivity activity;

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public Object then(Task result) {
		// A faulted task only shows the error. hideProgress is reached only on the success branch.
		if (result.isFaulted()) {
			activity.showError(result.getError());
		} else {
			Map returnData = (Map) result.getResult();
			Integer highestIndex = (Integer)returnData.get("count");
			// A count of -1 keeps the previous total.
			if (highestIndex != -1) {
				activity.selectedIndex = highestIndex;
			}
			List<Vehicle> vehicles = (List) returnData.get("vehicles");
			if (vehicles.size() > 0) {
				if (activity.listingAdapter == null) {
                    activity.loadedPage = 0;
					activity.listingAdapter = new VehicleListAdapter(activity,
							activity, R.layout.vehicle_listing_item, vehicles);
                    // On the first page loadedPage is 0, so the footer is added only when the
                    // total exceeds 5 and no footer exists yet.
                    if ((activity.selectedIndex != -1)
                            && (activity.selectedIndex > activity.loadedPage)) {
                        if (activity.selectedIndex > 5) {
                            if (activity.listingView.getFooterViewsCount() == 0) {
                                activity.listingView
                                        .addFooterView(activity.showMoreLayout);
                            }
                        }
                    }
					activity.listingView.setAdapter(activity.listingAdapter);
				} else {
					// Later pages append their rows one at a time to the existing adapter.
					for (Vehicle vehicle : vehicles) {
                        activity.listingAdapter.add(vehicle);
					}
				}
                activity.listingAdapter.notifyDataSetChanged();
                // loadedPage is clamped to the total. Once every row is loaded, a single footer
                // (the show-more layout) is removed.
                activity.loadedPage = activity.listingAdapter.getCount();
                if (activity.loadedPage >= activity.selectedIndex) {
                	activity.loadedPage = activity.selectedIndex;
                	if (activity.listingView.getFooterViewsCount() == 1) {
                        activity.listingView
                                .removeFooterView(activity.showMoreLayout);
                    }
                }
                int moreToShow = 0;
                // Example: a total of 23 with 10 loaded gives 13 remaining, so the button offers
                // 5. With 20 loaded it offers 3.
                if ((activity.selectedIndex - activity.loadedPage) > 5) {
                    moreToShow = 5;
                } else {
                    moreToShow = activity.selectedIndex - activity.loadedPage;
                }
                activity.showMoreButton.setText(String.format(
                                activity.getString(R.string.show_x_more),
                                moreToShow));
                // The paginator string receives the loaded count and the total, e.g. 10 and 23.
                activity.paginatorText.setText(String.format(
                    activity.getString(R.string.results_1_x),activity.loadedPage,activity.selectedIndex));
			} else if (activity.listingAdapter == null) {
				// An empty first page hides the list and the paginator and shows the empty layout
				// instead. An empty later page leaves the rows already loaded in place.
				activity.paginatorText.setVisibility(View.GONE);
				activity.listingView.setVisibility(View.GONE);
				activity.emptyLayout.setVisibility(View.VISIBLE);
			}
			activity.hideProgress();
		}
		// The Continuation result is null, so a chained task gets no value from this step.
		return null;
	}

    /**
     * The callback keeps only the activity and reads and writes that activity's listing state
     * directly.
     */
    VehicleListCallback(VehicleListingActivity activity) {
     this.activity = activity;
    }

}
