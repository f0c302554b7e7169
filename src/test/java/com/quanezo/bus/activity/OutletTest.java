/*
 * Drives the outlet screens through the harness. AreaList loads its areas, and either a tapped
 * area or the nearby row opens WDLIST. WDLIST's nodes then feed DTZS or the next page, and the LCT
 * entry builds three tabs whose intents are started one at a time. Each test waits for screen
 * state that is filled in the background before it asserts. It follows each screen change by
 * reading the next started intent, so a step that starts no activity makes opened() fail.
 */
package com.quanezo.bus.activity;

import static com.quanezo.bus.AppHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TabHost;
import bean.bus.ChannelNodeRespBean.Node;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.quanezo.bus.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;
import util.AppUtil;
import util.DTZS;

/** Service outlets: areas → an area's outlets → the map; nearby outlets paged; the outlet tabs. */
@RunWith(RobolectricTestRunner.class)
public class OutletTest {
	/**
	 * Waits until areaAdapter is set, which marks the area list as loaded, so callers read
	 * screen.areas only after it is filled.
	 */
	static AreaList areas() {
		AreaList screen = start(AreaList.class);
		waitFor(() -> screen.areaAdapter != null);
		return screen;
	}

	static List<String> names(List<Node> nodes) {
		List<String> r = new ArrayList<>();
		for (Node n : nodes) r.add(n.getName());
		return r;
	}

	/**
	 * Checks that the latest started intent targets cls before starting it, so a tap that opened
	 * some other screen fails here rather than at a later cast. The unchecked cast holds only
	 * because of that name check.
	 */
	static <T> T opened(Class<T> cls) throws Exception {
		Intent next = nextStarted();
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return (T) start(next);
	}

	@Test
	public void anAreasOutletsAndOneOnTheMap() throws Exception {
		registered();
		AreaList screen = areas();
		assertEquals(List.of("金水区", "二七区", "中原区"), screen.areas);
		// Position 1 is the second area, so the outlets that follow belong to 二七区.
		shadowOf(screen.listView).performItemClick(1);
		WDLIST outlets = opened(WDLIST.class);
		waitFor(() -> outlets.nodes.size() == 4);
		assertEquals(List.of("二七广场网点", "火车站网点", "大学路网点", "航海路网点"), names(outlets.nodes));
		// The selection is asserted before DTZS is opened, so it is the tap on the first outlet
		// that sets AppUtil.selectedLocation.
		shadowOf(outlets.listView).performItemClick(0);
		assertEquals("二七广场网点", AppUtil.selectedLocation.getName());
		DTZS map = opened(DTZS.class);
		Marker marker = ((MapView) map.findViewById(R.id.bmapView)).getMap().getMarkers().get(0);
		// The marker must match the tapped outlet's coordinates to within 1e-9 degrees.
		assertEquals(34.7530, marker.getPosition().latitude, 1e-9);
		assertEquals(113.6640, marker.getPosition().longitude, 1e-9);
	}

	@Test
	public void nearbyOutletsComeNearestFirstAndTheNextPageAsksTheSameMethod() throws Exception {
		// The stored lat and lng are the point the nearby list is measured from; with them, the
		// first outlet must come first at a distance of 0米.
		registered().edit().putString("lat", "34.7460").putString("lng", "113.6590").commit();
		areas().findViewById(R.id.rlfj).performClick();
		WDLIST outlets = opened(WDLIST.class);
		waitFor(() -> outlets.nodes.size() == 10);
		assertEquals("火车站网点", outlets.nodes.get(0).getName());
		assertEquals("0米", outlets.nodes.get(0).getDistance());
		ListView list = outlets.listView;
		// Scrolling to the last row and then reporting scroll state 0 (idle) is what asks for the
		// next page. The advance lets the selection settle before the listener is called.
		list.setSelection(list.getCount() - 1);
		advance(100);
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, 0);
		// The first page held 10 outlets, and the second page adds 2 after them in order, giving
		// 12.
		waitFor(() -> outlets.nodes.size() == 12);
		assertEquals(List.of("花园路网点", "东风路网点"), names(outlets.nodes.subList(10, 12)));
	}

	@Test
	public void theOutletEntryOpensAnnouncementShopAndOutletTabs() throws Exception {
		registered();
		AreaList screen = areas();
		// Here progressBar is the entry to the outlet tabs: it has to be shown and clickable to
		// open LCT.
		assertTrue(screen.progressBar.isShown());
		screen.progressBar.performClick();
		LCT tabs = opened(LCT.class);
		ShadowTabHost host = shadowOf((TabHost) tabs.findViewById(R.id.mytabhost));
		assertEquals("公告", shadowOf(host.getSpecByTag("tab1")).getIndicatorLabel());
		// Each tab's content intent is read from its spec and started directly, so its list can be
		// checked.
		Intent shops = shadowOf(host.getSpecByTag("tab3")).getContentAsIntent();
		Intent outlets = shadowOf(host.getSpecByTag("tab2")).getContentAsIntent();
		assertEquals(GGZXList.class.getName(), shadowOf(host.getSpecByTag("tab1")).getContentAsIntent().getComponent().getClassName());

		WDLIST1 own = start(shops);
		waitFor(() -> own.nodes.size() == 2);
		assertEquals(List.of("自营店总店", "自营店西区店"), names(own.nodes));
		WDLIST all = start(outlets);
		waitFor(() -> all.nodes.size() == 3);
		assertEquals("合作超市", all.nodes.get(2).getName());
		// LCT.progressBar is static, so it is read through the class after both tab lists have
		// loaded.
		assertFalse(LCT.progressBar.isShown());
	}

	@Test
	public void anAreaWithoutOutletsListsNoneAndNoServerSaysSo() throws Exception {
		registered();
		// Uses an area with no outlets. busAdapter being set shows that the load finished, and the
		// list must then have zero rows.
		WDLIST none = start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), WDLIST.class)
				.putExtra("areaname", "管城区").putExtra("type", "fj"));
		waitFor(() -> none.busAdapter != null);
		assertEquals(0, none.listView.getCount());
		// After deadPort the area request times out, so the timeout toast appears and areaAdapter
		// stays null.
		deadPort();
		AreaList screen = start(AreaList.class);
		waitFor(() -> "访问超时！请检查您的网络稍后重试。".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(screen.areaAdapter);
	}
}
