// Stands in for the HTTP/image loader's request builders (Ion): a GET over HttpURLConnection, run on
// a background thread; a bitmap load shows the placeholder, decodes the body with BitmapFactory and
// sets the bitmap into the view on the main thread, unless a newer load into that view has started
// since.
package com.koushikdutta.ion.builder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import bolts.Task;

import com.koushikdutta.async.future.Future;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.WeakHashMap;

public class Builders {
	public static class Any {
		/** The request builder. */
		public static class B {
			final String url;

			public B(String url) {
				this.url = url;
			}

			/** Loads the body as a UTF-8 string. */
			public Future<String> asString() {
				// No cache here: every call makes a new request, unlike Ion.
				return new Future<String>(Task.callInBackground(() -> new String(fetch(), StandardCharsets.UTF_8)));
			}

			/** Loads a bitmap instead. */
			public BF withBitmap() {
				return new BF(this);
			}

			/** Reads the whole body; a status outside 2xx is an IOException. */
			byte[] fetch() throws IOException {
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				try {
					int status = connection.getResponseCode();
					if (status < 200 || status > 299)
						throw new IOException("HTTP " + status + " for " + url);
					try (InputStream in = connection.getInputStream()) {
						return in.readAllBytes();
					}
				} finally {
					connection.disconnect();
				}
			}
		}

		/** The bitmap request builder. */
		public static class BF {
			/** The latest load into each view (main thread only). */
			static final Map<ImageView, BF> latest = new WeakHashMap<>();

			final B request;
			int placeholder;

			public BF(B request) {
				this.request = request;
			}

			/** The drawable shown while loading. */
			public BF placeholder(int placeholderRes) {
				placeholder = placeholderRes;
				return this;
			}

			/** Loads into view (call on the main thread); the future's result is the view. */
			public Future<ImageView> intoImageView(ImageView view) {
				latest.put(view, this);
				if (placeholder != 0)
					view.setImageResource(placeholder);
				return new Future<ImageView>(Task.callInBackground(() -> {
					byte[] body = request.fetch();
					// Decoded at full size, whereas Ion scales the bitmap to the view and caches
					// it.
					Bitmap bitmap = BitmapFactory.decodeByteArray(body, 0, body.length);
					if (bitmap == null)
						throw new IOException("Not an image: " + request.url);
					return bitmap;
				}).onSuccess(t -> {
					if (latest.get(view) == this)
						view.setImageBitmap(t.getResult());
					return view;
				}, Task.UI_THREAD_EXECUTOR));
			}
		}
	}
}
