// Stands in for the image loader's callback under its plain name: the same callback as com.a.a.b.g.
package com.imaging.async.future;

import com.a.a.b.g;

public interface ImageLoadListener extends g {
	void onCompleted(Exception e, Object result);

	@Override
	default void a(Exception e, Object result) {
		onCompleted(e, result);
	}
}
