// Stands in for the obfuscated task completion source: a thin wrapper over bolts.TaskCompletionSource.
package a;

import bolts.TaskCompletionSource;

public class n {
	private final TaskCompletionSource<Object> source = new TaskCompletionSource<Object>();

	/** Its task. */
	public c a() {
		return new c(source.getTask());
	}

	/** Fails the task. */
	public void b(Exception e) {
		source.setError(e);
	}

	/** Completes the task with result. */
	public void b(Object result) {
		source.setResult(result);
	}
}
