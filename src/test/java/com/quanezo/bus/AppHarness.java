/*
 * Shared set-up for the Robolectric tests: one BusServer per JVM, started on first use and kept in
 * a static field, with each test's app preferences rewritten to reach it. Tests call server() or
 * registered() first, because prefs() returns the preferences of the application Robolectric
 * builds for the current test, and that store starts empty each time. waitFor, advance and
 * nextStarted drive the main looper. That makes three things visible to the test: replies posted
 * by the app's background work, delayed posts, and newly started activities. The two start methods
 * then build the activity that was named.
 */
package com.quanezo.bus;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import org.robolectric.RuntimeEnvironment;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import server.BusServer;

/**
 * What the tests share: one server stand-in per JVM, the app's prefs pointed at it, and waiting for
 * the app's background work.
 */
public final class AppHarness {
	/**
	 * Static, so it outlives the per-test applications; null until server() first runs.
	 */
	private static BusServer server;

	private AppHarness() {
	}

	/** The stand-in (started once, on a free port) with the app's prefs and the HTTP proxy pointed at it. */
	public static synchronized BusServer server() throws Exception {
		// Port 0 asks the OS for any free port; the port it chose is read back through port()
		// below.
		if (server == null) {
			server = BusServer.start("127.0.0.1", 0);
		}
		// This runs on every call, not just the first, because each test gets fresh preferences.
		// The JVM's HTTP proxy settings are also pointed at the server's port.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		// commit() writes synchronously, so ip and port are stored before the activity under test
		// starts.
		prefs().edit().putString("ip", "127.0.0.1").putString("port", String.valueOf(server.port())).commit();
		return server;
	}

	/** The app's "user_info" prefs of this test's application (the app caches the object statically). */
	public static SharedPreferences prefs() {
		// Dropping the app's static reference first keeps a preferences object from an earlier
		// test's application from being handed back.
		DemoApplication.preferences = null;
		return DemoApplication.getPreferences();
	}

	/** A user who already went through the first start: userid, city 郑州 (0371). */
	public static SharedPreferences registered() throws Exception {
		// server() runs first, so ip and port are in place before the user's fields are added to
		// the same store.
		server();
		prefs().edit().putString("userid", "1").putString("cityname", "郑州").putString("cityno", "0371").commit();
		return prefs();
	}

	/** Points the app's prefs at a port of this machine that was just closed, so nothing answers there. */
	public static void deadPort() throws Exception {
		// The socket closes when the try block ends, so the recorded port had a listener a moment
		// ago and has none now; connecting to it fails, which drives the app's error path.
		try (ServerSocket s = new ServerSocket(0)) {
			prefs().edit().putString("ip", "127.0.0.1").putString("port", s.getLocalPort() + "").commit();
		}
	}

	/** The device's last known position. */
	public static void locateAt(double lat, double lng) {
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(lat);
		here.setLongitude(lng);
		here.setTime(System.currentTimeMillis());
		Context app = RuntimeEnvironment.getApplication();
		// Robolectric's location manager shadow then returns this fix from getLastKnownLocation
		// for the GPS provider.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
	}

	/** Runs the main looper (and lets background tasks reply) until the condition holds, at most 10 s. */
	public static void waitFor(BooleanSupplier condition) {
		// The 10 s deadline is wall-clock time; app time moves only through idling and advance.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			// Idling first runs whatever background threads posted to the main thread since the
			// last round, so the condition is tested after those replies are applied. The 20 ms
			// sleep then gives those threads time to progress.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		// fail throws AssertionError, which AccountTest.toast catches so it can report the actual
		// latest toast instead.
		fail("condition not met in 10 s");
	}

	/** Moves the app's clock on (delayed posts run). */
	public static void advance(long millis) {
		// Moves Robolectric's main-looper clock forward by millis and runs every post due by then;
		// advance(0) runs only posts that are already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The next activity the app started (waits for it), or fails. */
	public static Intent nextStarted() {
		// A one-element array is used because a lambda can't assign a local.
		// getNextStartedActivity removes the intent it returns, so each call yields the next one
		// in the order the app started them.
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication())
				.getNextStartedActivity()) != null);
		return next[0];
	}

	/** Starts (creates, starts, resumes) the activity an intent names. */
	public static <T extends Activity> T start(Intent intent) throws Exception {
		// Unchecked cast: the type comes from the caller's variable, so a mismatch surfaces as a
		// ClassCastException at the call site.
		Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/**
	 * Builds the activity from a plain explicit intent with no extras, then runs setup() like the
	 * other overload.
	 */
	public static <T extends Activity> T start(Class<T> cls) {
		return Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup().get();
	}
}
