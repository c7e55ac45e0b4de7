// Stands in for the obfuscated task class: a thin wrapper that hands the work to bolts.Task.
// Continuations run on bolts' default (immediate) executor.
package a;

import bolts.Task;

import java.util.concurrent.Callable;

public class c {
	final Task<Object> task;

	@SuppressWarnings("unchecked")
	c(Task<?> task) {
		this.task = (Task<Object>) task;
	}

	/** A new completion source. */
	public static n a() {
		return new n();
	}

	/** A task that failed with e. */
	public static c a(Exception e) {
		return new c(Task.forError(e));
	}

	/** Runs callable on a background thread. */
	@SuppressWarnings("unchecked")
	public static c a(Callable callable) {
		return new c(Task.callInBackground(callable));
	}

	/** continueWith */
	public c a(a_2 continuation) {
		return new c(task.continueWith(t -> continuation.a(new c(t))));
	}

	/** onSuccess */
	public c c(a_2 continuation) {
		return new c(task.onSuccess(t -> continuation.a(new c(t))));
	}

	/** onSuccessTask: the continuation returns an a.c. */
	public c d(a_2 continuation) {
		return new c(task.onSuccessTask(t -> {
			c next = (c) continuation.a(new c(t));
			return next == null ? null : next.task;
		}));
	}

	/** isFaulted */
	public boolean d() {
		return task.isFaulted();
	}

	/** The result. */
	public Object e() {
		return task.getResult();
	}

	/** The error. */
	public Exception f() {
		return task.getError();
	}
}
