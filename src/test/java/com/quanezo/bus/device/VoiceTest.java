/*
 * Checks that a voice result on HCStation fills the end field and opens HCStationQuery, whose
 * chosen station then comes back to the form by result. RecognizerDialog.setNextResult is called
 * before the tap that starts listening. When no result is set, the second test expects nothing to
 * change.
 */
package com.quanezo.bus.device;

import static com.quanezo.bus.AppHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.iflytek.ui.RecognizerDialog;
import com.quanezo.bus.R;
import com.quanezo.bus.activity.HCStation;
import com.quanezo.bus.activity.HCStationQuery;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import util.AppUtil;

/** Voice input on the transfer form (HCStation): the heard text fills the field and the station query. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.Spec.class, RealTabHost.Embedded.class})
public class VoiceTest {
	static String text(TextView v) {
		return v.getText().toString();
	}

	@Test
	public void spokenStationOpensTheStationQuery() throws Exception {
		registered();
		HCStation form = start(HCStation.class);
		// The trailing full stop is dropped: 中心广场。 becomes 中心广场, both in the field and in the
		// linename extra.
		RecognizerDialog.setNextResult("中心广场。");
		form.findViewById(R.id.ivtalk2).performClick();
		Intent query = nextStarted();
		assertEquals(HCStationQuery.class.getName(), query.getComponent().getClassName());
		assertEquals("中心广场", query.getStringExtra("linename"));
		assertEquals("中心广场", text((TextView) form.findViewById(R.id.etext)));

		HCStationQuery q = start(query);
		assertEquals("中心广场", text((EditText) q.findViewById(R.id.text)));
		ListView list = (ListView) q.findViewById(R.id.hcstationlist);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		shadowOf(list).performItemClick(0);
		// HCStationQuery sets result code 22 on a pick. That code and its result intent are passed
		// back, so the form shows AppUtil.selectedStation.
		assertEquals(22, shadowOf(q).getResultCode());
		shadowOf(form).receiveResult(query, 22, shadowOf(q).getResultIntent());
		assertEquals(AppUtil.selectedStation, text((TextView) form.findViewById(R.id.etext)));
		assertTrue(AppUtil.selectedStation.contains("中心广场"));
	}

	@Test
	public void nothingHeardChangesNothing() throws Exception {
		registered();
		HCStation form = start(HCStation.class);
		form.findViewById(R.id.ivtalk1).performClick();
		// With nothing heard, no activity starts and the start field keeps its text 请输入起点.
		advance(100);
		assertNull(shadowOf(form).getNextStartedActivity());
		assertEquals("请输入起点", text((TextView) form.findViewById(R.id.stext)));
	}
}
