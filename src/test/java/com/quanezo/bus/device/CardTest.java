/*
 * Feeds a built byte image to NFCard and reads what LCT1's tabs and LSLIST1 show for it. The
 * RealTabHost shadows make LCT1's tabs run their activities, so clicking tab 1 redraws the tab
 * content. Views are compared by their flattened text, so a layout that adds or reorders TextViews
 * changes these strings.
 */
package com.quanezo.bus.device;

import static com.quanezo.bus.AppHarness.*;
import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;
import com.quanezo.bus.R;
import com.quanezo.bus.activity.LCT1;
import com.quanezo.bus.activity.LSLIST1;
import com.sinpo.xnfc.NFCard;
import java.nio.ByteBuffer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The NFC card: balance and records of the tag held to the phone, in LCT1's tabs and LSLIST1. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.Spec.class, RealTabHost.Embedded.class})
public class CardTest {
	/** A tag as the reader gets it: balance in fen, then (amount in fen, type, time yyyyMMddHHmmss) per record. */
	static byte[] tag(int balance, Object... records) {
		// The buffer is 4 bytes for the balance plus 12 per record: a 4-byte amount, a 1-byte type
		// and 7 bytes of time. records holds three values per record, so its length must be a
		// multiple of 3.
		ByteBuffer b = ByteBuffer.allocate(4 + records.length / 3 * 12).putInt(balance);
		for (int i = 0; i < records.length; i += 3) {
			b.putInt((Integer) records[i]).put(((Integer) records[i + 1]).byteValue());
			// Each pair of time digits is parsed as hex and stored as one byte, so 08 becomes 0x08
			// and 30 becomes 0x30, giving 14 digits in 7 bytes.
			for (int j = 0; j < 14; j += 2)
				b.put((byte) Integer.parseInt(((String) records[i + 2]).substring(j, j + 2), 16));
		}
		return b.array();
	}

	/** The text shown in a view tree. */
	static String shown(View v) {
		// A TextView adds its text and a newline, a ViewGroup recurses into its children in order,
		// and any other view adds nothing.
		if (v instanceof TextView)
			return ((TextView) v).getText() + "\n";
		StringBuilder s = new StringBuilder();
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				s.append(shown(((ViewGroup) v).getChildAt(i)));
		return s.toString();
	}

	static String row(ListView list, int i) {
		return shown(list.getAdapter().getView(i, null, list));
	}

	@Test
	public void cardShowsBalanceAndRecords() throws Exception {
		NFCard.setTag(tag(1234, 200, 6, "20240301083000", 5000, 2, "20240228120500"));
		LCT1 lct = start(LCT1.class);
		assertEquals("NFC自助查询", ((TextView) lct.findViewById(R.id.tvtop)).getText().toString());
		TabHost tabs = (TabHost) lct.findViewById(R.id.mytabhost);
		View content = lct.findViewById(android.R.id.tabcontent);
		String balance = shown(content);
		// A balance of 1234 fen is shown as 12.34元.
		assertTrue(balance, balance.contains("余额：12.34元"));
		tabs.getTabWidget().getChildTabViewAt(1).performClick();
		String details = shown(content);
		// Type 6 shows as 消费 and type 2 as 充值, and the amounts 200 and 5000 fen read as 2.00元 and
		// 50.00元.
		assertTrue(details, details.contains("2024-03-01 08:30:00 消费 2.00元"));
		assertTrue(details, details.contains("2024-02-28 12:05:00 充值 50.00元"));

		ListView list = (ListView) start(LSLIST1.class).findViewById(R.id.main_list);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("2024-03-01 08:30:00\n金额：2.00元\n绿城通卡消费\n", row(list, 0));
		assertEquals("2024-02-28 12:05:00\n金额：50.00元\n绿城通卡充值\n", row(list, 1));
	}

	@Test
	public void cardWithoutRecordsLeavesTheListEmpty() throws Exception {
		NFCard.setTag(tag(5000, 100, 6, "20240301083000"));
		start(LCT1.class);
		// The second tag has no records. After LCT1 starts again, LSLIST1 must have no adapter at
		// all, so nothing from the earlier card's record is left.
		NFCard.setTag(tag(0));
		String shown = shown(start(LCT1.class).findViewById(android.R.id.tabcontent));
		assertTrue(shown, shown.contains("余额：0.00元"));
		assertNull(((ListView) start(LSLIST1.class).findViewById(R.id.main_list)).getAdapter());
	}
}
