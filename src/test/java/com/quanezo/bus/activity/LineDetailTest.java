/*
 * Drives the line detail screen HCLIST and the screens it opens against a server whose clock is
 * fixed at 08:08:18 today. HCLIST keeps the current stations and the chosen alert and route
 * indices in static fields, so setUp resets them and tearDown clears the clock and the location.
 * Refreshes run on a timer, so the tests move time with advance(10000) for the refresh and
 * advance(3000) for the direction lock, then wait for the async result. StreamPool replaces
 * SoundPool, so the alert test can see which stream id the close button stops.
 */
package com.quanezo.bus.activity;

import static com.quanezo.bus.AppHarness.*;
import static com.quanezo.bus.activity.LineSearchTest.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import bean.WZXX;
import bean.bus.PassLineRespBean.PassLine;
import com.baidu.mapapi.map.BaiduMap;
import com.quanezo.bus.R;
import com.quanezo.bus.WaitMes;
import com.quanezo.bus.database.BusLineDatabase;
import com.quanezo.bus.dialog.AlertSoundDialog;
import com.quanezo.bus.dialog.MyDialog;
import com.quanezo.bus.dialog.ZDlistDialog;
import java.time.Clock;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import server.BusServer;
import util.AppUtil;
import util.DTZS5;

/**
 * Line detail ("LineInfo"), live buses ("BusInfo") and their refresh, a station's arrivals and passing
 * lines ("PassLine"), favourites, the arrival alert, the line map, the gps.asp fallback and the errors.
 * The stand-in's clock is 08:08:18: on 1路 towards 东城站 one bus has left 碧水岗 (2490 m along, 252 m
 * before 中心广场) and one has left 未来大道.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LineDetailTest.StreamPool.class)
public class LineDetailTest {
	/**
	 * The Robolectric application, used to build intents and to open the favourites database.
	 */
	private final Context app = RuntimeEnvironment.getApplication();
	private BusServer server;

	/** A SoundPool whose stream ids differ from its sound ids, as on a device, and that records stop(). */
	@Implements(SoundPool.class)
	public static class StreamPool extends ShadowSoundPool {
		/**
		 * The pool that loaded the most recent sound. The alert test uses it to mark the sound as
		 * loaded and check that it played.
		 */
		static StreamPool last;
		/**
		 * Every stream id passed to stop(), in order. The list is static and never cleared, so
		 * tests read only its last entry.
		 */
		static final List<Integer> stopped = new ArrayList<>();

		@Implementation
		protected int load(Context context, int resId, int priority) {
			last = this;
			return super.load(context, resId, priority);
		}

		@Implementation
		protected int _play(int soundId, float left, float right, int priority, int loop, float rate, int player) {
			super._play(soundId, left, right, priority, loop, rate, player);
			// Stream id = 40 + sound id, so a sound id of 1 plays as stream 41. Stopping with the
			// sound id instead of the stream id would record a different number.
			return 40 + soundId;
		}

		@Implementation
		protected void stop(int streamId) {
			stopped.add(streamId);
		}
	}

	@Before
	public void setUp() throws Exception {
		registered();
		server = server();
		ZoneId zone = ZoneId.systemDefault();
		// 08:08:18 puts one bus 252 m before 中心广场 and makes the next departure from the first
		// station 08:10.
		server.clock = Clock.fixed(LocalDate.now().atTime(8, 8, 18).atZone(zone).toInstant(), zone);
		// Both static indices outlive the activity. A value left by an earlier test would start an
		// alert or pick a route on its own.
		HCLIST.selectedIndex = -1;
		HCLIST.routeIndex = -1;
	}

	@After
	public void tearDown() {
		server.clock = Clock.systemDefaultZone();
		AppUtil.currentLocation = null;
	}

	private Intent line(String name, String no) {
		return new Intent(app, HCLIST.class).putExtra("lineName", name).putExtra("lineno", no);
	}

	private HCLIST open(String name, String no) throws Exception {
		HCLIST h = start(line(name, no));
		// The departure-time text is set only when the bus reply has arrived, so a non-empty text
		// means both line and buses are loaded.
		waitFor(() -> h.departTimeText.getText().length() > 0);
		return h;
	}

	private static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	private static View row(ListView list, int i) {
		// Builds the row view from the adapter rather than the ListView, so rows that are off
		// screen can be checked too.
		return list.getAdapter().getView(i, null, list);
	}

	@Test
	public void detailShowsTheLineAndItsBusesAndAStationOpensArrivalsAndPassingLines() throws Exception {
		HCLIST h = open("1路", "1");
		assertEquals("1路", text(h.titleText));
		assertEquals("首末班：06:00", text(h.timeText));
		assertEquals("票价1元", text(h.priceText));
		assertEquals("西郊站", text(h.btnStart));
		assertEquals("东城站", text(h.btnEnd));
		assertEquals("始发站下班车发车时间为08:10", text(h.departTimeText));
		assertEquals(7, h.stationListView.getAdapter().getCount());
		// Bus markers sit at rows 2 and 5, the stations the two buses have just left. Row 3 has
		// none.
		assertEquals(View.VISIBLE, row(h.stationListView, 2).findViewById(R.id.llbus2).getVisibility());
		assertEquals(View.INVISIBLE, row(h.stationListView, 3).findViewById(R.id.llbus2).getVisibility());
		assertEquals(View.VISIBLE, row(h.stationListView, 5).findViewById(R.id.llbus2).getVisibility());

		tap(h.stationListView, 3);
		Intent wait = nextStarted();
		assertEquals("中心广场", wait.getStringExtra("stationname"));
		assertEquals("4", wait.getStringExtra("stationno"));
		assertEquals("始发站下班车发车时间为08:10", wait.getStringExtra("fcsj"));
		WaitMes w = start(wait);
		assertEquals("即将到站", text(w.findViewById(R.id.tvwaitmes1)));
		// The distance is checked as 25x m rather than an exact value, leaving room for how it is
		// rounded.
		assertTrue(text(w.findViewById(R.id.tvdistance1)).matches("25\\d米"));
		// With the shared arrivals cleared, the next 10 s refresh finds no bus for this station
		// and blanks both the text and the distance.
		AppUtil.busArrivals.clear();
		advance(10000);
		assertEquals("暂无候车信息", text(w.findViewById(R.id.tvwaitmes1)));
		assertEquals("", text(w.findViewById(R.id.tvdistance1)));
		assertFalse(w.findViewById(R.id.tvwaitmes2).isShown());
		GridView grid = w.findViewById(R.id.grid);
		waitFor(() -> grid.getAdapter() != null);
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals("2路", ((PassLine) grid.getAdapter().getItem(0)).getLinename());
		assertEquals("11路", ((PassLine) grid.getAdapter().getItem(1)).getLinename());

		// A passing-line tap ends WaitMes with result code 50 and the chosen line. Handing that
		// result to HCLIST makes it reload as 2路.
		grid.performItemClick(null, 0, 0);
		assertTrue(w.isFinishing());
		assertEquals(50, shadowOf(w).getResultCode());
		shadowOf(h).receiveResult(wait, 50, shadowOf(w).getResultIntent());
		waitFor(() -> "北环站".equals(text(h.btnStart)));
		assertEquals("2路", text(h.titleText));
		assertEquals("南湖公园", text(h.btnEnd));
	}

	@Test
	public void theNearestStationIsMarkedAndAFixWithoutAddressIsNoFault() throws Exception {
		// A location without an address or coordinates must leave nearestIndex at -1 and not fail.
		AppUtil.currentLocation = new WZXX();
		assertEquals(-1, open("1路", "1").nearestIndex);
		WZXX here = new WZXX();
		here.setAddr("金水区");
		here.setLatitude("34.7502");
		here.setLontitude("113.6598");
		AppUtil.currentLocation = here;
		HCLIST h = open("1路", "1");
		// These coordinates are closest to 中心广场, row 3, and that row gets the "(附近)" suffix.
		assertEquals(3, h.nearestIndex);
		assertEquals("中心广场(附近)", text(row(h.stationListView, 3).findViewById(R.id.tvstation)));
	}

	@Test
	public void noBusBeforeTheFirstStationGivesNoWaitingInfo() throws Exception {
		HCLIST h = open("1路", "1");
		// Nothing has passed the first station, so its waiting screen has no bus to report.
		tap(h.stationListView, 0);
		WaitMes w = start(nextStarted());
		assertEquals("暂无候车信息", text(w.findViewById(R.id.tvwaitmes1)));
		assertTrue(w.findViewById(R.id.tvwaitmes1).isShown());
	}

	@Test
	public void directionSwitchAndRefreshAreLockedByTheirCountdowns() throws Exception {
		HCLIST h = open("1路", "1");
		// The reverse button swaps start and end and reverses the static station list. It then
		// stays unclickable for 3 s.
		h.findViewById(R.id.llhx).performClick();
		advance(0);
		assertEquals("东城站", text(h.btnStart));
		assertEquals("西郊站", text(h.btnEnd));
		assertEquals("东城站", HCLIST.stations.get(0)[1]);
		assertFalse(h.layoutReverse.isClickable());
		advance(3000);
		assertTrue(h.layoutReverse.isClickable());

		// The refresh button works only once a refresh cycle is running. Afterwards it stays
		// locked for 10 s.
		waitFor(() -> h.isRunning);
		h.findViewById(R.id.llsx).performClick();
		advance(0);
		assertFalse(h.layoutFilter.isClickable());
		advance(10000);
		assertTrue(h.layoutFilter.isClickable());
	}

	@Test
	public void favouriteIsListedAndLeavesTheSearchHistory() throws Exception {
		// Opening the line through search writes it to the search history, which saving it as a
		// favourite then removes.
		HCQuery q = LineSearchTest.search(start(HCQuery.class), "1", 2);
		tap(q.resultListView, 0);
		HCLIST h = start(LineSearchTest.started(HCLIST.class));
		waitFor(() -> h.departTimeText.getText().length() > 0);
		h.findViewById(R.id.llsc).performClick();
		assertEquals("已收藏", text(h.saveText));
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

		SCLIST1 list = start(SCLIST1.class);
		assertEquals(1, list.lines.size());
		assertEquals("1路", list.lines.get(0).getLinename());
		assertEquals("东城站", list.lines.get(0).getXlend());
		// A new search screen shows an empty history, proving the entry was removed from storage
		// and not only hidden.
		assertEquals(0, start(HCQuery.class).resultListView.getAdapter().getCount());

		// A second tap takes the favourite back and removes its database row.
		h.findViewById(R.id.llsc).performClick();
		assertEquals("收藏", text(h.saveText));
		assertEquals(0, new BusLineDatabase(app).queryXlByCity("郑州").getCount());
	}

	@Test
	public void aLineSwitchAfterADirectionSwitchShowsTheNewLineForward() throws Exception {
		HCLIST h = open("1路", "1");
		h.findViewById(R.id.llhx).performClick();
		advance(3000);
		tap(h.stationListView, 3);
		Intent wait = nextStarted();
		WaitMes w = start(wait);
		GridView grid = w.findViewById(R.id.grid);
		waitFor(() -> grid.getAdapter() != null);
		grid.performItemClick(null, 0, 0);
		shadowOf(h).receiveResult(wait, 50, shadowOf(w).getResultIntent());
		waitFor(() -> "北环站".equals(text(h.btnStart)));
		// Two full refresh cycles must keep 2路 in its forward order. A stale reversed flag would
		// flip the station list on a refresh.
		for (int i = 0; i < 2; i++) {
			waitFor(() -> h.isRunning);
			advance(10000);
			assertEquals("北环站", HCLIST.stations.get(0)[1]);
		}
	}

	@Test
	public void favouritesAreKeyedByTheShownDirection() throws Exception {
		// "lineud" "1" opens the reverse direction. The favourite is stored with that direction
		// and its start station, 东城站.
		HCLIST back = start(line("1路", "1").putExtra("lineud", "1"));
		waitFor(() -> back.departTimeText.getText().length() > 0);
		back.findViewById(R.id.llsc).performClick();
		HCLIST h = open("1路", "1");
		assertEquals("收藏", text(h.saveText));
		h.findViewById(R.id.llhx).performClick();
		// Reversing the forward view shows the saved state, because the saved flag follows the
		// direction shown.
		assertEquals("已收藏", text(h.saveText));

		SCLIST1 list = start(SCLIST1.class);
		assertEquals(1, list.lines.size());
		assertEquals("东城站", list.lines.get(0).getXlstart());
		shadowOf((ListView) list.findViewById(R.id.lineslist)).performItemClick(0);
		assertEquals("1", nextStarted().getStringExtra("lineud"));
	}

	@Test
	public void todaysLineIsReadFromTheCacheAndTheBusesFromTheServer() throws Exception {
		// The first open stores today's line. The second open, with no server, still shows all
		// seven stations and fails only on the live buses.
		open("1路", "1").finish();
		deadPort();
		HCLIST h = start(line("1路", "1"));
		assertEquals(7, h.stationListView.getAdapter().getCount());
		assertEquals("西郊站", text(h.btnStart));
		waitFor(() -> "访问超时！请检查您的网络稍后重试。".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void refreshGoesOnAfterAFailedReply() throws Exception {
		HCLIST h = open("1路", "1");
		deadPort();
		advance(10000);
		waitFor(() -> "访问超时！请检查您的网络稍后重试。".equals(ShadowToast.getTextOfLatestToast()));
		// The server comes back with its clock at 08:15, and the next 10 s refresh must succeed
		// and report the 08:20 departure.
		server();
		ZoneId zone = ZoneId.systemDefault();
		server.clock = Clock.fixed(LocalDate.now().atTime(8, 15).atZone(zone).toInstant(), zone);
		advance(10000);
		waitFor(() -> text(h.departTimeText).endsWith("08:20"));
	}

	@Test
	public void alertRingsWhenABusNearsThePickedStationAndCloseStopsTheSound() throws Exception {
		HCLIST h = open("1路", "1");
		// The alert button opens the stop picker. Picking row 3 and returning sets
		// HCLIST.selectedIndex to 3.
		h.findViewById(R.id.lltx).performClick();
		Intent pick = nextStarted();
		ZDlistDialog dialog = start(pick);
		ListView stops = dialog.findViewById(R.id.main_list);
		assertEquals(7, stops.getAdapter().getCount());
		tap(stops, 3);
		assertTrue(dialog.isFinishing());
		shadowOf(h).receiveResult(pick, 0, null);
		assertEquals(3, HCLIST.selectedIndex);

		// The next refresh finds the bus approaching 中心广场 and shows the sound dialog.
		advance(10000);
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertSoundDialog);
		Dialog alert = ShadowDialog.getLatestDialog();
		assertTrue(alert.isShowing());
		assertEquals("车辆即将到站，请您排队上车", text(alert.findViewById(R.id.str)));
		// The sound plays only once the pool reports it loaded, so the test fires that callback by
		// hand.
		StreamPool.last.notifyResourceLoaded(R.raw.hctx, true);
		assertTrue(StreamPool.last.wasResourcePlayed(R.raw.hctx));
		alert.findViewById(R.id.butgb).performClick();
		// 41 is the stream id from _play (40 + sound id 1), so close stopped the stream that was
		// playing. Closing also resets the picked station to -1.
		assertEquals(41, (int) StreamPool.stopped.get(StreamPool.stopped.size() - 1));
		assertFalse(alert.isShowing());
		assertEquals(-1, HCLIST.selectedIndex);
	}

	@Test
	public void mapShowsStationsAndBusesAndAStationMarkerNamesIt() throws Exception {
		HCLIST h = open("1路", "1");
		h.findViewById(R.id.ivdt).performClick();
		Intent map = nextStarted();
		assertEquals(DTZS5.class.getName(), map.getComponent().getClassName());
		DTZS5 d = start(map);
		BaiduMap baidu = ((com.baidu.mapapi.map.MapView) d.findViewById(R.id.bmapView)).getMap();
		// Nine markers: the seven stations plus the two buses. Marker 3 is 中心广场, and tapping it
		// toasts the name.
		waitFor(() -> baidu.getMarkers().size() == 9);
		assertEquals(10, baidu.getOverlays().size());
		baidu.performMarkerClick(baidu.getMarkers().get(3));
		assertEquals("中心广场", ShadowToast.getTextOfLatestToast());

		// Marker 7 is a bus. Its longitude is kept so a later refresh can show that the bus moved.
		double bus = baidu.getMarkers().get(7).getPosition().longitude;
		deadPort();
		advance(10000);
		FutureTask<Void> failed = new FutureTask<>(() -> null);
		// The serial executor runs tasks in order, so once this empty task has run, the failed
		// refresh queued before it has finished. advance(0) then delivers its result on the main
		// looper.
		AsyncTask.SERIAL_EXECUTOR.execute(failed);
		failed.get();
		advance(0);
		server();
		// One minute later the bus has moved east, which a larger longitude on marker 7 shows. It
		// proves that refreshing recovered after the failure.
		server.clock = Clock.offset(server.clock, Duration.ofMinutes(1));
		advance(10000);
		waitFor(() -> baidu.getMarkers().size() == 9 && baidu.getMarkers().get(7).getPosition().longitude > bus);
		d.findViewById(R.id.btnsx).performClick();
		// The refresh button on the map ends it with result code 6.
		assertEquals(6, shadowOf(d).getResultCode());
	}

	@Test
	public void unknownLineShowsTheServersMessageAndClosing() throws Exception {
		HCLIST h = start(line("99路", "99"));
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof MyDialog);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog shows the server's own message for a line it does not have. Its cancel button
		// closes the screen as well.
		assertEquals("暂无该线路信息", text(dialog.findViewById(R.id.str)));
		dialog.findViewById(R.id.butqx).performClick();
		advance(0);
		assertTrue(h.isFinishing());
	}

	@Test
	public void lineWithoutGpsFallsBackToTheBusCompanysPages() throws Exception {
		HCLIST h = start(line("11路", "11"));
		// 11路 has no live data, so the screen shows a list of directions instead of stations and
		// waits for it to become visible and filled.
		waitFor(() -> h.routeListView.getVisibility() == View.VISIBLE && h.routeListView.getAdapter() != null);
		assertEquals("开往：科技园", text(row(h.routeListView, 0).findViewById(R.id.tvcity)));
		assertEquals("开往：中心广场", text(row(h.routeListView, 1).findViewById(R.id.tvcity)));
		tap(h.routeListView, 1);
		Intent stops = nextStarted();
		// The direction tapped is passed on as "fx", which ZdList uses to list that direction's
		// four stops.
		assertEquals("中心广场", stops.getStringExtra("fx"));
		ZdList list = start(stops);
		waitFor(() -> list.listView.getAdapter() != null);
		assertEquals(4, list.listView.getAdapter().getCount());
		tap(list.listView, 1);
		ZdListDetail detail = start(nextStarted());
		waitFor(() -> text(detail.detailText).contains("候车站点：人民公园"));
	}
}
