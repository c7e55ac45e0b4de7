// Stands in for the obfuscated bitmap request builder of the HTTP/image loader library: shows the
// placeholder, decodes the body with BitmapFactory and sets the bitmap into the view on the main thread,
// unless a newer load into that view has started since.
package com.a.b.b;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import bolts.Task;

import com.a.b.d.a_2;

import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;

public class d {
	/** The latest load into each view (main thread only). */
	static final Map<ImageView, d> latest = new WeakHashMap<>();

	final c request;
	int placeholder;

	public d(c request) {
		this.request = request;
	}

	/** The drawable shown while loading. */
	public d b(int placeholderRes) {
		placeholder = placeholderRes;
		return this;
	}

	/** Loads into view (call on the main thread); the future's result is the view. */
	public a_2 a(ImageView view) {
		return new a_2(load(view));
	}

	protected Task<ImageView> load(ImageView view) {
		latest.put(view, this);
		if (placeholder != 0)
			view.setImageResource(placeholder);
		return Task.callInBackground(() -> {
			byte[] body = request.fetch();
			Bitmap bitmap = BitmapFactory.decodeByteArray(body, 0, body.length);
			if (bitmap == null)
				throw new IOException("Not an image: " + request.url);
			return bitmap;
		}).onSuccess(t -> {
			if (latest.get(view) == this)
				view.setImageBitmap(t.getResult());
			return view;
		}, Task.UI_THREAD_EXECUTOR);
	}
}
