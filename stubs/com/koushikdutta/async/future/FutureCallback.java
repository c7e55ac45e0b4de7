// Stands in for the HTTP/image loader's callback (Ion): gets the exception (null on success) and the
// result, on the main thread.
package com.koushikdutta.async.future;

public interface FutureCallback<T> {
	void onCompleted(Exception e, T result);
}
