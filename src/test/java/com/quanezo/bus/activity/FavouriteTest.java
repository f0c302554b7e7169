/*
 * Checks favourite lines, which are kept in BusLineDatabase per city. The test saves one from the
 * line detail screen and inserts two more directly, one for another city. It then checks that the
 * favourites screen lists only the current city's entries, opens a line with the saved extras,
 * deletes one through a confirmation dialog, and clears the rest for that city only.
 */
package com.quanezo.bus.activity;

import static com.quanezo.bus.AppHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import com.quanezo.bus.R;
import com.quanezo.bus.database.BusLineDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Favourite lines: saved from the line detail, listed per city, opened, swiped away, cleared. */
@RunWith(RobolectricTestRunner.class)
public class FavouriteTest {
	/**
	 * Counts the stored favourites for one city straight from the database, independent of what
	 * the screen shows.
	 */
	static int rows(String city) {
		return new BusLineDatabase(RuntimeEnvironment.getApplication()).queryXlByCity(city).getCount();
	}

	@Test
	public void savedLineIsListedOpenedDeletedAndCleared() throws Exception {
		registered();
		HCLIST detail = start(new Intent(RuntimeEnvironment.getApplication(), HCLIST.class)
				.putExtra("lineName", "1路").putExtra("lineno", "1").putExtra("lineud", "0"));
		// The detail screen fills the static `HCLIST.stations` once the line loads. Saving before
		// that would have nothing to store.
		waitFor(() -> HCLIST.stations != null && HCLIST.stations.size() == 7);
		detail.findViewById(R.id.llsc).performClick();
		assertEquals("已收藏", detail.saveText.getText().toString());
		new BusLineDatabase(RuntimeEnvironment.getApplication()).addXlEntry("2路", "2", "北环站", "南湖公园", "0", "郑州");
		// Same line name as the saved one but under another city. The favourites screen must not
		// list it, and clearing must not remove it.
		new BusLineDatabase(RuntimeEnvironment.getApplication()).addXlEntry("1路", "1", "西郊站", "东城站", "0", "洛阳");

		SCLIST1 list = start(SCLIST1.class);
		ListView rows = list.findViewById(R.id.lineslist);
		advance(100);
		// Two rows: the 1路 saved from the detail and the inserted 2路, both under the current city.
		// The 洛阳 entry is left out.
		assertEquals(2, rows.getCount());
		TextView name = rows.getChildAt(0).findViewById(R.id.tvlinename);
		assertEquals("1", name.getText().toString());
		// The route row joins the stored start and end stations with an arrow.
		assertEquals("西郊站 → 东城站", ((TextView) rows.getChildAt(0).findViewById(R.id.tvlinenames)).getText().toString());

		// Row 1 is 2路. Its intent carries the name, number and direction exactly as they were
		// stored.
		shadowOf(rows).performItemClick(1);
		Intent open = nextStarted();
		assertEquals(HCLIST.class.getName(), open.getComponent().getClassName());
		assertEquals("2路", open.getStringExtra("lineName"));
		assertEquals("2", open.getStringExtra("lineno"));
		assertEquals("0", open.getStringExtra("lineud"));

		((ViewGroup) ((ViewGroup) rows.getChildAt(0)).getChildAt(1)).getChildAt(0).performClick();
		// The click on the row's inner delete control raises a confirmation. Only its positive
		// button removes the entry.
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		advance(100);
		// One row is left, 2路, because the deleted row was the 1路 at position 0. The database
		// count for the city drops to match.
		assertEquals(1, rows.getCount());
		assertEquals("2路", list.lines.get(0).getLinename());
		assertEquals(1, rows("郑州"));

		// Clearing removes every entry for the current city, leaves the other city's entry, and
		// shows `ivsc` once the list is empty.
		list.findViewById(R.id.btnclear).performClick();
		assertEquals(0, rows("郑州"));
		assertEquals(1, rows("洛阳"));
		assertTrue(list.findViewById(R.id.ivsc).isShown());
	}
}
