/*
 * Checks the launch path: the application is App, the launcher intent targets the splash screen,
 * and the splash shows the app name plus a progress dialog with the loading text.
 */
package com.elvovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.widget.TextView;

import com.elvovel.activity.App;
import com.elvovel.activity.LoadingScreenActivity;
import com.elvovel.metrohonda.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class LauncherTest extends AppTestBase {

	@Test
	public void launcherStartsSplashWithLoadingDialog() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof App);
		assertEquals(LoadingScreenActivity.class.getName(), launchIntent().getComponent().getClassName());

		LoadingScreenActivity splash = launch();

		// The title is taken as the first child of the splash screen's content view.
		TextView title = (TextView) ((android.view.ViewGroup) shadowOf(splash).getContentView()).getChildAt(0);
		assertEquals(splash.getString(R.string.app_name), title.getText().toString());
		ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals(splash.getString(R.string.loading), shadowOf(loading).getMessage().toString());
	}
}
