/*
 * Checks the nearby-lines tab, station search with its per-city history, the lines through a
 * station, and the nearby-stations map, all served by the local bus server. setUp registers the
 * user, clears the static fix and tab index, and makes the geocoder answer with one Zhengzhou
 * address. opened waits until the given screen is the latest started, text reads a TextView, and
 * nearbyLines digs the lines list out of the nested fragments.
 */
package com.quanezo.bus.station;

import static com.quanezo.bus.AppHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.quanezo.bus.R;
import com.quanezo.bus.activity.HCLIST;
import com.quanezo.bus.activity.ZD;
import com.quanezo.bus.activity.ZDLines;
import com.quanezo.bus.activity.ZDQuery;
import com.quanezo.bus.activity.fragment.PassLinesFragment;
import com.quanezo.bus.activity.main.Main;
import com.quanezo.bus.activity.main.MainActivity;
import com.quanezo.bus.adapter.CityListAdapter;
import com.quanezo.bus.adapter.PassListAdapter;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import util.AreaLocator;
import util.DTZD;

/** Nearby lines tab, station search, lines through a station, the nearby-stations map. */
@RunWith(RobolectricTestRunner.class)
public class StationTest {
	@Before
	public void setUp() throws Exception {
		registered();
		AreaLocator.currentLocation = null;
		// Main.currIndex is static, so it is reset to keep a tab chosen by an earlier test from
		// leaking into this one.
		Main.currIndex = 0;
		Address a = new Address(Locale.CHINA);
		a.setLocality("郑州市");
		a.setAddressLine(0, "河南省郑州市中原路1号");
		shadowOf(SDKInitializer.getGeocoder()).setFromLocation(Collections.singletonList(a));
	}

	/** The screen the app opened last, once it is one of cls. */
	static Intent opened(Class<?> cls) {
		// getNextStartedActivity removes each intent it returns, so screens started before cls are
		// skipped until cls comes up; the one-element array carries the match out of the lambda.
		Intent[] i = new Intent[1];
		Application app = RuntimeEnvironment.getApplication();
		waitFor(() -> (i[0] = shadowOf(app).getNextStartedActivity()) != null && i[0].getComponent().getClassName().equals(cls.getName()));
		return i[0];
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static ListView nearbyLines(MainActivity main) {
		// The PassLinesFragment sits one level down, among the child fragments of a top-level
		// fragment.
		for (Fragment f : main.getSupportFragmentManager().getFragments())
			for (Fragment c : f.getChildFragmentManager().getFragments())
				if (c instanceof PassLinesFragment) return (ListView) c.getView().findViewById(R.id.main_list);
		throw new AssertionError("no nearby lines tab");
	}

	@Test
	public void nearbyLinesTabListsTheLinesNearMeAndOpensOne() throws Exception {
		locateAt(34.7502, 113.6400);
		MainActivity main = start(MainActivity.class);
		advance(1000);
		ListView list = nearbyLines(main);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		// Row fields 3 and 4 are split across the two name labels, and field 2 becomes the
		// "lineud" extra on tap.
		String[] first = ((PassListAdapter) list.getAdapter()).rows.get(0);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("1", text(row, R.id.tvlinename));
		assertEquals("首末班：06:00-22:00", text(row, R.id.tvcontent));
		assertEquals(first[3] + first[4], text(row, R.id.tvlinenames1) + text(row, R.id.tvlinenames2));
		shadowOf(list).performItemClick(0);
		Intent line = opened(HCLIST.class);
		// The line name gets 路 appended, while "lineno" stays the bare number.
		assertEquals("1路", line.getStringExtra("lineName"));
		assertEquals("1", line.getStringExtra("lineno"));
		assertEquals(first[2], line.getStringExtra("lineud"));
	}

	@Test
	public void emptyAnswerShowsTheRetryImageAndTappingItAsksAgain() throws Exception {
		// City number 0379 gets an empty answer, so the retry image is shown and the list is
		// hidden. Switching back to 0371 before tapping retry makes the second request return
		// rows.
		prefs().edit().putString("cityno", "0379").commit();
		locateAt(34.7502, 113.6400);
		MainActivity main = start(MainActivity.class);
		advance(1000);
		ListView list = nearbyLines(main);
		View retry = main.findViewById(R.id.ivsc);
		waitFor(() -> retry.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, list.getVisibility());
		prefs().edit().putString("cityno", "0371").commit();
		retry.performClick();
		waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() > 0);
		assertEquals(View.GONE, retry.getVisibility());
	}

	@Test
	public void withoutALocationTheTabWaitsAndAsksOnceItHasOne() throws Exception {
		MainActivity main = start(MainActivity.class);
		advance(3000);
		ListView list = nearbyLines(main);
		// Without a fix the tab never sends a request, so the list has no adapter yet.
		assertNull(list.getAdapter());
		locateAt(34.7502, 113.6400);
		// After the fix is set, the clock is moved on in two separate steps before the test waits
		// for rows.
		advance(1000);
		advance(1000);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
	}

	@Test
	public void stationSearchOpensTheStationAndKeepsAHistoryPerCity() throws Exception {
		ZD zd = start(ZD.class);
		zd.findViewById(R.id.rlstationtext).performClick();
		// ZD only starts ZDQuery; the test then builds that screen itself from the captured
		// intent.
		ZDQuery query = start(opened(ZDQuery.class));
		ListView list = query.findViewById(R.id.zdslist);
		// The history list starts empty.
		assertEquals(0, list.getAdapter().getCount());
		((EditText) query.findViewById(R.id.text)).setText("公园");
		// Typing the keyword triggers the search, and the results arrive through a
		// CityListAdapter.
		waitFor(() -> list.getAdapter() instanceof CityListAdapter);
		assertEquals(Arrays.asList("紫荆公园", "南湖公园", "人民公园"), ((CityListAdapter) list.getAdapter()).items);
		shadowOf(list).performItemClick(1);
		assertEquals("南湖公园", opened(ZDLines.class).getStringExtra("station"));

		// A fresh query screen now lists the picked station as its single history row.
		ZDQuery again = start(ZDQuery.class);
		ListView history = again.findViewById(R.id.zdslist);
		assertEquals(1, history.getAdapter().getCount());
		assertEquals("南湖公园", text(history.getAdapter().getView(0, null, history), R.id.tvtitle));
		prefs().edit().putString("cityname", "洛阳").commit();
		// History is kept per city name, so under 洛阳 the list is empty; setting 郑州 again brings
		// back the earlier history for the clear step.
		assertEquals(0, ((ListView) start(ZDQuery.class).findViewById(R.id.zdslist)).getAdapter().getCount());
		prefs().edit().putString("cityname", "郑州").commit();
		again.findViewById(R.id.btnclear).performClick();
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((ListView) again.findViewById(R.id.zdslist)).getAdapter().getCount());
	}

	@Test
	public void linesThroughAStationOpenTheTappedLine() throws Exception {
		ZDLines lines = start(new Intent(RuntimeEnvironment.getApplication(), ZDLines.class).putExtra("station", "中心广场"));
		ListView list = lines.findViewById(R.id.main_list);
		waitFor(() -> list.getAdapter() != null);
		assertEquals("中心广场", text(lines.getWindow().getDecorView(), R.id.tvlinename));
		// The header shows the station name and the number of lines that pass through it.
		assertEquals("有5条线路经过这里", text(lines.getWindow().getDecorView(), R.id.tvresult));
		View row = list.getAdapter().getView(2, null, list);
		assertEquals("2", text(row, R.id.tvlinename));
		assertEquals("首末班：05:30", text(row, R.id.tvcontent));
		assertEquals("开往南湖公园", text(row, R.id.tvlinenames));
		shadowOf(list).performItemClick(2);
		Intent line = opened(HCLIST.class);
		assertEquals("2路", line.getStringExtra("lineName"));
		assertEquals("2", line.getStringExtra("lineno"));
		// For this line the direction extra "lineud" is "0".
		assertEquals("0", line.getStringExtra("lineud"));
	}

	@Test
	public void nearbyStationsMapMarksThemAndOpensTheTappedOne() throws Exception {
		// The map is centred on the stored lat and lng, which is where the 11 nearby stations are
		// found.
		prefs().edit().putString("lat", "34.7500").putString("lng", "113.6600").commit();
		start(ZD.class).findViewById(R.id.btnmap).performClick();
		BaiduMap map = ((MapView) start(opened(DTZD.class)).findViewById(R.id.bmapView)).getMap();
		assertEquals(11, map.getMarkers().size());
		map.performMarkerClick(map.getMarkers().get(1));
		// Tapping a marker opens an info window whose view is a Button labelled with the station
		// name; tapping the window opens that station's lines.
		assertEquals("中心广场", ((Button) map.getInfoWindow().getBitmapDescriptor().getView()).getText().toString());
		map.getInfoWindow().performClick();
		assertEquals("中心广场", opened(ZDLines.class).getStringExtra("station"));
	}

	@Test
	public void nearbyStationsSayWhenThereIsNoLocationNoStationOrNoServer() throws Exception {
		ZD zd = start(ZD.class);
		zd.findViewById(R.id.btnmap).performClick();
		// With no stored lat and lng, the map button only shows a toast saying there is no
		// position.
		waitFor(() -> "暂未获取到您的位置".equals(ShadowToast.getTextOfLatestToast()));
		// A point far from every fixture station gets the no-station toast.
		prefs().edit().putString("lat", "30.0").putString("lng", "110.0").commit();
		zd.findViewById(R.id.changequery).performClick();
		waitFor(() -> "附近暂无站点".equals(ShadowToast.getTextOfLatestToast()));
		// With the server unreachable, the same request ends in the timeout toast.
		deadPort();
		zd.findViewById(R.id.btnmap).performClick();
		waitFor(() -> "访问超时！请检查您的网络稍后重试。".equals(ShadowToast.getTextOfLatestToast()));
	}
}
