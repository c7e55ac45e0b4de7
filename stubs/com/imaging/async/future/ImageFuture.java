// Stands in for the image loader's future under its plain name (see com.a.b.d.a_2).
package com.imaging.async.future;

import bolts.Task;

import com.a.b.d.a_2;

public class ImageFuture extends a_2 {
	public ImageFuture(Task<?> task) {
		super(task);
	}

	public void setCallback(ImageLoadListener callback) {
		a(callback);
	}
}
