/*
 * Drives CityList against server(). The grids load the cities, a tap stores the chosen city and
 * repoints HttpRequester, and the located-city label uses the address set by geocodeTo. Both a tap
 * and the located label pick a city by name. 开封, which sits in grid2, is refused with 该城市正在建设中....
 * Back is refused until a cityname is stored.
 */
package com.quanezo.bus.home;

import static com.quanezo.bus.AppHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.location.Address;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.TextView;
import bean.base.CityInfoRespBean;
import com.baidu.mapapi.SDKInitializer;
import com.quanezo.bus.R;
import com.quanezo.bus.activity.CityList;
import java.util.Collections;
import java.util.Locale;
import net.api.http.client.HttpRequester;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The city list: cities from the server, picking one, the refused city, the located city, back. */
@RunWith(RobolectricTestRunner.class)
public class CityChoiceTest {
	/**
	 * The geocoder gets this single address as its answer, and its locality is the text the
	 * located-city label is expected to show.
	 */
	static void geocodeTo(String city) {
		Address a = new Address(Locale.CHINA);
		a.setLocality(city);
		a.setAddressLine(0, "河南省" + city + "中原路1号");
		shadowOf(SDKInitializer.getGeocoder()).setFromLocation(Collections.singletonList(a));
	}

	/**
	 * The grid adapter being set marks the city list as loaded.
	 */
	private CityList open() throws Exception {
		server();
		CityList list = start(CityList.class);
		waitFor(() -> grid(list, R.id.grid).getAdapter() != null);
		return list;
	}

	private static GridView grid(CityList list, int id) {
		return (GridView) list.findViewById(id);
	}

	/**
	 * Finds the city by name rather than by position and clicks with the matching child view; the
	 * test fails if the name is missing.
	 */
	private static void tap(GridView grid, String name) {
		for (int i = 0; i < grid.getAdapter().getCount(); i++)
			if (((CityInfoRespBean.City) grid.getAdapter().getItem(i)).getName().equals(name)) {
				grid.performItemClick(grid.getChildAt(i), i, i);
				return;
			}
		fail(name + " not in the grid");
	}

	@Test
	public void pickingACityStoresItAndPointsTheRequesterAtItsServer() throws Exception {
		int port = server().port();
		// the first list comes through the general address (here reached through the proxy setting)
		prefs().edit().putString("ip", "bus.example").putString("port", "80").commit();
		CityList list = open();
		assertEquals("郑州", ((TextView) grid(list, R.id.grid).getChildAt(0).findViewById(R.id.text)).getText());
		assertEquals(1, grid(list, R.id.grid2).getAdapter().getCount());
		tap(grid(list, R.id.grid), "洛阳");
		assertEquals("洛阳", prefs().getString("cityname", ""));
		assertEquals("0379", prefs().getString("cityno", ""));
		// After the pick, requests go to server()'s port instead of the general address stored in
		// prefs.
		assertEquals("http://127.0.0.1:" + port, HttpRequester.serverUrl());
		// Result code 2 together with finishing tells the caller that a city was chosen.
		assertEquals(2, shadowOf(list).getResultCode());
		assertTrue(list.isFinishing());
	}

	@Test
	public void aCityWithoutGpsDataIsRefused() throws Exception {
		CityList list = open();
		tap(grid(list, R.id.grid2), "开封");
		assertEquals("该城市正在建设中...", ShadowToast.getTextOfLatestToast());
		assertEquals("", prefs().getString("cityname", ""));
		assertFalse(list.isFinishing());
	}

	@Test
	public void tappingTheLocatedCityPicksItWhenTheListHasIt() throws Exception {
		locateAt(34.62, 112.45);
		geocodeTo("洛阳市");
		CityList list = open();
		TextView located = (TextView) list.findViewById(R.id.tvloactioncity);
		// The label fills in only after location and geocoding finish, so the test waits for it.
		waitFor(() -> "洛阳市".contentEquals(located.getText()));
		located.performClick();
		assertEquals("0379", prefs().getString("cityno", ""));
		assertTrue(list.isFinishing());
	}

	@Test
	public void theLocatedCityIsRefusedWithoutGpsDataOrIgnoredWhenUnknown() throws Exception {
		locateAt(34.80, 114.35);
		geocodeTo("开封市");
		CityList list = open();
		TextView located = (TextView) list.findViewById(R.id.tvloactioncity);
		waitFor(() -> "开封市".contentEquals(located.getText()));
		located.performClick();
		assertEquals("该城市正在建设中...", ShadowToast.getTextOfLatestToast());
		// A name that is not in the list is ignored: nothing is stored and the list stays open.
		located.setText("上海市");
		located.performClick();
		assertEquals("", prefs().getString("cityno", ""));
		assertFalse(list.isFinishing());
	}

	@Test
	public void backAndTheBackButtonAreRefusedUntilACityIsChosen() throws Exception {
		CityList list = open();
		// Back is refused with a toast while cityname is empty, and btnsx likewise does not finish
		// until a name is stored.
		list.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("请选择城市初始化数据!", ShadowToast.getTextOfLatestToast());
		list.findViewById(R.id.btnsx).performClick();
		assertFalse(list.isFinishing());
		prefs().edit().putString("cityname", "郑州").commit();
		list.findViewById(R.id.btnsx).performClick();
		assertTrue(list.isFinishing());
	}

	@Test
	public void aRecycledGridCellShowsItsOwnCity() throws Exception {
		GridView grid = grid(open(), R.id.grid);
		android.view.View cell = grid.getAdapter().getView(0, null, grid);
		// Cell 0's view is reused for position 1, so it must now show 洛阳 instead of 郑州.
		grid.getAdapter().getView(1, cell, grid);
		assertEquals("洛阳", ((TextView) cell.findViewById(R.id.text)).getText());
	}
}
