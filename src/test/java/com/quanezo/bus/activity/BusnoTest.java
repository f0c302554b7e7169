/*
 * Checks the plate lookup screen. Typed text starts a fuzzy search that fills `busnoNames` and the
 * list. Tapping a plate asks for that bus's position and shows it in a MyDialog. The shared
 * server's clock is pinned to 06:01 today so the reported position and time are predictable, and
 * it is reset after each test so other tests see the real time.
 */
package com.quanezo.bus.activity;

import static com.quanezo.bus.AppHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import com.quanezo.bus.R;
import com.quanezo.bus.dialog.MyDialog;
import java.time.Clock;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Bus-number lookup: typing a plate lists the running buses that match; choosing one shows its line and position. */
@RunWith(RobolectricTestRunner.class)
public class BusnoTest {
	/**
	 * The server object is shared across test classes, so a fixed clock left in place would skew
	 * every later test.
	 */
	@After
	public void clock() throws Exception {
		server().clock = Clock.systemDefaultZone();
	}

	static CHQuery at601() throws Exception {
		registered();
		// 06:01 today. The dialog's expected time string is built from the same date, so the test
		// passes on any day.
		server().clock = Clock.fixed(LocalDate.now().atTime(6, 1).atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault());
		return start(CHQuery.class);
	}

	@Test
	public void aTypedPlateListsTheBusAndChoosingItShowsItsLineAndPosition() throws Exception {
		CHQuery screen = at601();
		// Lower-case input still matches the upper-case plate, so the lookup ignores case.
		screen.searchInput.setText("豫a10");
		waitFor(() -> screen.busnoNames != null);
		assertEquals(List.of("豫A1000"), screen.busnoNames);
		assertTrue(screen.linesList.isShown());
		shadowOf(screen.linesList).performItemClick(0);
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof MyDialog);
		String shown = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.str)).getText().toString();
		assertEquals("1路  驶离 西郊站\n速度: 18\n时间: " + LocalDate.now() + " 06:01:00", shown);
	}

	@Test
	public void shortTextAsksNothingAndAnUnknownPlateShowsNoData() throws Exception {
		CHQuery screen = at601();
		// Two characters are too short to search: no fuzzy task is created at all.
		screen.searchInput.setText("豫A");
		advance(100);
		assertNull(screen.fuzzyTask);
		// Three characters do start a search, but this prefix matches nothing, so the alert text
		// replaces the list.
		screen.searchInput.setText("豫A9");
		waitFor(() -> screen.busnoNames != null);
		assertEquals("暂无数据", screen.alertText.getText().toString());
		assertTrue(screen.alertText.isShown());
		assertFalse(screen.linesList.isShown());

		// Puts a plate into the list by hand so a tap asks for a bus the server does not know. The
		// reply then shows the no-data toast instead of a dialog.
		screen.busnoNames = List.of("豫A9999");
		shadowOf(screen.linesList).performItemClick(0);
		waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
	}
}
