/*
 * Exercises the transfer tab of MainActivity and the screens it reaches. These are the
 * HCStationFragment form, the HCStationQuery place search with its per-city history, the DTCX and
 * DTZD map pickers, the four HCMainActivity plan tabs, and HCFAResult with its DTDHLX map. These
 * screens share static state: the current location, Main.currIndex, AppUtil.selectedStation and
 * the form's value1 and value2 JSON points. setUp clears that state before each test. The helpers
 * open the form, wait until the main screen has launched a given screen for a result, run that
 * screen, and pass its result code and intent back to the main screen themselves.
 */
package com.quanezo.bus.transfer;

import static com.quanezo.bus.AppHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import bean.CXXX;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.VehicleInfo;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.google.gson.Gson;
import com.quanezo.bus.R;
import com.quanezo.bus.activity.HCFAResult;
import com.quanezo.bus.activity.HCStationQuery;
import com.quanezo.bus.activity.fragment.HCStationFragment;
import com.quanezo.bus.activity.fragment.HCStationResultFragment1;
import com.quanezo.bus.activity.fragment.HCStationResultFragment2;
import com.quanezo.bus.activity.fragment.HCStationResultFragment3;
import com.quanezo.bus.activity.fragment.HCStationResultFragment4;
import com.quanezo.bus.activity.main.HCMainActivity;
import com.quanezo.bus.activity.main.Main;
import com.quanezo.bus.activity.main.MainActivity;
import com.quanezo.bus.adapter.SearchHistoryAdapter;
import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import util.AppUtil;
import util.AreaLocator;
import util.DTCX;
import util.DTDHLX;
import util.DTZD;

/** The transfer form (tab 3), its pickers and history, the four plan lists, a plan and its map. */
@RunWith(RobolectricTestRunner.class)
public class TransferTest {
	/**
	 * The controller is kept so that a test can pause and resume the main screen. form is the
	 * transfer fragment's root view, and the field lookups use it.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity main;
	private View form;

	@Before
	public void setUp() throws Exception {
		registered();
		// The form's "my position" start and the map pickers' centre come from these coordinates;
		// DTCX, for example, opens at latitude 34.75.
		prefs().edit().putString("lat", "34.7500").putString("lng", "113.6600").commit();
		// These statics outlive a single test, so they are reset here; otherwise a point picked in
		// one test would fill the next test's form.
		AreaLocator.currentLocation = null;
		Main.currIndex = 0;
		AppUtil.selectedStation = "";
		HCStationFragment.value1 = HCStationFragment.value2 = null;
	}

	private void openForm() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
		// tv_guid3 is the tab that shows the transfer form. The fragment is attached
		// asynchronously, hence the wait.
		main.findViewById(R.id.tv_guid3).performClick();
		waitFor(() -> fragment(main, HCStationFragment.class) != null);
		form = fragment(main, HCStationFragment.class).getView();
	}

	private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
		// Searches the top-level fragments and one level of their children, and returns only a
		// fragment whose view exists. It returns null when none matches, which lets waitFor poll
		// it. A child manager's getFragments() may be null, so an empty list stands in for it.
		for (Fragment f : a.getSupportFragmentManager().getFragments()) {
			if (cls.isInstance(f) && f.getView() != null) return cls.cast(f);
			for (Fragment c : f.getChildFragmentManager().getFragments() == null ? Collections.<Fragment>emptyList() : f.getChildFragmentManager().getFragments())
				if (cls.isInstance(c) && c.getView() != null) return cls.cast(c);
		}
		return null;
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The screen the main screen opened last for a result, once it is one of cls. */
	private IntentForResult opened(Class<?> cls) {
		IntentForResult[] r = new IntentForResult[1];
		// getNextStartedActivityForResult removes each entry it returns. Requests for other
		// screens are therefore dropped while polling, and the first one aimed at cls is returned.
		waitFor(() -> (r[0] = shadowOf(main).getNextStartedActivityForResult()) != null
				&& r[0].intent.getComponent().getClassName().equals(cls.getName()));
		return r[0];
	}

	/** Taps a field, searches the place and picks the first answer. */
	private void pick(int field, String keyword) {
		form.findViewById(field).performClick();
		IntentForResult req = opened(HCStationQuery.class);
		// The query screen is built from the main screen's own request intent, so its result
		// matches what the main screen expects.
		HCStationQuery query = Robolectric.buildActivity(HCStationQuery.class, req.intent).setup().get();
		((EditText) query.findViewById(R.id.text)).setText(keyword);
		ListView list = query.findViewById(R.id.hcstationlist);
		// The list swaps to a SearchHistoryAdapter once the search answers, and only then is its
		// first row the found place.
		waitFor(() -> list.getAdapter() instanceof SearchHistoryAdapter);
		shadowOf(list).performItemClick(0);
		shadowOf(main).receiveResult(req.intent, shadowOf(query).getResultCode(), shadowOf(query).getResultIntent());
	}

	private Intent query() {
		// With both points set, changequery launches HCMainActivity for a result. The returned
		// intent carries the places and points that the plan tabs read.
		form.findViewById(R.id.changequery).performClick();
		return opened(HCMainActivity.class).intent;
	}

	private static ListView plans(HCMainActivity plans, Class<? extends Fragment> cls, int page) {
		// Page 0 to 3 selects tv_guid1 to tv_guid4. Each policy's fragment loads its plans on its
		// own, so the wait is for its list to reach the two plans the test data yields.
		plans.findViewById(new int[] {R.id.tv_guid1, R.id.tv_guid2, R.id.tv_guid3, R.id.tv_guid4}[page]).performClick();
		waitFor(() -> fragment(plans, cls) != null);
		ListView list = fragment(plans, cls).getView().findViewById(R.id.main_list);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		return list;
	}

	@Test
	public void formGivesPlansForEachPolicyAndAPlanOpensItsStepsAndMap() throws Exception {
		openForm();
		assertEquals("我的位置", text(form, R.id.stext));
		pick(R.id.rletext, "南湖");
		assertEquals("南湖公园", text(form, R.id.etext));
		HCMainActivity plans = start(query());
		assertEquals("南湖公园", text(plans.getWindow().getDecorView(), R.id.tve));
		ListView time = plans(plans, HCStationResultFragment1.class, 0);
		ListView walk = plans(plans, HCStationResultFragment2.class, 1);
		ListView transfer = plans(plans, HCStationResultFragment3.class, 2);
		ListView noSubway = plans(plans, HCStationResultFragment4.class, 3);
		for (ListView direct : Arrays.asList(time, transfer, noSubway))
			assertEquals(View.INVISIBLE, direct.getAdapter().getView(0, null, direct).findViewById(R.id.tvbusno2).getVisibility());
		View first = walk.getAdapter().getView(0, null, walk);
		assertEquals("第一程公交", text(first, R.id.tvbusno1));
		assertEquals("第二程公交", text(first, R.id.tvbusno2));

		// Switches back to the walk tab before tapping its first plan. The tap stores the route in
		// AppUtil.selectedRoute and starts HCFAResult.
		plans.findViewById(R.id.tv_guid2).performClick();
		shadowOf(walk).performItemClick(0);
		HCFAResult detail = start(opened(plans, HCFAResult.class));
		List<TransitRouteLine.TransitStep> steps = AppUtil.selectedRoute.getAllStep();
		// The walk plan has five steps. The detail screen totals its stations as 4 and its
		// distance as 1.9 km.
		assertEquals(5, steps.size());
		View d = detail.getWindow().getDecorView();
		assertEquals("我的位置", text(d, R.id.tvstart));
		assertEquals("乘坐第二程公交，经过2站", text(d, R.id.tvstation2));
		assertEquals("4站", text(d, R.id.tvsumz));
		assertEquals("1.9公里", text(d, R.id.tvsumjl));

		// Tapping the second walking row opens DTDHLX with two markers and one polyline. It
		// centres on the first way point of step index 2 at zoom 16.
		detail.findViewById(R.id.rlwalk2).performClick();
		DTDHLX map = start(opened(detail, DTDHLX.class));
		BaiduMap m = ((MapView) map.findViewById(R.id.bmapView)).getMap();
		assertEquals(2, m.getMarkers().size());
		assertEquals(1, m.getOverlays().stream().filter(o -> o instanceof Polyline).count());
		LatLng at = steps.get(2).getWayPoints().get(0);
		assertEquals(at.latitude, m.getMapStatus().target.latitude, 1e-9);
		assertEquals(16f, m.getMapStatus().zoom, 0);
	}

	private static Intent opened(android.app.Activity from, Class<?> cls) {
		Intent[] i = new Intent[1];
		// Same polling as the other opened(), but for screens started without a result, and from
		// any activity.
		waitFor(() -> (i[0] = shadowOf(from).getNextStartedActivity()) != null && i[0].getComponent().getClassName().equals(cls.getName()));
		return i[0];
	}

	@Test
	public void formChecksEndStartAndSameAndSwaps() throws Exception {
		openForm();
		form.findViewById(R.id.changequery).performClick();
		// With no end set, the end is reported as missing before anything else is checked.
		assertEquals("请输入终点", ShadowToast.getTextOfLatestToast());
		String mine = HCStationFragment.value1;
		// The swap moves "my position" to the end field and value1's point into value2, and leaves
		// a placeholder as the start.
		form.findViewById(R.id.ivhc).performClick();
		assertEquals("请输入起点", text(form, R.id.stext));
		assertEquals("我的位置", text(form, R.id.etext));
		assertEquals(mine, HCStationFragment.value2);
		form.findViewById(R.id.changequery).performClick();
		assertEquals("请输入起点", ShadowToast.getTextOfLatestToast());
		pick(R.id.rlstext, "南湖");
		pick(R.id.rletext, "南湖");
		form.findViewById(R.id.changequery).performClick();
		assertEquals("起点终点不能一致", ShadowToast.getTextOfLatestToast());
		// After the three refusals, nothing was launched for a result, so no plan screen opened.
		assertNull(shadowOf(main).getNextStartedActivityForResult());
	}

	@Test
	public void historyKeepsAToBOnceOpensItAndClears() throws Exception {
		openForm();
		pick(R.id.rletext, "南湖");
		// The first query goes from my position to the picked place, and the second, after the
		// swap, runs the other way. Both are kept as separate history rows.
		query();
		form.findViewById(R.id.ivhc).performClick();
		query();
		// Pausing and resuming makes the form reload its history list.
		controller.pause().resume();
		ListView history = form.findViewById(R.id.lineslist);
		assertEquals(2, history.getAdapter().getCount());
		assertEquals("我的位置-南湖公园", text(history.getAdapter().getView(0, null, history), R.id.tvtitle));
		shadowOf(history).performItemClick(0);
		Intent again = opened(main, HCMainActivity.class);
		assertEquals("南湖公园", again.getStringExtra("place2"));
		// Tapping a history row starts the plan screen again with the stored place name and its
		// saved point.
		assertEquals(34.733, new Gson().fromJson(again.getStringExtra("value2"), CXXX.Location.class).lat, 1e-6);
		shadowOf(history).performItemClick(1);
		// Confirming the delete dialog clears the whole history, so the list empties and the
		// header tv is hidden.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> history.getAdapter().getCount() == 0);
		assertEquals(View.GONE, form.findViewById(R.id.tv).getVisibility());
	}

	@Test
	public void placeSearchKeepsPickedPlacesWithTheirPointsPerCity() throws Exception {
		openForm();
		pick(R.id.rletext, "南湖");
		form.findViewById(R.id.rlstext).performClick();
		IntentForResult req = opened(HCStationQuery.class);
		HCStationQuery query = Robolectric.buildActivity(HCStationQuery.class, req.intent).setup().get();
		ListView history = query.findViewById(R.id.hcstationlist);
		// The search screen opens with saved rows already listed, and the place picked above is
		// the first row.
		assertEquals(2, history.getAdapter().getCount());
		shadowOf(history).performItemClick(0);
		shadowOf(main).receiveResult(req.intent, shadowOf(query).getResultCode(), shadowOf(query).getResultIntent());
		assertEquals("南湖公园", text(form, R.id.stext));
		// The saved row keeps its point, so picking it restores latitude 34.733 without a new
		// search.
		assertEquals(34.733, new Gson().fromJson(HCStationFragment.value1, CXXX.Location.class).lat, 1e-9);
		prefs().edit().putString("cityname", "洛阳").commit();
		// History is kept per city, so a city with no picks shows no rows.
		assertEquals(0, ((ListView) start(HCStationQuery.class).findViewById(R.id.hcstationlist)).getAdapter().getCount());
		prefs().edit().putString("cityname", "郑州").commit();
		HCStationQuery again = start(HCStationQuery.class);
		ListView list = again.findViewById(R.id.hcstationlist);
		shadowOf(list).performItemClick(1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> list.getAdapter().getCount() == 0);
		// The delete dialog on a saved place clears the list and toasts its confirmation.
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void mapPickerReturnsTheAddressOfTheCentre() throws Exception {
		Address a = new Address(Locale.CHINA);
		a.setLocality("郑州市");
		a.setAddressLine(0, "河南省郑州市金水路8号");
		// The geocoder stub returns one address. The expected value starts at the locality, so the
		// text before "郑州市" in the address line is not kept.
		shadowOf(SDKInitializer.getGeocoder()).setFromLocation(Collections.singletonList(a));
		openForm();
		form.findViewById(R.id.tv2).performClick();
		IntentForResult req = opened(DTCX.class);
		DTCX picker = Robolectric.buildActivity(DTCX.class, req.intent).setup().get();
		assertEquals(34.75, ((MapView) picker.findViewById(R.id.bmapView)).getMap().getMapStatus().target.latitude, 1e-9);
		picker.findViewById(R.id.tvok).performClick();
		waitFor(picker::isFinishing);
		// DTCX finishes with result code 100 and puts the address and coordinates of the map
		// centre in its extras.
		assertEquals(100, shadowOf(picker).getResultCode());
		Intent data = shadowOf(picker).getResultIntent();
		assertEquals("郑州市金水路8号", data.getStringExtra("value"));
		assertEquals(34.75, Double.parseDouble(data.getStringExtra("lat")), 1e-9);
		shadowOf(main).receiveResult(req.intent, 100, data);
		assertEquals("郑州市金水路8号", text(form, R.id.etext));
		CXXX.Location l = new Gson().fromJson(HCStationFragment.value2, CXXX.Location.class);
		// The form writes the picker's coordinates into value2 unchanged, so the comparison allows
		// no tolerance.
		assertEquals(Double.parseDouble(data.getStringExtra("lat")), l.lat, 0);
		assertEquals(Double.parseDouble(data.getStringExtra("lng")), l.lng, 0);
	}

	@Test
	public void nearbyStationsMapPicksTheEnd() throws Exception {
		openForm();
		form.findViewById(R.id.btnmap2).performClick();
		IntentForResult req = opened(DTZD.class);
		// "2" in the qszd extra is the request this form sends from btnmap2, the button that fills
		// the end field.
		assertEquals("2", req.intent.getStringExtra("qszd"));
		DTZD picker = Robolectric.buildActivity(DTZD.class, req.intent).setup().get();
		BaiduMap m = ((MapView) picker.findViewById(R.id.bmapView)).getMap();
		// Exact double equality works here because the marker positions come straight from the
		// fixture station data.
		Marker bridge = m.getMarkers().stream().filter(k -> k.getPosition().latitude == 34.757).findFirst().get();
		m.performMarkerClick(bridge);
		// Tapping the marker's info window picks that station and finishes the picker. The start
		// field is left as it was.
		m.getInfoWindow().performClick();
		assertTrue(picker.isFinishing());
		shadowOf(main).receiveResult(req.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		assertEquals("金水桥", text(form, R.id.etext));
		assertEquals("我的位置", text(form, R.id.stext));
		assertEquals(34.757, new Gson().fromJson(HCStationFragment.value2, CXXX.Location.class).lat, 1e-9);
	}

	private static TransitRouteLine route(VehicleInfo... legs) throws Exception {
		// TransitStep's four-argument constructor is not public, so reflection builds the steps.
		// Each leg is one step at the same point, and a null vehicle gives a step without a bus.
		Constructor<TransitRouteLine.TransitStep> step = TransitRouteLine.TransitStep.class
				.getDeclaredConstructor(int.class, List.class, String.class, VehicleInfo.class);
		step.setAccessible(true);
		TransitRouteLine line = new TransitRouteLine();
		for (VehicleInfo v : legs)
			line.getAllStep().add(step.newInstance(100, Arrays.asList(new LatLng(34.75, 113.66)), "步行", v));
		return line;
	}

	@Test
	public void onlyThreeAndFiveStepPlansAreListedAndTheTappedOneOpens() throws Exception {
		String here = "{\"lat\":34.75,\"lng\":113.66}";
		HCMainActivity plans = start(new Intent(RuntimeEnvironment.getApplication(), HCMainActivity.class)
				.putExtra("place1", "甲").putExtra("place2", "乙").putExtra("value1", here).putExtra("value2", here));
		HCStationResultFragment1 tab = fragment(plans, HCStationResultFragment1.class);
		// The loading dialog closing marks the end of the screen's own request. The list has no
		// adapter until a result arrives.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		ListView list = tab.getView().findViewById(R.id.main_list);
		assertNull(list.getAdapter());
		VehicleInfo bus = new VehicleInfo("9路", 4);
		// The four-step line, and the five-step line with a bus only at index 3, are both left
		// out. That leaves only the three-step line, the same object the tap below must select.
		TransitRouteLine fourSteps = route(null, bus, null, null), walkAtOne = route(null, null, null, bus, null),
				direct = route(null, bus, null);
		TransitRouteResult result = new TransitRouteResult();
		result.getRouteLines().addAll(Arrays.asList(fourSteps, walkAtOne, direct));
		tab.onGetTransitRouteResult(result);
		assertEquals(1, list.getAdapter().getCount());
		shadowOf(list).performItemClick(0);
		assertSame(direct, AppUtil.selectedRoute);
		// The 4 stations of the stub bus show as the detail screen's station total.
		assertEquals("4站", text(start(opened(plans, HCFAResult.class)).getWindow().getDecorView(), R.id.tvsumz));
	}

	@Test
	public void eachPolicysPlansComeBackWhenTheScreenIsRebuilt() throws Exception {
		ActivityController<HCMainActivity> c = Robolectric.buildActivity(HCMainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), HCMainActivity.class).putExtra("place1", "我的位置").putExtra("place2", "南湖公园")
						.putExtra("value1", "{\"lat\":34.75,\"lng\":113.66}").putExtra("value2", "{\"lat\":34.733,\"lng\":113.66}")).setup();
		List<Class<? extends Fragment>> tabs = Arrays.asList(HCStationResultFragment1.class, HCStationResultFragment2.class,
				HCStationResultFragment3.class, HCStationResultFragment4.class);
		for (int page = 0; page < 4; page++) plans(c.get(), tabs.get(page), page);
		// recreate() rebuilds the activity and its fragments, and each tab must again list its two
		// plans.
		c.recreate();
		for (int page = 0; page < 4; page++) plans(c.get(), tabs.get(page), page);
	}

	@Test
	public void withoutTheServerPlansStillComeAndTheTransferCallSaysItTimedOut() throws Exception {
		// With deadPort() in effect, the first tab still lists its two plans, while the timeout
		// toast shows that the transfer call failed.
		deadPort();
		HCMainActivity plans = start(new Intent(RuntimeEnvironment.getApplication(), HCMainActivity.class)
				.putExtra("place1", "我的位置").putExtra("place2", "南湖公园")
				.putExtra("value1", "{\"lat\":34.75,\"lng\":113.66}").putExtra("value2", "{\"lat\":34.733,\"lng\":113.66}"));
		plans(plans, HCStationResultFragment1.class, 0);
		waitFor(() -> "访问超时！请检查您的网络稍后重试。".equals(ShadowToast.getTextOfLatestToast()));
	}
}
