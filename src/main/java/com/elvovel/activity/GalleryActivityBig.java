/*
 * Full-screen image viewer that pages through a list of URLs with next and previous buttons or
 * horizontal swipes, wrapping at both ends. The list is the passed vehicle's medium images. When
 * no vehicle is given it is a plain URL extra instead, and the see-all button is hidden.
 * currentIndex is the only position state: showImage renders it, and the vehicle case restores it
 * after a restart. A tap toggles the counter and buttons together.
 */
package com.elvovel.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvovel.metrohonda.R;
import com.elvovel.model.Vehicle;
import com.elvovel.util.FormatUtils;
import com.elvovel.util.SwipeCallback;
import com.elvovel.util.SwipeGestureListener;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;

import java.util.List;

public class GalleryActivityBig extends Activity implements SwipeCallback {
	/**
	 * Extra keys for the URL list used without a vehicle and for the starting index used in both
	 * cases.
	 */
	public static String EXTRA_URLS = "urls";
	public static String EXTRA_CURRENT = "current";

	private Button nextButton, prevButton, seeAllButton;
	private TextView countView;
	private ImageView imageView;
	private RelativeLayout galleryLayout, countLayout;
	private LinearLayout buttonsLayout;

	ProgressBar loadingBar;

	Vehicle vehicle;

	List urls;

	int currentIndex;
	
	/**
	 * The counter is 1-based, so position 2 of 5 formats _of_ with 3 and 5. Hiding the loading bar
	 * is left to the GalleryImageLoadListener callback, and no_photo fills the view meanwhile.
	 */
	final void showImage(int position) {
		countView.setText(String.format(getString(R.string._of_), position + 1, urls.size()));
		loadingBar.setVisibility(View.VISIBLE);
		Builders.Any.B request;
		request = Ion.with(this).load((String) urls.get(position));
		request.withBitmap().placeholder( R.drawable.no_photo ).intoImageView(imageView)
			.setCallback(new GalleryImageLoadListener(this));
	}

	@Override public void left2right(View v) {
		// Wraps to the last index: from 0 with 5 URLs, the index becomes 4.
		currentIndex--;
		if (currentIndex < 0) {
			currentIndex = urls.size() - 1;
		}
		showImage(currentIndex);
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery);

		galleryLayout = (RelativeLayout) findViewById(R.id.gallery_layout);
		countLayout = (RelativeLayout) findViewById(R.id.count_layout);
		buttonsLayout = (LinearLayout) findViewById(R.id.buttons);
		nextButton = (Button) findViewById(R.id.button_next);
		prevButton = (Button) findViewById(R.id.button_prev);
		seeAllButton = (Button) findViewById(R.id.button_see_all);
		imageView = (ImageView) findViewById(R.id.image);
		loadingBar = (ProgressBar) findViewById(R.id.loading);
		countView = (TextView) findViewById(R.id.count);

		// A vehicle retained across a configuration change is preferred over the intent extra.
		vehicle = (Vehicle) getLastNonConfigurationInstance();
		if(vehicle == null){
			vehicle = (Vehicle) FormatUtils.getExtra(getIntent(), "vehicle", null);
		}

		if (vehicle != null) {
			currentIndex = (Integer) FormatUtils.getExtra(getIntent(), EXTRA_CURRENT, 0);
			// The saved index overrides the intent's start index. The no-vehicle branch never
			// reads it.
			if (savedInstanceState != null) {
				currentIndex = savedInstanceState.getInt("current");
			}
			urls = vehicle.getImagesMedium();
			showImage(currentIndex);
		} else {
			urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
			currentIndex = (Integer) FormatUtils.getExtra(getIntent(), EXTRA_CURRENT, 0);
			showImage(currentIndex);
			seeAllButton.setVisibility( View.GONE );
		}

		nextButton.setOnClickListener(new NextImageClickListener(this));
		prevButton.setOnClickListener(new PreviousImageClickListener(this));
		seeAllButton.setOnClickListener(new OpenGalleryGridClickListener(this));

		SwipeGestureListener touchListener = new SwipeGestureListener(this);
		galleryLayout.setOnTouchListener(touchListener);

		countLayout.setVisibility(View.VISIBLE);
		buttonsLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onTouch(View v) {
		// Both views are hidden only when both are visible. Any mixed state resets both to
		// visible.
		if(countLayout.getVisibility() == View.VISIBLE &&
			buttonsLayout.getVisibility() == View.VISIBLE){
			countLayout.setVisibility(View.INVISIBLE);
			buttonsLayout.setVisibility(View.INVISIBLE);
		}else{
			countLayout.setVisibility(View.VISIBLE);
			buttonsLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override protected void onSaveInstanceState(Bundle state) {
		state.putInt("current", currentIndex);

		super.onSaveInstanceState(state);
	}

	@Override public void right2left(View v) {
		// Wraps to 0 after the last image: index 4 of 5 becomes 0.
		currentIndex++;
		if(currentIndex > urls.size() - 1){
			currentIndex = 0;
		}
		showImage(currentIndex);
	}
	@Override public void top2bottom(View v) {}
	@Override public void bottom2top(View v) {}
}
