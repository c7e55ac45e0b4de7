// Stands in for the obfuscated entry point of the HTTP/image loader library.
package com.a.b;

import android.content.Context;

import com.a.b.b.c;

public class q {
	/** The loader; this stand-in needs no context. */
	public static q a(Context context) {
		return new q();
	}

	/** A GET request for url. */
	public c b(String url) {
		return new c(url);
	}
}
