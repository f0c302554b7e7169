/*
 * Drives the main screen under Robolectric and checks the home tab against the local bus server's
 * fixtures. It covers the located address and the two nearest stations, the announcement ticker
 * and badge, the activity logo, start-up visit logging, the update offer, the city prompt with its
 * three answers, and the shortcut tiles. Every test starts as a registered user fixed at one point
 * whose geocoder answers 郑州市. Tests that change shared server data, such as the Accounts lists or
 * the server clock, put it back in a finally block so later tests see unchanged fixtures.
 */
package com.quanezo.bus.home;

import static com.quanezo.bus.AppHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quanezo.bus.R;
import com.quanezo.bus.activity.CityList;
import com.quanezo.bus.activity.GGZXList;
import com.quanezo.bus.activity.GJNLLIST1;
import com.quanezo.bus.activity.HCQuery;
import com.quanezo.bus.activity.LLQ;
import com.quanezo.bus.activity.SCLIST1;
import com.quanezo.bus.activity.ZDLines;
import com.quanezo.bus.activity.fragment.HCFragment;
import com.quanezo.bus.activity.main.MainActivity;
import com.quanezo.bus.dialog.CityDialog;
import java.io.File;
import java.time.Clock;
import java.time.Instant;
import java.time.ZoneId;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import server.Accounts;
import server.BusServer;
import util.AppUtil;
import util.AreaLocator;

/** The home tab inside the main screen: location and nearest stations, notices, activity logo, version, visit log, city prompt. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
	@Before
	public void atTheWestSuburbOfZhengzhou() throws Exception {
		registered();
		// AreaLocator.currentLocation is static, so a fix left by an earlier test would otherwise
		// carry into this one; clearing it makes each test locate afresh at the point set next.
		AreaLocator.currentLocation = null;
		locateAt(34.7502, 113.6405);
		CityChoiceTest.geocodeTo("郑州市");
	}

	/**
	 * The R.id.frame fragment holds the tabs as child fragments, and the home tab is the
	 * HCFragment among them. Throwing AssertionError makes a missing tab fail the test at once
	 * instead of returning null into later lookups.
	 */
	static View home(MainActivity main) {
		Fragment tabs = main.getSupportFragmentManager().findFragmentById(R.id.frame);
		for (Fragment f : tabs.getChildFragmentManager().getFragments())
			if (f instanceof HCFragment)
				return f.getView();
		throw new AssertionError("no home tab");
	}

	static String text(View v, int id) {
		// The cast fails with ClassCastException if the id names a view that is not a TextView.
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void showsMyAddressAndTheTwoNearestStationsAndRelocates() throws Exception {
		View home = home(start(MainActivity.class));
		// The clock is moved on so the delayed location work can run, and then the test waits
		// until the second station row is filled before reading any fields.
		advance(1000);
		waitFor(() -> !text(home, R.id.tv2).isEmpty());
		assertEquals("河南省郑州市中原路1号", text(home, R.id.tvlocation));
		assertEquals("桐树路口", text(home, R.id.tv1));
		assertEquals("45米", text(home, R.id.d1));
		assertEquals("碧水岗", text(home, R.id.tv2));
		// Tapping the first station row opens ZDLines, with that row's station name passed as the
		// "station" extra.
		home.findViewById(R.id.ll1).performClick();
		Intent lines = nextStarted();
		assertEquals(ZDLines.class.getName(), lines.getComponent().getClassName());
		assertEquals("桐树路口", lines.getStringExtra("station"));

		// Both the fix and the geocoder answer are changed before the relocate button is pressed,
		// so the refreshed address and stations come from the new point.
		locateAt(34.780, 113.660);
		CityChoiceTest.geocodeTo("郑州北环");
		home.findViewById(R.id.btngetlocation).performClick();
		// The label switches to the locating text as soon as the button is clicked, before the
		// clock is advanced.
		assertEquals("正在定位...", text(home, R.id.tvlocation));
		advance(1000);
		waitFor(() -> text(home, R.id.tv1).equals("北环站"));
		assertEquals("河南省郑州北环中原路1号", text(home, R.id.tvlocation));
		// At the new point the nearest station is reported at 0米, and the address now carries the
		// new geocoder locality.
		assertEquals("0米", text(home, R.id.d1));
	}

	@Test
	public void withoutAFixItKeepsLocatingUntilOneComes() throws Exception {
		// With no last known GPS location there is no fix, so after 3 seconds the tab still shows
		// the locating text and no station.
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
		View home = home(start(MainActivity.class));
		advance(3000);
		assertEquals("正在定位...", text(home, R.id.tvlocation));
		assertEquals("", text(home, R.id.tv1));
		locateAt(34.7502, 113.6405);
		// Once a fix exists, moving the clock on lets the repeated location attempt pick it up and
		// fill the stations.
		advance(2000);
		waitFor(() -> text(home, R.id.tv1).equals("桐树路口"));
	}

	@Test
	public void theTickerShowsTheNewestTitleCutTo20Characters() throws Exception {
		// Accounts.announcements returns the list the server serves, so the added entry is visible
		// to the app and must be removed again in finally.
		JsonArray list = Accounts.announcements();
		JsonObject longest = new JsonObject();
		// The title has 22 characters, so the ticker keeps the first 20 and appends "..."; its
		// far-future date makes it the newest entry.
		longest.addProperty("title", "一二三四五六七八九十一二三四五六七八九十廿一");
		longest.addProperty("date", "2099-01-01 00:00:00");
		longest.addProperty("content", "x");
		longest.addProperty("istop", true);
		list.add(longest);
		try {
			View home = home(start(MainActivity.class));
			waitFor(() -> text(home, R.id.tvalert).equals("一二三四五六七八九十一二三四五六七八九十..."));
			home.findViewById(R.id.llalert).performClick();
			Intent detail = nextStarted();
			// The detail screen receives the whole title, including the two characters cut from
			// the ticker.
			assertTrue(detail.getStringExtra("value").contains("廿一"));
		} finally {
			list.remove(longest);
		}
	}

	@Test
	public void anEmptyAnnouncementListShowsNoNotice() throws Exception {
		// A deep copy is kept because the live list is emptied in place; addAll in finally
		// restores the entries for the following tests.
		JsonArray list = Accounts.announcements(), saved = list.deepCopy();
		while (list.size() > 0)
			list.remove(0);
		try {
			View home = home(start(MainActivity.class));
			waitFor(() -> text(home, R.id.tvalert).equals("暂无公告"));
			assertEquals(View.GONE, home.findViewById(R.id.ggnotice).getVisibility());
		} finally {
			list.addAll(saved);
		}
	}

	@Test
	public void theBadgeCountsAnnouncementsAfterTheLastReadOneAndGoesOnOpening() throws Exception {
		View home = home(start(MainActivity.class));
		// The badge appears only once the announcements have loaded, so the test waits for it
		// before tapping.
		waitFor(() -> home.findViewById(R.id.ggnotice).getVisibility() == View.VISIBLE);
		home.findViewById(R.id.btngg).performClick();
		assertEquals(View.GONE, home.findViewById(R.id.ggnotice).getVisibility());
		assertEquals(GGZXList.class.getName(), nextStarted().getComponent().getClassName());

		// Stored as the last-read time, a value later than every fixture announcement leaves
		// nothing to count, so a fresh start must keep the badge hidden.
		prefs().edit().putString("gglasttime", "2024-05-01 10:00:00").commit();
		View later = home(start(MainActivity.class));
		waitFor(() -> text(later, R.id.tvalert).length() > 0);
		// The short advance lets any posted badge update run before the visibility is checked.
		advance(100);
		assertEquals(View.GONE, later.findViewById(R.id.ggnotice).getVisibility());
	}

	@Test
	public void theActivityLogoShowsWhileOneRunsAndOpensItsPageAndGoesWhenItEnds() throws Exception {
		BusServer server = server();
		// The controller is built directly instead of through start so it can be kept for the
		// pause and resume below.
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		View home = home(main.get());
		waitFor(() -> home.findViewById(R.id.ivhdlogo).getVisibility() == View.VISIBLE);
		home.findViewById(R.id.ivhdlogo).performClick();
		assertEquals(LLQ.class.getName(), nextStarted().getComponent().getClassName());
		// Tapping the logo stores the server's activity page in AppUtil.pageUrl before LLQ opens.
		assertEquals("http://127.0.0.1:" + server.port() + "/zzBusHttpServer/active", AppUtil.pageUrl);

		Clock before = server.clock;
		// A far-future server clock puts the running activity in the past; on resume the tab asks
		// again and must hide the logo. The original clock is restored in finally because the
		// server is shared between tests.
		server.clock = Clock.fixed(Instant.parse("2100-01-01T08:00:00Z"), ZoneId.of("Asia/Shanghai"));
		try {
			main.pause().resume();
			waitFor(() -> home.findViewById(R.id.ivhdlogo).getVisibility() == View.GONE);
		} finally {
			server.clock = before;
		}
	}

	@Test
	public void startLogsTheVisitFetchesTheWelcomePictureAndOffersTheNewVersionForDownload() throws Exception {
		// The stored lat and lng are expected back in the visit record the server logs at start.
		prefs().edit().putString("lat", "34.75").putString("lng", "113.66").commit();
		File welcome = new File(AppUtil.baseDir + "main/welcome1.png");
		// The welcome picture is deleted first so that its reappearance proves the start-up
		// download.
		welcome.delete();
		// The visit count is taken before starting, so the new visit is the entry at that index.
		int visits = Accounts.visits.size();
		start(MainActivity.class);
		waitFor(() -> welcome.exists());
		assertEquals(welcome.getPath(), prefs().getString("welcome", ""));
		JsonObject visit = Accounts.visits.get(visits);
		assertEquals("1.0", visit.get("version").getAsString());
		assertEquals("34.75", visit.get("lat").getAsString());
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
		AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("1.1版：线路查询更快，修复了已知问题。", shadowOf(update).getMessage().toString());
		update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Advancing by zero runs the posted task that replaces the update dialog with the progress
		// dialog.
		advance(0);
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		waitFor(() -> !progress.isShowing());
		assertEquals(100, progress.getProgress());
		// The download reaches 100 percent, yet no package file is left in the app directory
		// afterwards.
		assertFalse(new File(AppUtil.baseDir + "手机公交.apk").exists());
	}

	private static CityDialog cityPrompt() {
		// Every shown dialog is scanned, not just the latest, and dismissed ones are skipped
		// through isShowing; null means no prompt is up.
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d instanceof CityDialog && d.isShowing())
				return (CityDialog) d;
		return null;
	}

	@Test
	public void aDifferentCityIsOfferedWithItsThreeAnswers() throws Exception {
		// A geocoded city that differs from the stored one makes the start-up code raise the city
		// prompt.
		CityChoiceTest.geocodeTo("洛阳市");
		start(MainActivity.class);
		waitFor(() -> cityPrompt() != null);
		assertEquals("经系统检测您所在的城市为洛阳市您要重新设置吗?", ((TextView) cityPrompt().findViewById(R.id.str)).getText().toString());
		// cancelButton, confirmButton and hintButton are static fields of CityDialog, so each
		// click reaches the dialog shown most recently.
		CityDialog.cancelButton.performClick();
		assertNull(cityPrompt());

		// The cached fix is cleared before every restart so that each start locates again and
		// reaches the city check.
		AreaLocator.currentLocation = null;
		start(MainActivity.class);
		waitFor(() -> cityPrompt() != null);
		CityDialog.confirmButton.performClick();
		assertNull(cityPrompt());
		assertEquals(CityList.class.getName(), nextStarted().getComponent().getClassName());

		AreaLocator.currentLocation = null;
		start(MainActivity.class);
		waitFor(() -> cityPrompt() != null);
		CityDialog.hintButton.performClick();
		// The hint button stores "1" under "ists", and with that set the fourth start below shows
		// no prompt even after the stations have loaded.
		assertEquals("1", prefs().getString("ists", ""));

		AreaLocator.currentLocation = null;
		View home = home(start(MainActivity.class));
		advance(1000);
		waitFor(() -> !text(home, R.id.tv1).isEmpty());
		assertNull(cityPrompt());
	}

	@Test
	public void theTilesOpenTheirScreens() throws Exception {
		View home = home(start(MainActivity.class));
		// tiles and screens are parallel arrays: a tap on tiles[i] must start screens[i].
		int[] tiles = {R.id.linenameRL, R.id.btnsc, R.id.btnnl};
		Class<?>[] screens = {HCQuery.class, SCLIST1.class, GJNLLIST1.class};
		for (int i = 0; i < tiles.length; i++) {
			home.findViewById(tiles[i]).performClick();
			assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
		}
	}

	@Test
	public void withoutAStoredCityTheCityListOpens() throws Exception {
		// Without a stored city name, starting the main screen opens CityList straight away.
		prefs().edit().remove("cityname").commit();
		start(MainActivity.class);
		assertEquals(CityList.class.getName(), nextStarted().getComponent().getClassName());
	}
}
