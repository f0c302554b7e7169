/*
 * Checks the feedback form and the About screen. Submitting checks content, then name, then
 * contact, stops at the first empty one with its own toast, and sends nothing until all three are
 * filled. A full submit finishes the form, and the server's `Accounts.feedback` list records the
 * fields under "content", "name" and "link". About shows a version string, and tapping a row
 * copies that row's text to the clipboard.
 */
package com.quanezo.bus.activity;

import static com.quanezo.bus.AppHarness.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.text.ClipboardManager;
import android.widget.EditText;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.quanezo.bus.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import server.Accounts;

/** Feedback (its checks, the sent text) and About. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
	@Test
	public void feedbackNeedsEveryFieldThenIsSent() throws Exception {
		registered();
		Suggestion form = start(Suggestion.class);
		// Taking the count first lets the test prove that failed submits added nothing, whatever
		// earlier tests left in the shared list.
		int before = Accounts.feedback.size();
		form.findViewById(R.id.btnsubmit).performClick();
		assertEquals("请填写意见内容", ShadowToast.getTextOfLatestToast());
		((EditText) form.findViewById(R.id.edtcontent)).setText("希望增加夜班线路");
		form.findViewById(R.id.btnsubmit).performClick();
		assertEquals("请填写您的姓名", ShadowToast.getTextOfLatestToast());
		((EditText) form.findViewById(R.id.edtname)).setText("张三");
		form.findViewById(R.id.btnsubmit).performClick();
		assertEquals("请填写您的联系方式", ShadowToast.getTextOfLatestToast());
		assertEquals(before, Accounts.feedback.size());
		((EditText) form.findViewById(R.id.edtmobile)).setText("13800000000");
		form.findViewById(R.id.btnsubmit).performClick();
		// The send runs in the background. The form finishing is the signal that the reply
		// arrived.
		waitFor(form::isFinishing);
		assertEquals("反馈成功!", ShadowToast.getTextOfLatestToast());
		// The newest entry is the one this submit added. The phone number arrives under "link".
		JsonObject sent = Accounts.feedback.get(Accounts.feedback.size() - 1);
		assertEquals("希望增加夜班线路", sent.get("content").getAsString());
		assertEquals("张三", sent.get("name").getAsString());
		assertEquals("13800000000", sent.get("link").getAsString());
	}

	@Test
	public void aboutShowsTheVersionAndCopiesARow() throws Exception {
		About about = start(About.class);
		// The version line has the form "v…版本".
		assertTrue(((TextView) about.findViewById(R.id.tvversion)).getText().toString().matches("v.*版本"));
		// Tapping row 4 copies the text shown in `tv4`, so the test compares the clipboard with
		// the view rather than a fixed value.
		about.findViewById(R.id.rl4).performClick();
		assertEquals(((TextView) about.findViewById(R.id.tv4)).getText().toString(),
				((ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
		assertEquals("已复制到系统粘贴板", ShadowToast.getTextOfLatestToast());
	}
}
