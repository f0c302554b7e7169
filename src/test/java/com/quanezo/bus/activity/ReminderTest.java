/*
 * Walks one bus-arrival reminder through its whole life. GJNLLIST1 starts the Gjnl editor, which
 * hands off to HCQuery for the line and gets it back by result. The editor then fills in station,
 * distance, time and repeat days and saves one row in NearbyCityLineDatabase. The list reads that
 * row back on a result, switches it on, reopens the editor and deletes it by long press. The
 * database row and the weekday and txday preferences are the shared state the test checks.
 */
package com.quanezo.bus.activity;

import static com.quanezo.bus.AppHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import com.quanezo.bus.R;
import com.quanezo.bus.database.NearbyCityLineDatabase;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import util.AppUtil;

/** Bus-arrival reminders: made in the editor, listed, switched on, edited, deleted. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
	/**
	 * Reads the reminder rows for city 0371 and moves to the first. On an empty table moveToFirst
	 * returns false, so then only getCount should be read.
	 */
	static Cursor row() {
		Cursor c = new NearbyCityLineDatabase(RuntimeEnvironment.getApplication()).queryNearbyByCity("0371");
		c.moveToFirst();
		return c;
	}

	static String col(Cursor c, String name) {
		return c.getString(c.getColumnIndex(name));
	}

	static Gjnl pickLine(Gjnl editor) throws Exception {
		editor.findViewById(R.id.ll).performClick();
		Intent picker = nextStarted();
		assertEquals(HCQuery.class.getName(), picker.getComponent().getClassName());
		assertEquals("gjnl", picker.getStringExtra("gjnl"));
		HCQuery query = start(picker);
		query.searchInput.setText("1路");
		// Waits until the search has produced a first entry named 1路, which is the row tapped
		// next.
		waitFor(() -> query.combined.size() > 0 && query.combined.get(0)[0].equals("1路"));
		shadowOf(query.resultListView).performItemClick(0);
		assertTrue(query.isFinishing());
		// The picker's result code is handed back to the editor, which then loads the line's
		// stations and prompts for one.
		shadowOf(editor).receiveResult(picker, shadowOf(query).getResultCode(), null);
		waitFor(() -> editor.zdText.getText().toString().equals("请选择该路车站点"));
		return editor;
	}

	@Test
	public void aReminderIsMadeListedSwitchedOnEditedAndDeleted() throws Exception {
		registered();
		GJNLLIST1 list = start(GJNLLIST1.class);
		assertEquals("新增", list.addButton.getText().toString());
		assertTrue(list.emptyImage.isShown());
		list.addButton.performClick();
		Gjnl editor = pickLine(start(nextStarted()));
		assertEquals("1路", editor.lineText.getText().toString());
		editor.submitText.performClick();
		// Saving before a station is picked is refused with 站点未填写.
		assertEquals("站点未填写", ShadowToast.getTextOfLatestToast());

		ListView stations = editor.mainList;
		assertEquals(7, stations.getAdapter().getCount());
		// Position 3 of the 7 stations is 中心广场 in the 东城站 direction.
		shadowOf(stations).performItemClick(3);
		assertEquals("中心广场 (开往东城站)", editor.zdText.getText().toString());
		editor.distanceLayout.performClick();
		assertEquals(3, editor.distanceList.getAdapter().getCount());
		shadowOf(editor.distanceList).performItemClick(1);
		editor.timeLayout.performClick();
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(7, 30);
		picker.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
		editor.transferLayout.performClick();
		// Checkbox positions 0 and 2 give 一 and 三, and each day label is followed by a space.
		for (int day : new int[] {0, 2}) {
			((CheckBox) editor.nlplList.getAdapter().getView(day, null, editor.nlplList).findViewById(R.id.cb)).performClick();
		}
		assertEquals("一 三 ", editor.transferText.getText().toString());
		editor.submitText.performClick();
		assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
		assertTrue(editor.isFinishing());

		Cursor c = row();
		assertEquals(1, c.getCount());
		assertEquals("1路|中心广场 (开往东城站)|4|0|07:30|2站|false|1", String.join("|", col(c, "line"), col(c, "zd"),
				col(c, "lineno"), col(c, "lineud"), col(c, "time"), col(c, "distance"), col(c, "isopen"), col(c, "distance1")));
		// The repeat days are stored as their positions joined together, so 0 and 2 give 02.
		assertEquals("02", prefs().getString("weekday", ""));

		// A result aimed at Gjnl makes the list show the saved reminder, with its label switching
		// from 新增 to 修改.
		shadowOf(list).receiveResult(new Intent(list, Gjnl.class), 0, null);
		assertEquals("07:30", list.timeView.getText().toString());
		assertEquals("重复: 一 三 ", list.repeatView.getText().toString());
		assertEquals("修改", list.addButton.getText().toString());
		assertFalse(list.enableCheckBox.isChecked());
		// Switching the reminder on sets isopen to true and stores the next day it will fire in
		// txday, as weekday,HHmm.
		list.enableCheckBox.performClick();
		assertEquals("true", col(row(), "isopen"));
		// Expected txday: currentTime begins with yyyyMMddHHmm. If 07:30 is at or before the
		// current minute, today is skipped, and days then advance until a Monday (1) or a
		// Wednesday (3). For example, on a Tuesday at 08:00 this gives 3,0730.
		String now = AppUtil.currentTime();
		LocalDate day = LocalDate.parse(now.substring(0, 8), DateTimeFormatter.BASIC_ISO_DATE);
		if ("0730".compareTo(now.substring(8, 12)) <= 0) day = day.plusDays(1);
		while (day.getDayOfWeek().getValue() != 1 && day.getDayOfWeek().getValue() != 3) day = day.plusDays(1);
		assertEquals(day.getDayOfWeek().getValue() + ",0730", prefs().getString("txday", ""));

		list.addButton.performClick();
		Intent edit = nextStarted();
		Gjnl again = start(edit);
		assertEquals("1路", again.lineText.getText().toString());
		waitFor(() -> again.zdText.getText().toString().equals("请选择该路车站点"));
		// A reopened editor keeps the line but asks for the station again, so saving is refused
		// until one is picked.
		again.submitText.performClick();
		assertEquals("站点未填写", ShadowToast.getTextOfLatestToast());

		// A long press asks for confirmation. The advance lets the delete run before the row count
		// and the views are checked.
		list.contentLayout.performLongClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		advance(100);
		assertEquals(0, row().getCount());
		assertEquals(View.GONE, list.contentLayout.getVisibility());
		assertEquals("新增", list.addButton.getText().toString());
	}
}
