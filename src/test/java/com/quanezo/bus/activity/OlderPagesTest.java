/*
 * Checks the older tabbed main screen TabTZGG3, using RealTabHost shadows so that its tabs embed
 * page activities inside mainPager. page() finds which embedded page owns a view id, because each
 * page's views are reachable only through that page's own decor view. One test presses buttons on
 * those pages and feeds the scanner result back by hand. Another compares the visibility of the
 * same layout buttons with MainActivity's home page, and the last checks that a destroyed TabTZGG3
 * ignores connectivity broadcasts.
 */
package com.quanezo.bus.activity;

import static com.quanezo.bus.AppHarness.*;
import static com.quanezo.bus.activity.LineSearchTest.started;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.iflytek.ui.RecognizerDialog;
import com.quanezo.bus.R;
import com.quanezo.bus.activity.main.MainActivity;
import com.quanezo.bus.device.RealTabHost;
import com.wyy.twodimcode.CaptureActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import util.AppUtil;
import util.DTZD;

/** The older main screen (TabTZGG3) and its pages HC and HCStation, which share their layouts with the current tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.Spec.class, RealTabHost.Embedded.class})
public class OlderPagesTest {
	/** The embedded page (HC or HCStation) that holds the view: a page's decor view keeps its ids to itself. */
	static Activity page(TabTZGG3 tabs, int id) {
		// The loop has no bound: an id held by neither child runs i past the last child, and
		// getChildAt then returns null, ending in a NullPointerException.
		waitFor(() -> tabs.mainPager.getChildCount() == 2);
		for (int i = 0;; i++)
			if (tabs.mainPager.getChildAt(i).findViewById(id) != null)
				return (Activity) tabs.mainPager.getChildAt(i).findViewById(id).getContext();
	}

	@Test
	public void hcScansListsCouponsFindsNearStationsAndHearsTheLineName() throws Exception {
		// The stored coordinates are what the near-station lookup below starts from.
		registered().edit().putString("lat", "34.7502").putString("lng", "113.6598").commit();
		HC hc = (HC) page(start(TabTZGG3.class), R.id.linenameRL);
		hc.findViewById(R.id.btnsys).performClick();
		Intent capture = started(CaptureActivity.class);
		// The capture stub must be primed before the scanner activity is built. The scanner's own
		// result code and intent are then handed to the page, which opens LLQ on the scanned
		// address.
		CaptureActivity.setNextResult("http://wap.transit.example/scan?id=7");
		Activity scanner = Robolectric.buildActivity(CaptureActivity.class, capture).setup().get();
		shadowOf(hc).receiveResult(capture, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
		assertEquals("http://wap.transit.example/scan?id=7", ShareTest.page(start(started(LLQ.class))).getLastLoadedUrl());

		hc.findViewById(R.id.btnyhq).performClick();
		ListView coupons = start(started(CouponList.class)).findViewById(R.id.main_list);
		// The coupon list fills from the server in the background, so the test waits for its two
		// entries.
		waitFor(() -> coupons.getCount() == 2);

		hc.findViewById(R.id.btnfjzd).performClick();
		started(DTZD.class);
		assertEquals("中心广场", AppUtil.nearStations.get(0)[0]);

		// The recognizer stub answers with a trailing full stop. After advance(100), the line
		// field shows the text without it.
		RecognizerDialog.setNextResult("11路。");
		hc.findViewById(R.id.ivtalk).performClick();
		advance(100);
		assertEquals("11路", ((TextView) hc.findViewById(R.id.linenameRL).findViewById(R.id.t1)).getText().toString());
	}

	@Test
	public void onlyTheOlderPagesShowTheirMicsMapAndButtons() throws Exception {
		registered();
		TabTZGG3 tabs = start(TabTZGG3.class);
		for (int id : new int[] {R.id.ivtalk, R.id.btnsys, R.id.btnyhq, R.id.btnfjzd, R.id.ivtalk1, R.id.ivtalk2})
			assertTrue(page(tabs, id).findViewById(id).isShown());
		assertTrue(page(tabs, R.id.linenameRL).findViewById(R.id.btnmap).isShown());
		MainActivity main = start(MainActivity.class);
		// The parent of linenameRL is the home page view, so the lookups below stay inside that
		// page.
		View home = (View) main.findViewById(R.id.linenameRL).getParent();
		for (int id : new int[] {R.id.ivtalk, R.id.btnmap, R.id.btnsys, R.id.btnyhq, R.id.btnfjzd})
			assertFalse(home.findViewById(id).isShown());
	}

	@Test
	public void aClosedScreenNoLongerHearsTheNetwork() throws Exception {
		registered();
		// The screen is built and then destroyed straight away. The broadcast that follows must
		// add no toast, even after advance(0) lets queued work run.
		Robolectric.buildActivity(TabTZGG3.class).setup().destroy();
		int shown = ShadowToast.shownToastCount();
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		advance(0);
		assertEquals(shown, ShadowToast.shownToastCount());
	}
}
