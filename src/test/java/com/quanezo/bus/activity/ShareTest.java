/*
 * Checks each row of the FxMes share sheet, the FxHbMes link share and the LLQ browser. The chat
 * shares are read back from WXAPIFactory.lastRequest, which keeps only the latest request, so each
 * assertion follows its own click. The SMS and llqqzone rows are read from the next started
 * intent, the copy row from the clipboard, and the llxl row from its toast and the recorded
 * platform and text.
 */
package com.quanezo.bus.activity;

import static com.quanezo.bus.AppHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.text.ClipboardManager;
import android.webkit.WebView;
import com.quanezo.bus.R;
import com.umeng.socialize.b.f;
import com.umeng.socialize.bean.q;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import util.AppUtil;

/** Share (FxMes, FxHbMes) and the in-app browser (LLQ). */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	static ShadowWebView page(LLQ llq) {
		return shadowOf((WebView) llq.findViewById(R.id.webview));
	}

	@Test
	public void shareSheetTargets() throws Exception {
		registered();
		FxMes sheet = start(FxMes.class);
		sheet.findViewById(R.id.llwx).performClick();
		// The llwx row sends a text message to the single-chat scene. The text must contain the
		// app's link, and the sheet stays open afterwards.
		SendMessageToWX.Req chat = WXAPIFactory.lastRequest;
		assertEquals(SendMessageToWX.Req.WXSceneSession, chat.scene);
		assertTrue(((WXTextObject) chat.message.mediaObject).text.contains("http://wap.transit-app.example"));
		assertFalse(sheet.isFinishing());

		sheet.findViewById(R.id.lldx).performClick();
		// The SMS body and, later, the clipboard must both carry the same description as the chat
		// message.
		Intent sms = nextStarted();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:", sms.getDataString());
		assertEquals(chat.message.description, sms.getStringExtra("sms_body"));

		sheet.findViewById(R.id.llfz).performClick();
		assertEquals(chat.message.description,
				((ClipboardManager) sheet.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

		sheet.findViewById(R.id.llqqzone).performClick();
		LLQ llq = start(nextStarted());
		// The llqqzone row opens LLQ on a share page built from the link rather than sending a
		// request through an SDK.
		assertTrue(page(llq).getLastLoadedUrl().startsWith("http://www.jiathis.com/send/?webid=qzone&url="));

		sheet.findViewById(R.id.llpyq).performClick();
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, WXAPIFactory.lastRequest.scene);
		assertEquals("手机公交", WXAPIFactory.lastRequest.message.title);
		// Only the llpyq row, which shares to the timeline scene with the title 手机公交, finishes the
		// sheet.
		assertTrue(sheet.isFinishing());
	}

	@Test
	public void redPacketShareSendsTheLink() throws Exception {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), FxHbMes.class)
				.putExtra("link", "http://wap.transit.example/hb");
		// FxHbMes is built without registering, and its link extra becomes the webpage URL of the
		// shared message.
		FxHbMes hb = Robolectric.buildActivity(FxHbMes.class, i).setup().get();
		hb.findViewById(R.id.llwx).performClick();
		assertEquals("http://wap.transit.example/hb", ((WXWebpageObject) WXAPIFactory.lastRequest.message.mediaObject).webpageUrl);
		assertEquals("都来抢红包吧", WXAPIFactory.lastRequest.message.description);
	}

	@Test
	public void sinaRowSharesTheText() throws Exception {
		registered();
		start(FxMes.class).findViewById(R.id.llxl).performClick();
		// advance(0) runs the posted share callback, so its success toast is shown.
		advance(0);
		assertEquals("分享成功.", ShadowToast.getTextOfLatestToast());
		assertEquals(q.SINA, f.lastPlatform);
		assertTrue(f.lastText.startsWith("还在用地图查公交吗？"));
	}

	@Test
	public void browserOpensTheSetPageAndKeepsLinksInside() throws Exception {
		// LLQ loads whatever AppUtil.pageUrl holds when it starts, so the URL is set first.
		AppUtil.pageUrl = "http://wap.transit.example/active";
		LLQ llq = start(LLQ.class);
		ShadowWebView web = page(llq);
		assertEquals(AppUtil.pageUrl, web.getLastLoadedUrl());
		assertTrue(((WebView) llq.findViewById(R.id.webview)).getSettings().getJavaScriptEnabled());
		// shouldOverrideUrlLoading returns true and the URL is then loaded in the same WebView,
		// which keeps links inside the app.
		assertTrue(web.getWebViewClient().shouldOverrideUrlLoading((WebView) llq.findViewById(R.id.webview), "http://wap.transit.example/x"));
		assertEquals("http://wap.transit.example/x", web.getLastLoadedUrl());
	}
}
