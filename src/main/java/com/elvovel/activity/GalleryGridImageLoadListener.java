/*
 * Ion calls onCompleted once an image load ends, and this callback then hides the spinner of the
 * grid cell it was made for.
 */
package com.elvovel.activity;

import android.view.View;
import android.widget.ImageView;

import com.koushikdutta.async.future.FutureCallback;

/**
 * Image load listener used to hide the progress bar once an image has loaded.
 */
class GalleryGridImageLoadListener implements FutureCallback {

	final GalleryGridAdapter adapter;
	final GalleryGridViewHolder holder;

	/**
	 * holder is the cell holder captured when getView started this load.
	 */
	GalleryGridImageLoadListener(GalleryGridAdapter adapter, GalleryGridViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onCompleted(Exception exception, Object result) {
		// The spinner is hidden whether the load succeeded or failed, and the exception and image
		// are not inspected.
		hideProgressBar(exception, (ImageView) result);
	}

	@SuppressWarnings("javadoc")
	public void hideProgressBar(Exception ex, ImageView image) {
		holder.loading.setVisibility(View.GONE);
	}

}
