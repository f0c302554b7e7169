/*
 * Tests startup end to end. Each test first sets the preferences to a state: fresh, registered, or
 * pointing at a closed port. It then starts the launcher activity or MainActivity and moves app
 * time past the splash delay. Finally it checks which screen follows, what the server recorded and
 * what the app stored.
 */
package com.quanezo.bus;

import static com.quanezo.bus.AppHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import org.robolectric.RuntimeEnvironment;
import com.quanezo.bus.activity.Splash;
import com.quanezo.bus.activity.Whatsnew;
import com.quanezo.bus.activity.main.MainActivity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import server.Accounts;

/** The start: Splash → first-run registration → What's new → main screen; later starts; the side menu. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private final Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * The manifest's launcher intent; the tests assign the activity it starts to Splash.
	 */
	private Intent launch() {
		return app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
	}

	@Test
	public void firstStartRegistersThenShowsWhatsNewThenTheMainScreen() throws Exception {
		server();
		Splash splash = start(launch());
		// 3000 ms of app time runs the splash screen's delayed work.
		advance(3000);
		// There is no userid yet, so the splash registers this phone. The test waits until the id
		// the server returned is saved, then checks that the server's device map holds it.
		waitFor(() -> !prefs().getString("userid", "").isEmpty());
		assertTrue(Accounts.devices.containsValue(Long.parseLong(prefs().getString("userid", ""))));
		// The first start also leaves a non-empty dtsj.db in the app's database directory.
		assertTrue(new File(app().getDatabasePath("dtsj.db").getPath()).length() > 0);
		Intent next = nextStarted();
		assertEquals(Whatsnew.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		Whatsnew whatsnew = start(next);
		((ViewPager) whatsnew.findViewById(R.id.whatsnew_viewpager)).setCurrentItem(2);
		// The guide is moved to page index 2 before ll is tapped, and the tap opens MainActivity.
		whatsnew.findViewById(R.id.ll).performClick();
		MainActivity main = start(nextStarted());
		assertTrue(main.findViewById(R.id.viewpager).isShown());
	}

	@Test
	public void laterStartSetsTheReminderAlarmAndOpensTheMainScreen() throws Exception {
		// With a userid and city already saved, the splash goes straight to MainActivity.
		registered();
		start(launch());
		advance(3000);
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
		AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
		// 60000 ms, so the reminder alarm repeats every minute.
		assertEquals(60000, shadowOf(alarms).getNextScheduledAlarm().interval);
	}

	@Test
	public void menuButtonOpensAndClosesTheSideMenu() throws Exception {
		registered();
		MainActivity main = start(MainActivity.class);
		main.findViewById(R.id.home).performClick();
		// mSlidingMenu is static on MainActivity, so it is read from the class, not from the
		// instance.
		assertTrue(MainActivity.mSlidingMenu.isMenuShowing());
		assertTrue(main.findViewById(R.id.llgywm).isShown());
		main.findViewById(R.id.home).performClick();
		assertFalse(MainActivity.mSlidingMenu.isMenuShowing());
	}

	@Test
	public void noServerGivesTheTimeoutMessageAndStaysOnTheSplash() throws Exception {
		deadPort();
		Splash splash = start(launch());
		advance(3000);
		// With the closed port the request fails. The test awaits the timeout toast, then checks
		// that the userid stays empty and the splash does not finish.
		waitFor(() -> "访问超时！请检查您的网络稍后重试。".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", prefs().getString("userid", ""));
		assertFalse(splash.isFinishing());
	}
}
