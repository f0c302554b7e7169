/*
 * Robolectric tests for the bus alarm, using AppHarness helpers and the harness server. fire runs
 * AlarmReceiver once and returns the service it started, if any; run starts NlService for one
 * reminder with the server clock fixed at 06:01, then lets ten seconds of polling pass. The Pool
 * shadow records the app's SoundPool so tests can finish loading and check looping and release,
 * and overlays reads the views the service added to the window manager.
 */
package com.quanezo.bus;

import static com.quanezo.bus.AppHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import bean.NLXX;
import com.quanezo.bus.database.NearbyCityLineDatabase;
import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import util.AppUtil;

/** The alarm: a due open reminder starts the service, which alerts when the bus is N stops away. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AlarmTest.Pool.class)
public class AlarmTest {
	/** Records the app's sound pool and whether it was released. */
	@Implements(SoundPool.class)
	public static class Pool extends ShadowSoundPool {
		/**
		 * Set whenever the app registers its load listener, so it points to the latest pool.
		 */
		static Pool last;
		static boolean released;

		@Implementation
		protected void setOnLoadCompleteListener(SoundPool.OnLoadCompleteListener listener) {
			super.setOnLoadCompleteListener(listener);
			last = this;
		}

		@Implementation
		protected void release() {
			released = true;
		}
	}

	/**
	 * The after-test hook puts the server clock back on real time, since run fixes it at 06:01.
	 */
	final Context app = RuntimeEnvironment.getApplication();

	@After
	public void clock() throws Exception {
		server().clock = Clock.systemDefaultZone();
	}

	static NLXX reminder(String time, String isopen) {
		NLXX r = new NLXX();
		r.setLine("1路");
		r.setZd("碧水岗");
		r.setLineno("3");
		r.setLineud("0");
		r.setDistance("2站");
		// distance "2站" is how many stops away the bus must be when the alert goes off.
		r.setDistance1("1");
		r.setTime(time);
		r.setIsopen(isopen);
		r.setCity("0371");
		return r;
	}

	/** Today's "d,HHmm" as the app's clock reads it (d 1-7, Monday 1). */
	static String now() {
		String t = AppUtil.currentTime();
		// Day 1 to 7 with Monday as 1, matching the d that scheduleReminder writes.
		return LocalDate.parse(t.substring(0, 8), DateTimeFormatter.BASIC_ISO_DATE).getDayOfWeek().getValue() + "," + t.substring(8, 12);
	}

	Intent fire() {
		new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
	}

	@Test
	public void theAlarmStartsTheServiceOnlyForAnOpenReminderThatIsDue() throws Exception {
		registered();
		new NearbyCityLineDatabase(app).replaceNearbyLine(reminder("07:30", "true"));
		// With no txday for today nothing starts, and "9,0000" matches no day.
		assertNull(fire());
		prefs().edit().putString("txday", "9,0000").commit();
		assertNull(fire());
		prefs().edit().putString("txday", now()).commit();
		Intent service = fire();
		assertEquals(NlService.class.getName(), service.getComponent().getClassName());
		assertTrue(service.getStringExtra("value").contains("\"zd\":\"碧水岗\""));

		new NearbyCityLineDatabase(app).replaceNearbyLine(reminder("07:30", "false"));
		// Once the reminder is closed, the receiver starts nothing and stops the running service.
		assertNull(fire());
		assertEquals(NlService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
	}

	NlService run(NLXX r) throws Exception {
		LocalDateTime six = LocalDate.now().atTime(6, 1);
		server().clock = Clock.fixed(six.atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault());
		Intent intent = new Intent(app, NlService.class).putExtra("value", AppUtil.toJson(r));
		NlService service = Robolectric.buildService(NlService.class, intent).create().startCommand(0, 1).get();
		// Ten one-second steps let the service poll repeatedly before its latest request is
		// awaited.
		for (int i = 0; i < 10; i++) advance(1000);
		waitFor(() -> service.busInfoTask != null && service.busInfoTask.getStatus() == android.os.AsyncTask.Status.FINISHED);
		return service;
	}

	static List<View> overlays(Context c) {
		return ((ShadowWindowManagerImpl) Shadow.extract(c.getSystemService(Context.WINDOW_SERVICE))).getViews();
	}

	@Test
	public void aBusTwoStopsAwayRaisesTheAlertAndClosingItStopsTheSoundAndMovesTheDayOn() throws Exception {
		registered();
		// Every weekday is chosen, and the reminder time is this minute, written as HH:mm.
		prefs().edit().putString("weekday", "0123456").commit();
		String hhmm = AppUtil.currentTime().substring(8, 12);
		NlService service = run(reminder(hhmm.substring(0, 2) + ":" + hhmm.substring(2), "true"));
		waitFor(() -> overlays(service).size() == 1);
		View overlay = overlays(service).get(0);
		assertEquals("最近班车距碧水岗还有2站", ((TextView) overlay.findViewById(R.id.str)).getText().toString());
		// The alert vibrates for 5000 ms and loops its sound (-1) once the sound has loaded.
		assertEquals(5000, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		Pool.last.notifyResourceLoaded(R.raw.start, true);
		assertEquals(-1, Pool.last.getResourcePlaybacks(R.raw.start).get(0).loop);

		overlay.findViewById(R.id.butgb).performClick();
		assertTrue(overlays(service).isEmpty());
		assertTrue(Pool.released);
		LocalDate next = LocalDate.parse(AppUtil.currentTime().substring(0, 8), DateTimeFormatter.BASIC_ISO_DATE).plusDays(1);
		// Closing the alert reschedules it: this minute is not later than now, so scheduleReminder
		// skips today and picks tomorrow.
		assertEquals(next.getDayOfWeek().getValue() + "," + hhmm, prefs().getString("txday", ""));
	}

	@Test
	public void noAlertWhileNoBusIsExactlyNStopsAway() throws Exception {
		registered();
		NLXX r = reminder("07:30", "true");
		r.setDistance("1站");
		NlService service = run(r);
		assertTrue(overlays(service).isEmpty());
		advance(10000);
		// After ten more seconds, 20 or more polls have run and none of them found a bus exactly 1
		// stop away.
		waitFor(() -> service.count >= 20 && service.busInfoTask.getStatus() == android.os.AsyncTask.Status.FINISHED);
		assertTrue(overlays(service).isEmpty());
	}

	@Test
	public void aFailedRequestKeepsThePollGoing() throws Exception {
		registered();
		// With requests failing, the count must still pass 20, which shows a failure does not end
		// polling.
		deadPort();
		Intent intent = new Intent(app, NlService.class).putExtra("value", AppUtil.toJson(reminder("07:30", "true")));
		NlService service = Robolectric.buildService(NlService.class, intent).create().startCommand(0, 1).get();
		for (int i = 0; i < 10; i++) advance(1000);
		waitFor(() -> service.busInfoTask.getStatus() == android.os.AsyncTask.Status.FINISHED);
		advance(10000);
		assertTrue(service.count >= 20);
	}
}
