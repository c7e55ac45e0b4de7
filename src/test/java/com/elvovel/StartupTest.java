/*
 * Drives the app's launch from the splash screen through its fake webservice and checks the
 * outcomes. A normal start logs a launch event, stores the website's dealers, registers for push
 * and opens home. A failed device-id lookup must not leave a cached id behind. A minimum-version
 * reply must stop start-up at an update dialog. A broken or unreachable webservice must show the
 * error dialog. Each test calls launch(), then either next(...) for the activity that was started
 * or waitForDialog() for the dialog that was shown.
 */
package com.elvovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.Button;

import com.elvovel.activity.App;
import com.elvovel.activity.LoadingScreenActivity;
import com.elvovel.activity.MHHomeActivity;
import com.elvovel.util.DeviceInfo;
import com.google.android.apps.analytics.easytracking.EasyTracker;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephonyManager;

/** Start-up from the launcher: website data, push registration, home; the flash and load-error dialogs. */
public class StartupTest extends AppTestBase {

	@Test
	public void startupStoresWebsiteRegistersDeviceAndOpensHome() {
		// The tracker's event list is shared across launches, so it is cleared first; index 0 is
		// then this launch's event, with the action in slot 1 and the JSON payload in slot 2.
		List<String[]> events = events();
		events.clear();

		LoadingScreenActivity splash = launch();
		assertEquals("AppLaunch", events.get(0)[1]);
		assertTrue(events.get(0)[2].contains("\"UDID\""));

		// next(splash) returns the activity the splash started, and the dealers are checked only
		// after it, so the website data is in place once home opens.
		assertEquals(MHHomeActivity.class, next(splash).getClass());
		assertEquals("Riverside Motors", App.getAppData().getWebsite().getDealers().get(0).getName());
		assertEquals(2, App.getAppData().getWebsite().getDealers().size());

		// No stored id: the device registers in the background, the webservice gets the id and it is stored.
		String deviceId = DeviceInfo.getInstallationId(splash);
		SharedPreferences prefs = splash.getSharedPreferences("LoadingScreenActivity", Context.MODE_PRIVATE);
		// Registration runs off the main thread, so the test polls until the id is stored rather
		// than reading it at once.
		waitFor(() -> prefs.contains("registration_id"));
		String registrationId = prefs.getString("registration_id", null);
		assertTrue(registrationId.startsWith("reg-"));
		// The stored id and the id the webservice holds for this device must be the same value.
		assertEquals(registrationId, server.token(deviceId));

		// Second start: the stored id is sent again, no new registration.
		server.reset();
		// After reset the server holds no token, so any token seen after the next launch must come
		// from that launch.
		assertNull(server.token(deviceId));
		next(launch());
		waitFor(() -> server.token(deviceId) != null);
		// The second start re-sends the stored id unchanged and does not overwrite the preference
		// with a new one.
		assertEquals(registrationId, server.token(deviceId));
		assertEquals(registrationId, prefs.getString("registration_id", null));
	}

	@Test
	public void aStartWhoseDeviceIdLookupFailsLeavesNoEmptyInstallationId() throws Exception {
		// The installation id is cached in a static field, so it is cleared by reflection to
		// simulate a fresh process.
		Field cached = DeviceInfo.class.getDeclaredField("installationId");
		cached.setAccessible(true);
		cached.set(null, null); // a new process, with no INSTALLATION file yet
		new File(RuntimeEnvironment.getApplication().getFilesDir(), "INSTALLATION").delete();
		ShadowTelephonyManager phone = shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class));
		// Without phone-state permission the device-id lookup fails, and the launch is expected to
		// throw.
		phone.setReadPhoneStatePermission(false);
		assertThrows(RuntimeException.class, AppTestBase::launch);

		phone.setReadPhoneStatePermission(true);
		phone.setDeviceId("device-1");
		cached.set(null, null); // the next start
		events().clear();
		next(launch());
		// The UDID reaches the event as the new device id, so the failed start left no id in the
		// cache or the file to shadow it.
		assertTrue(events().get(0)[2].contains("\"UDID\":\"device-1\""));
	}

	@Test
	public void flashReplyShowsItsDialogInsteadOfHome() {
		// The server demands a version newer than the app's, so its reply triggers the update
		// dialog instead of home.
		server.setMinAppVersion("2.0");

		LoadingScreenActivity splash = launch();
		AlertDialog flash = waitForDialog();
		assertEquals("A new version of this app is available. Please update.", shadowOf(flash).getTitle().toString());
		Button later = flash.getButton(DialogInterface.BUTTON_POSITIVE);
		Button update = flash.getButton(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("Later", later.getText().toString());
		assertEquals("Update", update.getText().toString());

		// The dialog's negative button is the one labelled Update; it opens a store VIEW intent.
		update.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent market = shadowOf(splash).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.elvovel.metrohonda", market.getDataString());
		assertNull("home is not opened", shadowOf(splash).getNextStartedActivity());
		// No dealers are stored, so the flash reply stopped start-up before the website data was
		// saved.
		assertTrue("website data not stored", App.getAppData().getWebsite().getDealers().isEmpty());
	}

	@Test
	public void failedWebsiteRequestShowsErrorDialog() throws Exception {
		// A reply that is not JSON: the parse error is shown with its mapped text.
		try (ServerSocket badServer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			// A one-shot fake server accepts a single connection, reads the request head up to the
			// blank line that ends the headers, then answers 200 with a body that is not JSON.
			Thread replier = new Thread(() -> {
				try (Socket socket = badServer.accept(); OutputStream out = socket.getOutputStream()) {
					BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.US_ASCII));
					while (!request.readLine().isEmpty()) {
						// reads the whole request before replying
					}
					// Content-Length 8 matches the eight bytes of the body, so the client reads
					// the whole body and then fails to parse it.
					out.write("HTTP/1.1 200 OK\r\nContent-Length: 8\r\nConnection: close\r\n\r\nnot json".getBytes(StandardCharsets.US_ASCII));
				} catch (IOException e) {
					// the test fails on the missing dialog
				}
			});
			// A daemon thread cannot keep the JVM alive if the app never connects and accept()
			// blocks.
			replier.setDaemon(true);
			replier.start();
			assertErrorDialog(badServer.getLocalPort(), "Webservice error. Please try again later");
		}

		// No server answering: the connection error's own message is shown.
		int closedPort;
		// The port is bound and then released at once, so nothing listens on it and the connection
		// is refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		assertErrorDialog(closedPort, "Connection refused");
	}

	/** Starts the app with its requests routed through 127.0.0.1:port and checks the error dialog. */
	private void assertErrorDialog(int port, String message) {
		ProxySelector original = ProxySelector.getDefault();
		// Every URI is sent through an HTTP proxy on the chosen loopback port, so the app's
		// requests reach the fake server whatever host they name.
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", port)));
			}

			@Override
			public void connectFailed(URI uri, SocketAddress address, IOException e) {
			}
		});
		try {
			LoadingScreenActivity splash = launch();
			AlertDialog error = waitForDialog();
			assertEquals("Oops", shadowOf(error).getTitle().toString());
			assertTrue(shadowOf(error).getMessage().toString(), shadowOf(error).getMessage().toString().contains(message));
			// The progress dialog must be dismissed once the error dialog appears.
			assertFalse("loading dialog hidden", ShadowDialog.getShownDialogs().stream()
					.anyMatch(d -> d instanceof ProgressDialog && d.isShowing()));
			assertNull("home is not opened", shadowOf(splash).getNextStartedActivity());
		} finally {
			// The default selector is global to the JVM, so it is restored even when an assertion
			// fails, keeping later tests off the proxy.
			ProxySelector.setDefault(original);
		}
	}

	private static List<String[]> events() {
		return EasyTracker.getTracker().events;
	}

	private static AlertDialog waitForDialog() {
		// A one-element array lets the polling lambda keep the last dialog it saw.
		AlertDialog[] dialog = new AlertDialog[1];
		// The loading dialog is an AlertDialog too: wait for the one shown after it.
		waitFor(() -> (dialog[0] = ShadowAlertDialog.getLatestAlertDialog()) != null && !(dialog[0] instanceof ProgressDialog)
				&& dialog[0].isShowing());
		return dialog[0];
	}
}
