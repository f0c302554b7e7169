/*
 * Drives the account screens end to end under Robolectric by clicking views, typing into fields
 * and handing each child screen's result back by hand. The checks read toasts, shared preferences
 * and the server-side user record fetched through Accounts. The static helpers chain the screens
 * together: register() goes through Login and Jszc and stops once GRZL has been started, and
 * login() returns without waiting. user() looks up the userid that those flows stored in
 * preferences. Each test passes child results back with receiveResult in the order the app
 * expects, because the saving screens act only after that call.
 */
package com.quanezo.bus.activity;

import static com.quanezo.bus.AppHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;
import bean.MessageRespBean;
import bean.account.InitRespBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quanezo.bus.R;
import com.quanezo.bus.Sex;
import com.quanezo.bus.TakephotoCut;
import net.api.http.client.HttpRequester;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.Accounts;

/** Account and profile: register, login, forgotten password, profile edits (GG, Sex, avatar, birth), logout, GRZX. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	/** The next screen the app started, of the given class, started from its intent. */
	static <T extends Activity> T next(Class<T> cls) throws Exception {
		// Takes the next started intent the harness recorded, so the caller must have just clicked
		// whatever launches cls. The class-name check fails at once if the navigation went
		// somewhere else.
		Intent i = nextStarted();
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return start(i);
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void toast(String text) {
		try {
			// Some toasts come from background calls, so this waits for them. If the wait gives up
			// with an AssertionError, assertEquals fails again with the expected and actual toast
			// text instead of a bare timeout.
			waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
		} catch (AssertionError e) {
			assertEquals(text, ShadowToast.getTextOfLatestToast());
		}
	}

	/** Registers through Login → Jszc; the app then opens the profile. */
	static void register(String nick, String pwd, String mail) throws Exception {
		Login login = start(Login.class);
		// The register button on Login is the only route into Jszc that these tests use.
		login.findViewById(R.id.login_zc_btn).performClick();
		Jszc jszc = next(Jszc.class);
		type(jszc, R.id.login_user_edit, nick);
		type(jszc, R.id.login_passwd_edit, pwd);
		type(jszc, R.id.login_mail_edit, mail);
		jszc.findViewById(R.id.login_login_btn).performClick();
		toast("注册成功");
		// GRZL is only matched by class name and is not started, so callers that need the profile
		// start it themselves.
		assertEquals(GRZL.class.getName(), nextStarted().getComponent().getClassName());
	}

	static Login login(String nick, String pwd) {
		Login login = start(Login.class);
		type(login, R.id.login_user_edit, nick);
		type(login, R.id.login_passwd_edit, pwd);
		// Nothing is awaited here: callers wait on isFinishing for a success or on a toast for a
		// failure.
		login.findViewById(R.id.login_login_btn).performClick();
		return login;
	}

	static JsonObject user() {
		// Preferences must already hold a userid from Init, registration or login; with the empty
		// default, parseLong throws NumberFormatException.
		return Accounts.user(Long.parseLong(prefs().getString("userid", "")));
	}

	/** Takes a photo through TakephotoCut as the phone would: gallery pick, then the crop's bitmap. */
	static void pickPhoto(TakephotoCut cut) {
		// The click starts a gallery pick, and its result carries a content URI. TakephotoCut then
		// starts a crop intent. The crop's result returns a 30x30 bitmap in the "data" extra,
		// after which the screen must finish with result code 0, the code the callers feed back to
		// GRZL or GRZX.
		cut.findViewById(R.id.btnselect).performClick();
		shadowOf(cut).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
		Intent crop = nextStarted();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		shadowOf(cut).receiveResult(crop, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888)));
		assertTrue(cut.isFinishing());
		assertEquals(0, shadowOf(cut).getResultCode());
	}

	@Test
	public void registerLoginEditTheProfileAndLogOut() throws Exception {
		registered();
		register("小明", "abc123", "ming@mail.example");
		Login bad = login("小明", "wrong");
		toast("密码错误");
		// A wrong password leaves Login open, while a right one below finishes it with result code
		// 1.
		assertFalse(bad.isFinishing());
		Login ok = login("小明", "abc123");
		waitFor(ok::isFinishing);
		assertEquals(1, shadowOf(ok).getResultCode());
		assertEquals("小明", prefs().getString("nickname", ""));
		assertEquals("ming@mail.example", user().get("email").getAsString());

		GRZL grzl = start(GRZL.class);
		assertEquals("小明", text(grzl, R.id.tvnc));
		grzl.findViewById(R.id.tvnc).performClick();
		Intent edit = nextStarted();
		// The screen that the nickname row starts is not checked by class, so it is held as a
		// plain Activity.
		Activity gg = start(edit);
		gg.findViewById(R.id.ok).performClick();
		// Submitting the unchanged text only shows a toast and saves nothing.
		assertEquals("亲，您未更改哦", ShadowToast.getTextOfLatestToast());
		type(gg, R.id.content, "大明");
		gg.findViewById(R.id.ok).performClick();
		assertEquals(0, shadowOf(gg).getResultCode());
		// GRZL saves the nickname only after this result reaches it, which is why the server check
		// waits after receiveResult and not after the click.
		shadowOf(grzl).receiveResult(edit, 0, null);
		waitFor(() -> "大明".equals(user().get("nickname").getAsString()));
		assertEquals("大明", text(grzl, R.id.tvnc));

		grzl.findViewById(R.id.rlmail).performClick();
		edit = nextStarted();
		gg = start(edit);
		type(gg, R.id.content, "not-a-mail");
		gg.findViewById(R.id.ok).performClick();
		assertEquals("亲，请填写正确的邮箱地址", ShadowToast.getTextOfLatestToast());
		// A value without a mail shape is refused and the edit screen stays open.
		assertFalse(gg.isFinishing());

		grzl.findViewById(R.id.rlsex).performClick();
		edit = nextStarted();
		Sex sex = start(edit);
		sex.findViewById(R.id.tvwoman).performClick();
		// The Sex screen's own result code is passed through unchanged; choosing the woman option
		// ends with sex 0 on the server and the matching label on GRZL.
		shadowOf(grzl).receiveResult(edit, shadowOf(sex).getResultCode(), null);
		waitFor(() -> user().get("sex").getAsInt() == 0);
		assertEquals("女", text(grzl, R.id.tvxb));

		grzl.findViewById(R.id.rlhead).performClick();
		edit = nextStarted();
		pickPhoto(start(edit));
		// pickPhoto has already written the new avatar under "head" before GRZL hears of it. The
		// same string must then reach the server's headpic field.
		String head = prefs().getString("head", "");
		assertFalse(head.isEmpty());
		shadowOf(grzl).receiveResult(edit, 0, null);
		waitFor(() -> head.equals(user().get("headpic").getAsString()));

		grzl.findViewById(R.id.rlbirth).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months start at zero, so month 4 is May, and the stored and shown date is
		// 1995-05-06.
		picker.updateDate(1995, 4, 6);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> "1995-05-06".equals(user().get("birth").getAsString()));
		assertEquals("1995-05-06", text(grzl, R.id.tvsr));

		grzl.findViewById(R.id.btnzx).performClick();
		assertTrue(grzl.isFinishing());
		// The default "x" makes these checks fail if the keys were removed, so they prove that
		// logout writes empty strings.
		assertEquals("", prefs().getString("nickname", "x"));
		assertEquals("", prefs().getString("head", "x"));
	}

	@Test
	public void aProfileEditTheServerRefusesSaysWhy() throws Exception {
		registered();
		register("阿丙", "pw", "bing@mail.example");
		// A second account is needed so that it can try to take the first account's nickname. The
		// server's refusal shows only once GRZL gets the edit result.
		register("阿丁", "pw", "ding@mail.example");
		waitFor(login("阿丁", "pw")::isFinishing);
		GRZL grzl = start(GRZL.class);
		grzl.findViewById(R.id.tvnc).performClick();
		Intent edit = nextStarted();
		Activity gg = start(edit);
		type(gg, R.id.content, "阿丙");
		gg.findViewById(R.id.ok).performClick();
		shadowOf(grzl).receiveResult(edit, 0, null);
		toast("该昵称已被注册");
	}

	@Test
	public void aSecondRegistrationIsTheAccountThePhoneGoesOnEditing() throws Exception {
		registered();
		// The Init reply wraps its payload twice: MessageRespBean's content is itself a JSON
		// string, parsed here as InitRespBean for the temp id. That id is stored as userid before
		// any registration.
		String init = new HttpRequester().post("Init", "{\"imei\":\"account-test\"}");
		prefs().edit().putString("userid", new Gson().fromJson(new Gson().fromJson(init, MessageRespBean.class).getContent(),
				InitRespBean.class).getTempid()).commit();
		register("阿甲", "pw", "jia@mail.example");
		register("阿乙", "pw", "yi@mail.example");
		// After the two registrations, the account under the stored userid carries the second
		// nickname.
		assertEquals("阿乙", user().get("nickname").getAsString());
	}

	@Test
	public void registerChecksItsFields() throws Exception {
		registered();
		Jszc jszc = start(Jszc.class);
		jszc.findViewById(R.id.login_login_btn).performClick();
		// The nickname is checked before the password and the mail.
		assertEquals("请输入您的昵称", ShadowToast.getTextOfLatestToast());
		type(jszc, R.id.login_user_edit, "阿强");
		type(jszc, R.id.login_passwd_edit, "pw");
		type(jszc, R.id.login_mail_edit, "qiang.mail.example");
		jszc.findViewById(R.id.login_login_btn).performClick();
		assertEquals("请输入正确的邮箱地址", ShadowToast.getTextOfLatestToast());
		// registerTask stays null, which shows that no request was started when validation failed.
		assertNull(jszc.registerTask);
	}

	@Test
	public void forgottenPasswordMailsTheMatchingUser() throws Exception {
		registered();
		register("老王", "pw1", "wang@mail.example");
		Login login = start(Login.class);
		login.findViewById(R.id.tvwjmm).performClick();
		Zhmm zhmm = next(Zhmm.class);
		type(zhmm, R.id.edtnickname, "老王");
		type(zhmm, R.id.edtmail, "other@mail.example");
		zhmm.findViewById(R.id.btnsubmit).performClick();
		// A nickname paired with another mail is refused by the server, and Zhmm stays open for a
		// retry.
		toast("昵称与邮箱不匹配");
		type(zhmm, R.id.edtmail, "wang@mail.example");
		zhmm.findViewById(R.id.btnsubmit).performClick();
		toast("邮件已经发送到您注册的邮箱，快去查看吧，亲");
		assertTrue(zhmm.isFinishing());
		// The mail that Accounts captured holds the registered password.
		assertTrue(Accounts.lastMail.contains("pw1"));
	}

	@Test
	public void completeProfileSendsPerfectInfo() throws Exception {
		registered();
		register("小红", "pw", "hong@mail.example");
		waitFor(login("小红", "pw")::isFinishing);
		GRZX grzx = start(GRZX.class);
		type(grzx, R.id.edtpassword, "new1");
		type(grzx, R.id.edtpassword1, "new2");
		grzx.findViewById(R.id.btnsubmit).performClick();
		// The password match is checked before the avatar and the other fields are used.
		assertEquals("密码两次输入不一致", ShadowToast.getTextOfLatestToast());
		type(grzx, R.id.edtpassword1, "new1");
		grzx.findViewById(R.id.ivhead).performClick();
		Intent photo = nextStarted();
		pickPhoto(start(photo));
		// The avatar goes through the same gallery-and-crop flow, and its result code 0 is fed
		// back to GRZX.
		shadowOf(grzx).receiveResult(photo, 0, null);
		type(grzx, R.id.edtnickname, "红红");
		type(grzx, R.id.edtbirthday, "2000-01-02");
		grzx.findViewById(R.id.btnsubmit).performClick();
		toast("补全成功!");
		assertEquals("new1", user().get("password").getAsString());
		assertEquals("红红", user().get("nickname").getAsString());
		// No sex is picked on this screen. The server record is still expected to hold 1 and
		// preferences the matching label.
		assertEquals(1, user().get("sex").getAsInt());
		assertEquals("男", prefs().getString("sex", ""));
	}
}
