/*
 * Checks the line and station search box HCQuery. Typed text runs a fuzzy search on the server.
 * Each tapped result is kept in a history that shows when the box is empty, together with a final
 * row that clears it. With the "gjnl" extra the screen becomes a picker: a line row stores its
 * name and number in AppUtil and finishes, while a station row still opens its lines. The helpers
 * here are reused by LineDetailTest for tapping rows and finding started intents.
 */
package com.quanezo.bus.activity;

import static com.quanezo.bus.AppHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import com.quanezo.bus.R;
import com.quanezo.bus.activity.main.MainActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import util.AppUtil;

/** The home tab's line box: line and station search ("FuzzyLine"), history, the picker mode, errors. */
@RunWith(RobolectricTestRunner.class)
public class LineSearchTest {
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		registered();
	}

	static String row(ListView list, int i) {
		// Reads the title of row i from a view freshly built by the adapter, so it works whether
		// or not the row is on screen.
		return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tvtitle)).getText().toString();
	}

	static void tap(ListView list, int i) {
		// The position is also passed as the row id.
		list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
	}

	static HCQuery search(HCQuery q, String text, int rows) {
		Object before = q.resultAdapter;
		q.searchInput.setText(text);
		// The screen replaces its adapter for each result, so the identity check stops an old
		// adapter that happens to have the same count from passing as the new result.
		waitFor(() -> q.resultAdapter != before && q.resultAdapter.getCount() == rows);
		return q;
	}

	static Intent started(Class<?> cls) {
		Intent i;
		// Other activities may have been started along the way. Intents are taken from the queue
		// until one for the wanted class appears, and the ones before it are discarded.
		while (!(i = nextStarted()).getComponent().getClassName().equals(cls.getName())) {
		}
		return i;
	}

	@Test
	public void homeTabSearchOpensLinesAndStationsAndKeepsTheHistoryTillCleared() throws Exception {
		MainActivity main = start(MainActivity.class);
		main.findViewById(R.id.linenameRL).performClick();
		HCQuery q = start(started(HCQuery.class));
		assertEquals(0, q.resultListView.getAdapter().getCount());

		// "1" matches both 1路 and 11路, listed in that order.
		search(q, "1", 2);
		assertEquals("1路", row(q.resultListView, 0));
		assertEquals("11路", row(q.resultListView, 1));
		tap(q.resultListView, 0);
		Intent line = started(HCLIST.class);
		assertEquals("1路", line.getStringExtra("lineName"));
		assertEquals("1", line.getStringExtra("lineno"));

		search(q, "公园", 3);
		assertEquals("紫荆公园", row(q.resultListView, 0));
		tap(q.resultListView, 0);
		assertEquals("紫荆公园", started(ZDLines.class).getStringExtra("station"));

		// Empty text shows the history in the order the entries were opened, followed by the clear
		// row.
		search(q, "", 3);
		assertEquals("1路", row(q.resultListView, 0));
		assertEquals("紫荆公园", row(q.resultListView, 1));
		assertEquals("清空搜索历史", row(q.resultListView, 2));
		tap(q.resultListView, 2);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("要清空记录吗？", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		advance(0);
		assertEquals("清空成功", ShadowToast.getTextOfLatestToast());
		assertEquals(0, q.resultListView.getAdapter().getCount());
		// A new screen is also empty, so clearing emptied the stored history and not only this
		// list.
		assertEquals(0, start(HCQuery.class).resultListView.getAdapter().getCount());
	}

	@Test
	public void tooLongInputIsRefusedAndEnterOpensTheFirstRow() throws Exception {
		HCQuery q = start(HCQuery.class);
		// Six characters are refused as soon as they are typed: a toast is shown and the box is
		// emptied.
		q.searchInput.setText("123456");
		assertEquals("您输入的路线不合法，请重新输入", ShadowToast.getTextOfLatestToast());
		assertEquals("", q.searchInput.getText().toString());

		search(q, "2", 1);
		// Enter opens the first result, and doing so adds it to the history, as a new screen
		// shows.
		q.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertEquals("2路", started(HCLIST.class).getStringExtra("lineName"));
		assertEquals("2路", row(start(HCQuery.class).resultListView, 0));
	}

	@Test
	public void pickerModeReturnsTheTappedLineButNoLineForAStationRow() throws Exception {
		Intent pick = new Intent(app, HCQuery.class).putExtra("gjnl", "1");
		HCQuery q = search(start(pick), "湖", 1);
		tap(q.resultListView, 0);
		// In picker mode a station row does not finish the picker. It opens that station's lines
		// as usual.
		assertFalse(q.isFinishing());
		assertEquals("南湖公园", started(ZDLines.class).getStringExtra("station"));

		search(q, "5", 1);
		tap(q.resultListView, 0);
		// A line row ends the picker and leaves the choice in static AppUtil fields for the caller
		// to read.
		assertTrue(q.isFinishing());
		assertEquals("5路", AppUtil.selectedLineName);
		assertEquals("5", AppUtil.selectedLineNo);
	}

	@Test
	public void noServerGivesTheTimeoutText() throws Exception {
		deadPort();
		HCQuery q = start(HCQuery.class);
		q.searchInput.setText("1");
		waitFor(() -> "访问超时！请检查您的网络稍后重试。".equals(ShadowToast.getTextOfLatestToast()));
	}
}
