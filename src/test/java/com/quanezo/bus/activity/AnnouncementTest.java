/*
 * Checks the announcement list screen end to end: the first page of ten, paging when scrolled to
 * the end, opening a detail, and the stored date that the AnnouncementIfNew request later compares
 * against. A second case opens the list with an extra and gets a different set, and a third checks
 * the timeout path with no server listening. The tests share one pattern: start the activity, wait
 * for its `announcements` list to reach a size, then check views and preferences.
 */
package com.quanezo.bus.activity;

import static com.quanezo.bus.AppHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import bean.MessageRespBean;
import bean.base.AnnouncementIfNewReqBean;
import bean.base.AnnouncementIfNewRespBean;
import com.google.gson.Gson;
import com.quanezo.bus.R;
import net.api.http.client.HttpRequester;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import util.AppUtil;

/** Announcements: the list (pinned, then newest first; paged at the end), the detail, the date that clears the home badge. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementTest {
	/**
	 * Fakes reaching the bottom. It selects the last row, lets the looper run, then sends the idle
	 * scroll state (0) to the list's own scroll listener, which is where the screen asks for the
	 * next page.
	 */
	static void toEnd(ListView list) {
		list.setSelection(list.getCount() - 1);
		advance(100);
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, 0);
	}

	@Test
	public void listPagesAtTheEndAndATapOpensTheDetail() throws Exception {
		registered();
		GGZXList screen = start(GGZXList.class);
		ListView list = screen.findViewById(R.id.main_list);
		// The first load fills ten entries. Paging later raises this to twelve, so the server
		// holds twelve announcements in all.
		waitFor(() -> screen.announcements.size() == 10);
		advance(100);
		assertTrue(list.isShown());
		assertEquals("春节期间部分线路调整", ((TextView) list.getChildAt(0).findViewById(R.id.tvtitle)).getText().toString());
		assertEquals("手机公交新版上线", screen.announcements.get(1).getTitle());
		// After loading, the newest date is stored under "gglasttime". Sending that date back in
		// AnnouncementIfNew must report zero new items, which is what clears the home badge.
		assertEquals("2024-05-01 10:00:00", prefs().getString("gglasttime", ""));
		AnnouncementIfNewReqBean seen = new AnnouncementIfNewReqBean();
		seen.setLastdate(prefs().getString("gglasttime", ""));
		// The reply is wrapped twice: a MessageRespBean whose content is itself JSON for
		// AnnouncementIfNewRespBean.
		String reply = new Gson().fromJson(new HttpRequester().request("AnnouncementIfNew", AppUtil.toJson(seen)), MessageRespBean.class).getContent();
		assertEquals(0, new Gson().fromJson(reply, AnnouncementIfNewRespBean.class).getCount());
		toEnd(list);
		waitFor(() -> screen.announcements.size() == 12);
		assertEquals("1路夜班延长", screen.announcements.get(11).getTitle());
		toEnd(list);
		// A second scroll to the end after all twelve have loaded asks nothing more and only shows
		// the last-page toast.
		assertEquals("已是最后一页", ShadowToast.getTextOfLatestToast());

		// The row at position 2 opens the detail screen, and the detail gets its title and content
		// through the started intent.
		shadowOf(list).performItemClick(2);
		Intent detail = nextStarted();
		assertEquals(GGZXDetail.class.getName(), detail.getComponent().getClassName());
		GGZXDetail shown = start(detail);
		assertEquals("站点临时迁移", ((TextView) shown.findViewById(R.id.tvtitle)).getText().toString());
		assertEquals("因道路施工，紫荆山站临时北移50米。", ((TextView) shown.findViewById(R.id.tvcontent)).getText().toString());
	}

	@Test
	public void withExtrasTheOutletAnnouncementsShow() throws Exception {
		registered();
		// With "lct" set to "1" the screen loads a separate list of two entries and stores that
		// list's own newest date.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GGZXList.class).putExtra("lct", "1");
		GGZXList screen = Robolectric.buildActivity(GGZXList.class, intent).setup().get();
		waitFor(() -> screen.announcements.size() == 2);
		assertEquals("自营店营业时间", screen.announcements.get(0).getTitle());
		assertEquals("2024-04-01 09:00:00", prefs().getString("gglasttime", ""));
	}

	@Test
	public void noServerShowsTheTimeoutMessage() throws Exception {
		deadPort();
		GGZXList screen = start(GGZXList.class);
		waitFor(() -> "访问超时！请检查您的网络稍后重试。".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(screen.announcements.isEmpty());
		assertFalse(screen.findViewById(R.id.main_list).isShown());
	}
}
