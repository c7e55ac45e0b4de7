// Stands in for the obfuscated request builder of the HTTP/image loader library: a GET over
// HttpURLConnection, run on a background thread.
package com.a.b.b;

import bolts.Task;

import com.a.b.d.a_2;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class c {
	final String url;

	public c(String url) {
		this.url = url;
	}

	/** Loads the body as a UTF-8 string. */
	public a_2 a() {
		return new a_2(Task.callInBackground(() -> new String(fetch(), StandardCharsets.UTF_8)));
	}

	/** Loads a bitmap instead. */
	public d c() {
		return new d(this);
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
