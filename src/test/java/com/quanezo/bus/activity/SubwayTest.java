/*
 * Exercises DtList1 after the two bundled databases have been copied in. choose() drives the path
 * every action takes. A station tap starts Dtmenu, a menu row sets that activity's result, and the
 * result is handed back to the table, which updates the start, the end or the lines view. Order
 * matters: an end with no start is refused, and so is the same station used twice.
 */
package com.quanezo.bus.activity;

import static com.quanezo.bus.AppHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import com.quanezo.bus.R;
import com.quanezo.bus.database.DatabaseCopier;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The subway table: start and end stations give fare, stops, minutes and first/last trains; a station's bus lines. */
@RunWith(RobolectricTestRunner.class)
public class SubwayTest {
	static DtList1 table() throws Exception {
		registered();
		Context app = RuntimeEnvironment.getApplication();
		// Both copies are made before DtList1 starts. The first test later edits dtsj.db in place
		// after this copy.
		new DatabaseCopier(app).copySjgjewDatabase();
		new DatabaseCopier(app).copyDtsjDatabase();
		return start(DtList1.class);
	}

	/** Taps a station, then a row of the menu (ll1 start, ll2 end, ll3 lines); the menu's result goes back. */
	static void choose(DtList1 table, int station, int row) throws Exception {
		shadowOf(table.lineListView).performItemClick(station);
		Intent intent = nextStarted();
		Dtmenu menu = start(intent);
		menu.findViewById(row).performClick();
		shadowOf(table).receiveResult(intent, shadowOf(menu).getResultCode(), null);
	}

	static String text(DtList1 t, int id) {
		return ((android.widget.TextView) t.findViewById(id)).getText().toString();
	}

	@Test
	public void tripsShowFareStopsMinutesAndTrainsAndCountWholeHours() throws Exception {
		DtList1 table = table();
		assertEquals(List.of("梧桐街", "青石桥", "湖心岛", "明月湾", "云台路", "松柏园"), table.stationNames);
		choose(table, 5, R.id.ll2);
		assertEquals("请先选择起点", ShadowToast.getTextOfLatestToast());
		// With only a start chosen, the summary runs to the last station: 梧桐街 to 松柏园 is 5 stops in
		// 32 minutes.
		choose(table, 0, R.id.ll1);
		assertEquals("共5站,用时约32分钟", text(table, R.id.tvtime));
		assertTrue(table.detailLayout.isShown());
		choose(table, 0, R.id.ll2);
		assertEquals("起点终点不能一致", ShadowToast.getTextOfLatestToast());
		choose(table, 5, R.id.ll2);
		assertEquals("票价:4元", text(table, R.id.tvpj));
		assertEquals("共5站,用时约32分钟", text(table, R.id.tvtime));
		// The first and last trains at the end station are the start's times plus the trip time:
		// 06:30 plus 32 minutes gives 07:02, and 22:30 gives 23:02.
		assertEquals("起点:梧桐街\n首班: 06:30 \n末班: 22:30", text(table, R.id.tvq));
		assertEquals("终点:松柏园\n首班: 07:02 \n末班: 23:02", text(table, R.id.tvz));
		choose(table, 4, R.id.ll1);
		// Stations 4 to 5 are one stop and 4 minutes, at a fare of 2元 against 4元 for five stops.
		assertEquals("共1站,用时约4分钟", text(table, R.id.tvtime));
		assertEquals("票价:2元", text(table, R.id.tvpj));

		SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("dtsj.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		// Setting station 1's time2 to 07:05 lengthens the reverse trip. 06:32 to 07:05 must count
		// as 33 minutes, carrying across the hour rather than subtracting the minutes alone.
		db.execSQL("update dtsj set time2='07:05' where zh='1'");
		db.close();
		choose(table, 5, R.id.ll1);
		choose(table, 0, R.id.ll2);
		assertEquals("共5站,用时约33分钟", text(table, R.id.tvtime));
		assertEquals("起点:松柏园\n首班: 06:32\n末班: 22:32", text(table, R.id.tvq));
		assertEquals("终点:梧桐街\n首班: 07:05 \n末班: 22:52", text(table, R.id.tvz));
	}

	@Test
	public void aStationsBusLinesOpenTheLineDetail() throws Exception {
		DtList1 table = table();
		choose(table, 1, R.id.ll3);
		assertEquals("青石桥", text(table, R.id.tvxlm));
		// childRoutes[0] holds the bus lines through the chosen station, in the order listed.
		assertArrayEquals(new String[] {"2路", "12路", "K8路"}, table.childRoutes[0]);
		// Flat position 2 is the second line, 12路, because position 0 is the group row.
		table.routeExpandList.performItemClick(null, 2, 0);
		Intent line = nextStarted();
		assertEquals(HCLIST.class.getName(), line.getComponent().getClassName());
		// HCLIST gets the line name and its number, so 12路 gives 12.
		assertEquals("12路", line.getStringExtra("lineName"));
		assertEquals("12", line.getStringExtra("lineno"));
	}
}
