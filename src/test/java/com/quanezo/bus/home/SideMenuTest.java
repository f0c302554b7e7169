/*
 * Checks the main screen's side menu: the header's name and rounded picture, where each entry
 * leads, including the branches that depend on the city and on login, and the version check both
 * at start and on request. Each test starts as the registered user with the static AreaLocator fix
 * cleared. The helpers read the header name, tap an entry and report the class of the screen it
 * started, and wait for a new, showing update dialog.
 */
package com.quanezo.bus.home;

import static com.quanezo.bus.AppHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.widget.ImageView;
import com.quanezo.bus.R;
import com.quanezo.bus.activity.About;
import com.quanezo.bus.activity.AreaList;
import com.quanezo.bus.activity.DtList1;
import com.quanezo.bus.activity.FxMes;
import com.quanezo.bus.activity.GGZXList;
import com.quanezo.bus.activity.GJNLLIST1;
import com.quanezo.bus.activity.GRZL;
import com.quanezo.bus.activity.Login;
import com.quanezo.bus.activity.SCLIST1;
import com.quanezo.bus.activity.Suggestion;
import com.quanezo.bus.activity.main.MainActivity;
import java.io.ByteArrayOutputStream;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import util.AppUtil;
import util.AreaLocator;

/** The side menu of the main screen: its header, its entries and the version check. */
@RunWith(RobolectricTestRunner.class)
public class SideMenuTest {
	@Before
	public void registeredInZhengzhou() throws Exception {
		registered();
		AreaLocator.currentLocation = null;
	}

	private static String name(MainActivity main) {
		return ((android.widget.TextView) main.findViewById(R.id.desktop_top_name)).getText().toString();
	}

	private static String opens(MainActivity main, int entry) {
		main.findViewById(entry).performClick();
		// Each call consumes one started intent, so the entries must be tapped and checked
		// strictly in order.
		return nextStarted().getComponent().getClassName();
	}

	@Test
	public void theHeaderShowsTheGuestOrTheNicknameWithTheRoundedPicture() throws Exception {
		// With no nickname stored, the header shows the guest name.
		assertEquals("游客1", name(start(MainActivity.class)));
		Bitmap head = Bitmap.createBitmap(200, 160, Bitmap.Config.ARGB_8888);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		head.compress(Bitmap.CompressFormat.PNG, 100, png);
		// The nickname has 11 characters, so the header shows the first 10 followed by "...". The
		// head picture is stored as a Base64 PNG string.
		prefs().edit().putString("nickname", "一二三四五六七八九十十一").putString("head", Base64.encodeToString(png.toByteArray(), Base64.DEFAULT)).commit();
		MainActivity main = start(MainActivity.class);
		assertEquals("一二三四五六七八九十...", name(main));
		Bitmap shown = ((BitmapDrawable) ((ImageView) main.findViewById(R.id.ivhead)).getDrawable()).getBitmap();
		// A 200 by 160 source picture is shown as a 120 by 120 bitmap.
		assertEquals(120, shown.getWidth());
		assertEquals(120, shown.getHeight());
	}

	@Test
	public void eachEntryOpensItsScreen() throws Exception {
		MainActivity main = start(MainActivity.class);
		main.findViewById(R.id.home).performClick();
		int[] entries = {R.id.llgjnl, R.id.llggzx, R.id.llhcsc, R.id.llwdcz, R.id.lldtcx, R.id.llyqhy, R.id.lllytc, R.id.llgywm, R.id.ivhead};
		Class<?>[] screens = {GJNLLIST1.class, GGZXList.class, SCLIST1.class, AreaList.class, DtList1.class, FxMes.class, Suggestion.class, About.class, Login.class};
		for (int i = 0; i < entries.length; i++)
			assertEquals(screens[i].getName(), opens(main, entries[i]));

		// City number 0379 has no subway, so the subway entry only shows a toast. With a nickname
		// set, the head picture opens the profile screen GRZL for a result instead of Login.
		prefs().edit().putString("nickname", "小王").putString("cityno", "0379").commit();
		main.findViewById(R.id.lldtcx).performClick();
		assertEquals("该城市未开通地铁...", ShadowToast.getTextOfLatestToast());
		main.findViewById(R.id.ivhead).performClick();
		ShadowActivity.IntentForResult profile = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(GRZL.class.getName(), profile.intent.getComponent().getClassName());
		// Returning result code 9 from the profile screen makes the main screen start Login for a
		// result.
		shadowOf(main).receiveResult(profile.intent, 9, null);
		assertEquals(Login.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}

	private static AlertDialog nextUpdateDialog(Dialog after) {
		// A one-element array lets the lambda keep the dialog it matched. The dialog must differ
		// from after and be showing, so a dismissed earlier prompt does not count.
		Dialog[] d = new Dialog[1];
		waitFor(() -> (d[0] = ShadowDialog.getLatestDialog()) instanceof AlertDialog && d[0] != after && d[0].isShowing());
		return (AlertDialog) d[0];
	}

	@Test
	public void theVersionCheckOffersTheNewVersionAndDownloadsIt() throws Exception {
		MainActivity main = start(MainActivity.class);
		// The start-up check raises its own dialog first; it is declined so that the manual check
		// has to produce a new one.
		AlertDialog atStart = nextUpdateDialog(null);
		atStart.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		main.findViewById(R.id.llbbjc).performClick();
		AlertDialog update = nextUpdateDialog(atStart);
		assertEquals("1.1版：线路查询更快，修复了已知问题。", shadowOf(update).getMessage().toString());
		update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		advance(0);
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("程序更新下载", shadowOf(progress).getTitle().toString());
		waitFor(() -> !progress.isShowing());
		assertEquals(100, progress.getProgress());
		// the stand-in's file is no package signed like this app: it is not installed, and not kept
		assertFalse(new File(AppUtil.baseDir + "/手机公交.apk").exists());
		// No installer screen is started, and the stored user id stays "1" after the download.
		assertNull(shadowOf(main).getNextStartedActivity());
		assertEquals("1", prefs().getString("userid", ""));
	}

	@Test
	public void aManualCheckOnTheNewestVersionSaysSo() throws Exception {
		Activity any = start(MainActivity.class);
		// The package manager's version name is raised to 1.1; the first activity is started only
		// to obtain the package name, and the second start reads the changed version.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(any.getPackageName()).versionName = "1.1";
		MainActivity main = start(MainActivity.class);
		// Advancing lets the start-up check finish before the manual check is tapped.
		advance(1000);
		main.findViewById(R.id.llbbjc).performClick();
		waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
	}
}
