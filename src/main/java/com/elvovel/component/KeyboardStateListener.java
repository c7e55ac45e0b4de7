package com.elvovel.component;

/**
 * Listener for keyboard events.
 */
public interface KeyboardStateListener {
	/**
	 * Called from measure passes, so it can fire more than once for one keyboard change.
	 */
	void onKeyboardShown();
	void onKeyboardHidden();
}
