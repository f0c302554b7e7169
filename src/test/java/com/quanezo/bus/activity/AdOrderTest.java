/*
 * Tests ad order flows against the BusServer; Shop exposes the server's orders so tests can read,
 * refuse or mark them paid. The first test walks the whole booking. Zglist opens Zg1 to pick a
 * line and direction, and Zg2 collects package, contact, start date, time and ad photo. Zg3
 * confirms and submits, a PayDialog leads to the LLQ pay page, and the order then shows in the
 * list. The other tests place an order directly with order(), then check the detail screen, the
 * edit-and-resubmit screen Zg4, Zg2's field checks and the coupon list. Line picks are simulated
 * by setting AppUtil's static selection before handing a result back.
 */
package com.quanezo.bus.activity;

import static com.quanezo.bus.AppHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import bean.MessageRespBean;
import bean.account.AdOrderReqBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quanezo.bus.R;
import com.quanezo.bus.dialog.PayDialog;
import java.net.URL;
import java.util.Scanner;
import net.api.http.client.HttpRequester;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.Shop;
import util.AppUtil;

/** Ad orders (Zglist → Zg1 → Zg2 → Zg3 → pay; detail; re-submit in Zg4) and coupons. */
@RunWith(RobolectricTestRunner.class)
public class AdOrderTest {
	static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	/**
	 * Opens the row's picker dialog, sets the values and presses the positive button. advance(0)
	 * then runs posts already due, so the row's label is updated before the caller reads it.
	 * Months count from 0, so month 0 and day 15 read as -01-15.
	 */
	static void pickDate(View row, int y, int m, int d) {
		row.performClick();
		DatePickerDialog p = (DatePickerDialog) ShadowDialog.getLatestDialog();
		p.updateDate(y, m, d);
		p.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		advance(0);
	}

	static void pickTime(View row, int h, int m) {
		row.performClick();
		TimePickerDialog p = (TimePickerDialog) ShadowDialog.getLatestDialog();
		p.updateTime(h, m);
		p.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		advance(0);
	}

	/**
	 * The \A delimiter matches only at the start of input, so the single next() token is the whole
	 * response body.
	 */
	static String fetch(String url) throws Exception {
		try (Scanner s = new Scanner(new URL(url).openStream(), "UTF-8")) {
			return s.useDelimiter("\\A").next();
		}
	}

	/** A user of their own (orders are listed per user), city 郑州. */
	static void user(String id) throws Exception {
		registered();
		prefs().edit().putString("userid", id).commit();
	}

	/** An order placed through the app's requester, as Zg3 sends it; its id. */
	static long order(String begindate) throws Exception {
		AdOrderReqBean o = new AdOrderReqBean();
		o.setLineno("2");
		o.setLineud("0");
		o.setPacketid("2");
		o.setCityid("0371");
		o.setBegindate(begindate);
		o.setLink("13800000000");
		String reply = new HttpRequester().post("AdOrder", AppUtil.toJson(o));
		// The reply wraps a JSON string in MessageRespBean's content, so it is parsed twice: once
		// for the envelope and once for the orderid inside.
		return new Gson().fromJson(new Gson().fromJson(reply, MessageRespBean.class).getContent(), JsonObject.class).get("orderid").getAsLong();
	}

	static Zg2 adForm() {
		Bundle line = new Bundle();
		line.putString("linename", "1路");
		line.putString("lineudname", "开往东城站");
		line.putString("lineud", "0");
		// Zg2 reads the line number from AppUtil's static field and the names and direction from
		// the extras. The wait is for the three package buttons it loads.
		AppUtil.selectedLineNo = "1";
		Zg2 form = Robolectric.buildActivity(Zg2.class, new Intent(RuntimeEnvironment.getApplication(), Zg2.class).putExtras(line)).setup().get();
		waitFor(() -> form.radioGroup.getChildCount() == 3);
		return form;
	}

	@Test
	public void orderIsSubmittedPaidNowhereAndListedUnpaid() throws Exception {
		user("7001");
		prefs().edit().putString("head", "AVATAR").commit();
		Zglist list = start(Zglist.class);
		// A new user has no orders, so the empty text shows.
		waitFor(() -> list.emptyText.isShown());
		list.findViewById(R.id.btnadd).performClick();
		Intent add = nextStarted();
		Zg1 line = start(add);
		line.findViewById(R.id.ll).performClick();
		Intent picker = nextStarted();
		assertEquals(HCQuery.class.getName(), picker.getComponent().getClassName());
		// The line picker is HCQuery, opened with a gjnl extra whose value equals its key.
		assertEquals("gjnl", picker.getStringExtra("gjnl"));
		AppUtil.selectedLineName = "5路";
		AppUtil.selectedLineNo = "5";
		// The pick is simulated: the chosen line goes into AppUtil's static fields, then the
		// result is handed back to Zg1, which loads that line's directions.
		shadowOf(line).receiveResult(picker, 0, null);
		RadioGroup dirs = line.findViewById(R.id.radioGroup);
		waitFor(() -> dirs.getChildCount() == 2);
		line.findViewById(R.id.ll).performClick();
		picker = nextStarted();
		AppUtil.selectedLineName = "1路";
		AppUtil.selectedLineNo = "1";
		shadowOf(line).receiveResult(picker, 0, null);
		waitFor(() -> "开往东城站".equals(text(dirs.getChildAt(0))));
		assertEquals(2, dirs.getChildCount());
		assertTrue(((RadioButton) dirs.getChildAt(0)).isChecked());
		assertEquals("开往东城站", line.lineUdName);
		// Choosing the second direction gives lineud 1 in the placed order and 开往西郊站 on the
		// confirm screen.
		dirs.getChildAt(1).performClick();
		line.findViewById(R.id.btnext).performClick();

		Zg2 form = start(nextStarted());
		waitFor(() -> form.radioGroup.getChildCount() == 3);
		// The third package's label. The test leaves the default package selected, which the order
		// records as packetid 1.
		assertEquals("3,120分钟,160元", text(form.radioGroup.getChildAt(2)));
		((TextView) form.findViewById(R.id.link)).setText("13800000000");
		pickDate(form.findViewById(R.id.llday), 2030, 0, 15);
		pickTime(form.findViewById(R.id.lltime), 8, 30);
		assertEquals("2030-01-15", text(form.findViewById(R.id.tvday)));
		assertEquals("08:30", text(form.findViewById(R.id.tvtime)));
		form.findViewById(R.id.llad).performClick();
		Intent photo = nextStarted();
		AccountTest.pickPhoto(start(photo));
		shadowOf(form).receiveResult(photo, 0, null);
		// The ad photo goes to adimg, while the head preference keeps its earlier value.
		assertEquals("AVATAR", prefs().getString("head", ""));
		String ad = prefs().getString("adimg", "");
		assertTrue(ad.length() > 0 && form.findViewById(R.id.ivad).isShown());
		form.findViewById(R.id.btnext).performClick();

		Zg3 confirm = start(nextStarted());
		assertEquals("开往西郊站", text(confirm.findViewById(R.id.lineud)));
		assertEquals("2030-01-15 08:30", text(confirm.findViewById(R.id.time)));
		// Zg3 shows the price as -50元, and the list row later shows the same value.
		assertEquals("-50元", text(confirm.findViewById(R.id.price)));
		confirm.findViewById(R.id.btnadd).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayDialog);
		PayDialog pay = (PayDialog) ShadowDialog.getLatestDialog();
		JsonObject placed = Shop.order(Long.parseLong(pay.orderid));
		assertEquals("1", placed.get("lineno").getAsString());
		assertEquals("1", placed.get("lineud").getAsString());
		assertEquals("1", placed.get("packetid").getAsString());
		assertEquals("2030-01-15 08:30", placed.get("begindate").getAsString());
		// Whitespace is stripped from both image strings before comparing, so only the encoded
		// content has to match.
		assertEquals(ad.replaceAll("\\s", ""), placed.get("img").getAsString().replaceAll("\\s", ""));

		// Confirming payment opens LLQ on the server's pay page for this order id. Fetching the
		// page shows unpaid, and the order stays unpaid on the server.
		pay.confirmButton.performClick();
		assertEquals(LLQ.class.getName(), nextStarted().getComponent().getClassName());
		assertEquals(HttpRequester.serverUrl() + "/zzBusHttpServer/pay?orderid=" + pay.orderid, AppUtil.pageUrl);
		assertTrue(fetch(AppUtil.pageUrl).contains("未支付"));
		assertFalse(Shop.order(Long.parseLong(pay.orderid)).get("paid").getAsBoolean());

		// Handing the add result back to Zglist makes it load the list again; advance(100) then
		// lets posted work run before the first row view is read.
		shadowOf(list).receiveResult(add, 0, null);
		ListView rows = list.findViewById(R.id.main_list);
		waitFor(() -> rows.getCount() == 1);
		advance(100);
		View row = rows.getChildAt(0);
		assertEquals("未支付", text(row.findViewById(R.id.tvzf)));
		assertEquals("-50元", text(row.findViewById(R.id.tvjq)));
		assertEquals("1路开往西郊站", text(row.findViewById(R.id.tvtime)));
	}

	@Test
	public void detailPaysOnlyOnThePayPageWhichSaysUnpaidUntilATestMarksItPaid() throws Exception {
		user("7002");
		long id = order("2031-02-01 09:00");
		Zglist list = start(Zglist.class);
		ListView rows = list.findViewById(R.id.main_list);
		waitFor(() -> rows.getCount() == 1);
		shadowOf(rows).performItemClick(0);
		ZdDetail detail = start(nextStarted());
		assertEquals("未支付", text(detail.findViewById(R.id.state)));
		// order() used package 2, which the detail screen shows by its duration.
		assertEquals("60分钟", text(detail.findViewById(R.id.tc)));
		detail.findViewById(R.id.pay).performClick();
		assertEquals(LLQ.class.getName(), nextStarted().getComponent().getClassName());
		assertEquals(HttpRequester.serverUrl() + "/zzBusHttpServer/pay?orderid=" + id, AppUtil.pageUrl);
		assertTrue(fetch(AppUtil.pageUrl).contains("未支付"));
		// State 2 is the unpaid order's state on the server; markPaid changes it, and the same
		// page then reads paid.
		assertEquals("2", Shop.order(id).get("state").getAsString());
		assertTrue(Shop.markPaid(id));
		assertTrue(fetch(AppUtil.pageUrl).contains("已支付"));
	}

	@Test
	public void refusedOrderIsEditedAndResubmittedWithTheAdPhoto() throws Exception {
		user("7003");
		prefs().edit().putString("head", "AVATAR").commit();
		long id = order("2031-03-01 09:00");
		// Once an order has been refused with a reason, the detail button reads as edit and opens
		// Zg4 instead of the pay page.
		Shop.refuse(id, "图片不清晰");
		Zglist list = start(Zglist.class);
		ListView rows = list.findViewById(R.id.main_list);
		waitFor(() -> rows.getCount() == 1);
		shadowOf(rows).performItemClick(0);
		ZdDetail detail = start(nextStarted());
		assertEquals("编辑", text(detail.findViewById(R.id.pay)));
		detail.findViewById(R.id.pay).performClick();
		Zg4 edit = start(nextStarted());
		// Zg4 is filled from the order. The new date has month index 3, which reads as -04-02, and
		// the original 09:00 time is kept.
		assertEquals("2031-03-01", text(edit.findViewById(R.id.tvday)));
		pickDate(edit.findViewById(R.id.llday), 2031, 3, 2);
		edit.findViewById(R.id.llad).performClick();
		Intent photo = nextStarted();
		AccountTest.pickPhoto(start(photo));
		shadowOf(edit).receiveResult(photo, 0, null);
		edit.findViewById(R.id.btnext).performClick();
		waitFor(edit::isFinishing);
		assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
		JsonObject o = Shop.order(id);
		// Resubmission puts the order in state 5 with the new date and the new ad image, and
		// leaves the head preference alone.
		assertEquals("5", o.get("state").getAsString());
		assertEquals("2031-04-02 09:00", o.get("begindate").getAsString());
		assertEquals(prefs().getString("adimg", "").replaceAll("\\s", ""), o.get("img").getAsString().replaceAll("\\s", ""));
		assertEquals("AVATAR", prefs().getString("head", ""));
	}

	@Test
	public void adFormNamesTheMissingField() throws Exception {
		user("7004");
		// Each click stops at the first missing field, in this order: contact, date, time, ad
		// photo.
		Zg2 form = adForm();
		View next = form.findViewById(R.id.btnext);
		next.performClick();
		assertEquals("请填写联系方式", ShadowToast.getTextOfLatestToast());
		((TextView) form.findViewById(R.id.link)).setText("13800000000");
		next.performClick();
		assertEquals("请填写起始日期", ShadowToast.getTextOfLatestToast());
		pickDate(form.findViewById(R.id.llday), 2030, 5, 1);
		next.performClick();
		assertEquals("请填写起始时间", ShadowToast.getTextOfLatestToast());
		pickTime(form.findViewById(R.id.lltime), 7, 5);
		next.performClick();
		assertEquals("请拍摄广告图片", ShadowToast.getTextOfLatestToast());
		// With no package tapped, tcCode is 1.
		assertEquals("1", form.tcCode);
	}

	@Test
	public void couponsNotExpiredAreListed() throws Exception {
		registered();
		CouponList coupons = start(CouponList.class);
		ListView rows = coupons.findViewById(R.id.main_list);
		// Two coupons come back; advance(100) runs posted work before the row views are read.
		waitFor(() -> rows.getCount() == 2);
		advance(100);
		assertEquals("5元", text(rows.getChildAt(0).findViewById(R.id.tvmoney)));
		assertEquals("自营店总店", text(rows.getChildAt(0).findViewById(R.id.couponname)));
		// Rows keep the server's order, so the 5元 coupon comes first.
		assertEquals("使用期限：2024-03-01--2099-06-30", text(rows.getChildAt(1).findViewById(R.id.coupondate)));
	}
}
