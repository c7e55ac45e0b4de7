/*
 * Shared harness for app-level tests. One DealerWebservice server lives for the whole JVM and is
 * reset before each test. The helpers chain screens by running the main looper until an activity
 * has started another, then building the started activity from its intent. A test therefore goes
 * launch, then next at each step, and each step blocks for at most about five seconds.
 */
package com.elvovel;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.elvovel.activity.LoadingScreenActivity;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import webservice.DealerWebservice;

/**
 * Runs the app from its launcher activity against the webservice stand-in, on the port that the
 * build reserved and that its "dealer.api.url" setting points DealerApi at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	/**
	 * Static, so every test shares one server; its port comes from the dealer.api.port system
	 * property.
	 */
	protected static final DealerWebservice server = DealerWebservice.start(Integer.getInteger("dealer.api.port"));

	@Before
	public void resetServer() {
		// Runs before every test, so server data a test changes, such as with setCoupons, is reset
		// before the next test.
		server.reset();
	}

	/** The launcher's intent, as the manifest declares it. */
	protected static Intent launchIntent() {
		return RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
	}

	/** Starts the app as the launcher does and returns the loading screen once start-up has run. */
	protected static LoadingScreenActivity launch() {
		// setup drives the activity through create, start and resume, so work that start-up posts
		// has been queued.
		return Robolectric.buildActivity(LoadingScreenActivity.class, launchIntent()).setup().get();
	}

	/** Starts the app and returns the home screen it opens. */
	protected static Activity startHome() {
		return next(launch());
	}

	/** Waits for the activity to start another one, then creates and resumes that one. */
	protected static <T extends Activity> T next(Activity from) {
		Intent[] started = new Intent[1];
		// The one-element array lets the lambda keep the intent it found. getNextStartedActivity
		// removes the intent it returns, so it is captured on the same call that saw it non-null.
		waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
		return open(started[0]);
	}

	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T open(Intent intent) {
		try {
			// The class comes from the intent's component name, so the intent must be explicit; an
			// unknown class fails the test.
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Runs the main looper until the condition holds, while background requests complete. */
	protected static void waitFor(BooleanSupplier condition) {
		// 500 rounds of idle plus a 10 ms sleep cap the wait at about five seconds; the sleep
		// gives background requests time to post their results to the looper.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("timed out");
	}
}
