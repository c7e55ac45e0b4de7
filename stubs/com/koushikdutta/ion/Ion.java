// Stands in for the HTTP/image loader's entry point (Ion).
package com.koushikdutta.ion;

import android.content.Context;

import com.koushikdutta.ion.builder.Builders;

public class Ion {
	/** The loader; this stand-in needs no context. */
	public static Ion with(Context context) {
		return new Ion();
	}

	/** A GET request for url. */
	public Builders.Any.B load(String url) {
		return new Builders.Any.B(url);
	}
}
