// Stands in for the obfuscated future of the HTTP/image loader library: once the load is done the
// callback gets (exception, result) on the main looper.
package com.a.b.d;

import android.os.Handler;
import android.os.Looper;

import bolts.Task;

import com.a.a.b.g;

public class a_2 {
	final Task<?> task;

	public a_2(Task<?> task) {
		this.task = task;
	}

	public void a(g callback) {
		task.continueWith(t -> new Handler(Looper.getMainLooper())
				.post(() -> callback.a(t.getError(), t.getResult())));
	}
}
