/*
 * Runs the whole app by hand instead of asserting anything. It connects to port 8102 to see
 * whether a server is there, and starts a BusServer on it if not. It then grants every permission
 * the package requests, sets a GPS fix from launch.lat and launch.lng, and starts either the
 * launcher activity or launch.activity. A loop moves app time on in 100 ms steps and follows each
 * activity the app starts. Once per app second it taps the configured views or pages a ViewPager
 * forward, and it prints the visible texts of each screen it leaves. The final screen is printed
 * and drawn to a PNG.
 */
package com.quanezo.bus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import java.io.FileOutputStream;
import java.net.Socket;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import server.BusServer;

/**
 * Starts the app as a phone would (run: mvn -q test -Dtest=LaunchApp). The server stand-in runs in
 * this JVM on 127.0.0.1:8102 unless something listens there. Follows the screens the app opens for
 * launch.seconds of app time, taps the views named in launch.click (What's new's enter view by
 * default) and prints the texts of each screen; the last one is saved as target/launch.png.
 * -Dlaunch.activity=<class> starts another screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

	@Test
	public void launch() throws Exception {
		// The connection is only a probe and try-with-resources closes it at once. Any failure,
		// normally a refused connection, means nothing listens there, so a BusServer is started on
		// that port.
		try (Socket s = new Socket("127.0.0.1", 8102)) {
			System.out.println("server: the one listening on 127.0.0.1:8102");
		} catch (Exception e) {
			BusServer.start("127.0.0.1", 8102);
			System.out.println("server: stand-in started on 127.0.0.1:8102");
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "8102");
		// requestedPermissions lists every permission the manifest asks for; all of them are
		// granted so permission checks don't stop screens.
		DemoApplication app = (DemoApplication) RuntimeEnvironment.getApplication();
		// a phone grants the manifest's permissions at install (targetSdkVersion 19)
		shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
				android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(Double.parseDouble(System.getProperty("launch.lat", "34.7533")));
		here.setLongitude(Double.parseDouble(System.getProperty("launch.lng", "113.6653")));
		here.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

		String name = System.getProperty("launch.activity", "");
		// An empty launch.activity means the manifest's launcher intent; otherwise the value must
		// be a fully qualified class name for Class.forName.
		Intent intent = name.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
				: new Intent(app, Class.forName(name));
		Activity activity = start(intent);
		// Comma-separated view id names, default ll. An empty value splits to [""], which sets
		// clicked to true up front, so the loop neither taps nor pages.
		String[] clicks = System.getProperty("launch.click", "ll").split(",");
		boolean clicked = clicks.length == 1 && clicks[0].isEmpty();
		// Each step is 100 ms of app time, so the default of 10 seconds gives 100 steps.
		int steps = Integer.parseInt(System.getProperty("launch.seconds", "10")) * 10;
		for (int i = 0; i < steps; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			// The real 30 ms sleep gives background threads time to post their results before the
			// next idle.
			Thread.sleep(30);
			Intent next = shadowOf(app).getNextStartedActivity();
			// Intents without a component, such as implicit ones, are dropped here. A named one
			// replaces the current activity after its texts are printed, and that step does no
			// tapping.
			if (next != null && next.getComponent() != null) {
				print(activity);
				activity = start(next);
				continue;
			}
			// Only steps 9, 19, 29 and so on, once per app second, reach the taps, and none do
			// once a tap has happened.
			if (i % 10 != 9 || clicked) {
				continue;
			}
			for (String id : clicks) {
				// Each name is resolved as an id resource of the app's package, and 0 means no
				// such id. A missing view or one without a click listener is skipped, so the loop
				// tries again a second later. All names are tried in the same round.
				int res = id.isEmpty() ? 0 : app.getResources().getIdentifier(id, "id", app.getPackageName());
				View v = res == 0 ? null : activity.findViewById(res);
				if (v != null && v.hasOnClickListeners()) {
					v.performClick();
					clicked = true;
				}
			}
			// until the view to tap shows, the user swipes a pager (a guide) on by one page a second
			ViewPager pager = clicked ? null : find(activity.getWindow().getDecorView(), ViewPager.class);
			if (pager != null && pager.getAdapter() != null) {
				// Math.min stops at the last page, so later rounds leave the pager there.
				pager.setCurrentItem(Math.min(pager.getCurrentItem() + 1, pager.getAdapter().getCount() - 1));
			}
		}
		print(activity);
		View root = activity.getWindow().getDecorView();
		// Both sizes are raised to at least 1 because Bitmap.createBitmap rejects a zero width or
		// height, which a decor view that was never laid out would give.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// A relative path, resolved against the JVM's working directory.
		try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen saved: target/launch.png");
	}

	private static Activity start(Intent intent) throws Exception {
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/**
	 * Depth-first search in child order that also tests the starting view itself; returns the
	 * first match, or null.
	 */
	private static <T extends View> T find(View v, Class<T> type) {
		if (type.isInstance(v)) {
			return type.cast(v);
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			T found = find(((ViewGroup) v).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static void print(Activity activity) {
		System.out.println("== " + activity.getClass().getName());
		print(activity.getWindow().getDecorView());
	}

	private static void print(View v) {
		// Buttons and EditTexts are TextView subclasses, so their texts print too; hidden,
		// off-screen and empty views are skipped.
		if (v instanceof TextView && v.isShown() && v.getGlobalVisibleRect(new Rect())
				&& ((TextView) v).getText().length() > 0) {
			System.out.println("  [" + v.getClass().getSimpleName() + "] " + ((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
