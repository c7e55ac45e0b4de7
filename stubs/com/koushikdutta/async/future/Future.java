// Stands in for the HTTP/image loader's future (Ion): once the load is done the callback gets
// (exception, result) on the main looper.
package com.koushikdutta.async.future;

import android.os.Handler;
import android.os.Looper;

import bolts.Task;

public class Future<T> {
	final Task<T> task;

	public Future(Task<T> task) {
		this.task = task;
	}

	public void setCallback(FutureCallback<T> callback) {
		task.continueWith(t -> new Handler(Looper.getMainLooper())
				.post(() -> callback.onCompleted(t.getError(), t.getResult())));
	}
}
