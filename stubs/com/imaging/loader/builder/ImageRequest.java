// Stands in for the image loader's bitmap request under its plain name (see com.a.b.b.d).
package com.imaging.loader.builder;

import android.widget.ImageView;

import com.a.b.b.c;
import com.a.b.b.d;
import com.imaging.async.future.ImageFuture;

public class ImageRequest extends d {
	public ImageRequest(c request) {
		super(request);
	}

	public ImageRequest placeholder(int placeholderRes) {
		b(placeholderRes);
		return this;
	}

	public ImageFuture into(ImageView view) {
		return new ImageFuture(load(view));
	}
}
