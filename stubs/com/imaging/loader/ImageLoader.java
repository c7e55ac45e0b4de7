// Stands in for the image loader's entry point under its plain name (see com.a.b.q).
package com.imaging.loader;

import android.content.Context;

import com.a.b.q;
import com.imaging.loader.builder.ImageRequestBuilder;

public class ImageLoader extends q {
	public static ImageLoader with(Context context) {
		return new ImageLoader();
	}

	public ImageRequestBuilder load(String url) {
		return new ImageRequestBuilder(url);
	}
}
