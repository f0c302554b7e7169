/*
 * Covers two app-wide handlers. The first is the uncaught-exception handler, which adds a report
 * to Accounts.crashes and then ends the app. The second is the connectivity receiver, which tells
 * the user when the network is lost. Counts are read before acting because Accounts.crashes and
 * ShadowDemoApplication.terminated are static and may already hold entries.
 */
package com.quanezo.bus.home;

import static com.quanezo.bus.AppHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import org.robolectric.RuntimeEnvironment;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import server.Accounts;

/** What runs behind the screens: the crash report and the network-lost notice. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {
	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void anUncaughtExceptionIsReportedAndThenTheAppEnds() throws Exception {
		registered();
		int reports = Accounts.crashes.size(), ended = ShadowDemoApplication.terminated;
		// The exception is thrown on a new thread so that the app's default handler catches it
		// rather than the test runner. join waits up to 10 s for the report and the end.
		Thread t = new Thread(() -> {
			throw new IllegalStateException("boom", new ArithmeticException("root"));
		});
		t.start();
		t.join(10000);
		assertEquals(ended + 1, ShadowDemoApplication.terminated);
		assertEquals(reports + 1, Accounts.crashes.size());
		// The report for this throw sits at the old size. It carries user id 1, the version and
		// device model, and both the exception and its cause.
		JsonObject report = Accounts.crashes.get(reports);
		assertEquals("1", report.get("userid").getAsString());
		String info = report.get("info").getAsString();
		assertTrue(info, info.contains("versionName=1.0") && info.contains("MODEL="));
		assertTrue(info, info.contains("IllegalStateException: boom") && info.contains("ArithmeticException: root"));
	}

	private void network(boolean wifi, boolean mobile) {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Both network types are set before the broadcast, and advance(0) then runs the receiver.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, info(ConnectivityManager.TYPE_WIFI, wifi));
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, info(ConnectivityManager.TYPE_MOBILE, mobile));
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		advance(0);
	}

	private static NetworkInfo info(int type, boolean up) {
		return ShadowNetworkInfo.newInstance(up ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				type, 0, true, up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
	}

	@Test
	public void theNetworkLossIsToldOnlyWhenNeitherWifiNorMobileIsUp() {
		network(false, true);
		network(true, false);
		assertEquals(0, ShadowToast.shownToastCount());
		// With one connection up, of either kind, no toast is shown; only when both are down does
		// the notice appear.
		network(false, false);
		assertEquals("您的网络连接已中断", ShadowToast.getTextOfLatestToast());
	}
}
