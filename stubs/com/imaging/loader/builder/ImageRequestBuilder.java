// Stands in for the image loader's request builder under its plain name (see com.a.b.b.c).
package com.imaging.loader.builder;

import com.a.b.b.c;

public class ImageRequestBuilder extends c {
	public ImageRequestBuilder(String url) {
		super(url);
	}

	public ImageRequest asBitmap() {
		return new ImageRequest(this);
	}
}
