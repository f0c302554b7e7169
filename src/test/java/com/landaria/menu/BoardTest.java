/*
 * Robolectric tests that drive the post board against the harness server, using AppHarness helpers
 * to register, start screens, advance time and wait. open loads the post types the same way the
 * home tab does before starting the board; row, filter and content are shared steps for reading
 * list rows, applying a filter from TopDialog and calling the server directly. Each test then
 * checks one flow: tag pages, paging, the city filter, praise, pull to refresh, the detail screen,
 * and a new post with a photo.
 */
package com.landaria.menu;

import static com.quanezo.bus.AppHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import bean.MessageRespBean;
import bean.account.ArciyleReqBean;
import bean.account.ArciyleRespBean;
import bean.account.ArciyleTypeRespBean;
import bean.account.BigPhotoReqBean;
import bean.account.BigPhotoRespBean;
import com.google.gson.Gson;
import com.quanezo.bus.R;
import com.quanezo.bus.Takephotos;
import com.quanezo.bus.adapter.ReviewAdapter;
import com.quanezo.bus.activity.STDetail;
import com.quanezo.bus.activity.St;
import com.quanezo.bus.dialog.TopDialog;
import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import net.api.http.client.HttpRequester;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import util.AppUtil;

/** The post board as the home tab's 乘客广场 opens it: tag pages, pages of posts, filter, praise, refresh, detail, new post. */
@RunWith(RobolectricTestRunner.class)
public class BoardTest {
	/**
	 * Base64 bytes that the test writes as the camera shot and expects back from the viewer's
	 * file.
	 */
	static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mPQqLiDFTEMLQkA8eRfAU3Y8DkAAAAASUVORK5CYII=";
	static final Gson GSON = new Gson();

	static String content(String method, Object req) throws Exception {
		// The server wraps each reply in MessageRespBean, whose content is itself JSON for the
		// caller to parse.
		return GSON.fromJson(new HttpRequester().request(method, AppUtil.toJson(req)), MessageRespBean.class).getContent();
	}

	/** A post by this user (id 1) of a type, sent as St sends it; its id. */
	static long post(String typeid, String text) throws Exception {
		ArciyleReqBean req = new ArciyleReqBean();
		req.setContent(text);
		req.setTypeid(typeid);
		req.setUserid(1);
		req.setPhoto("");
		return GSON.fromJson(content("Arciyle", req), ArciyleRespBean.class).getId();
	}

	/** The board as the home tab opens it: "ArciyleType" saved as prefs bq (id_name_allowadd,...), then the screen. */
	static SlideMenuActivity open() throws Exception {
		registered();
		String bq = "";
		// Builds the comma-joined id_name_allowadd list from every type the server returns.
		for (ArciyleTypeRespBean.ArciyleType t : GSON.fromJson(content("ArciyleType", null), ArciyleTypeRespBean.class).getList())
			bq += (bq.isEmpty() ? "" : ",") + t.getId() + "_" + t.getName() + "_" + t.getAllowadd();
		prefs().edit().putString("bq", bq).commit();
		SlideMenuActivity board = start(SlideMenuActivity.class);
		// A non-null adapter means the first page has loaded.
		waitFor(() -> board.adapter != null);
		return board;
	}

	static View row(SlideMenuActivity board, int i) {
		// Advancing time lets the list lay out; getChildAt indexes visible children, so the first
		// visible position is subtracted.
		advance(100);
		return board.mainList.getChildAt(i - board.mainList.getFirstVisiblePosition());
	}

	static void filter(SlideMenuActivity board, int item) throws Exception {
		board.findViewById(R.id.lltop).performClick();
		Intent top = nextStarted();
		assertEquals(TopDialog.class.getName(), top.getComponent().getClassName());
		TopDialog dialog = start(top);
		dialog.findViewById(item).performClick();
		assertTrue(dialog.isFinishing());
		// The dialog's result code is handed back to the board, which then reloads; the wait is
		// for that load to end.
		shadowOf(board).receiveResult(top, shadowOf(dialog).getResultCode(), null);
		waitFor(() -> !board.loading);
	}

	@Test
	public void typesAreTagPagesWithArrowsAndATagShowsItsPostsWithPhotos() throws Exception {
		SlideMenuActivity board = open();
		// Tags span two pages: index 3 is on the first and index 4 on the second, and each arrow
		// hides at its end.
		assertEquals(2, board.pageViews.size());
		assertEquals("失物招领", board.tagViews.get(3).getText().toString());
		assertEquals(View.INVISIBLE, board.prevButton.getVisibility());
		board.nextButton.performClick();
		assertEquals(1, board.viewPager.getCurrentItem());
		assertEquals("吐槽", board.tagViews.get(4).getText().toString());
		assertEquals(View.VISIBLE, board.prevButton.getVisibility());
		assertEquals(View.INVISIBLE, board.nextButton.getVisibility());
		board.prevButton.performClick();
		assertEquals(0, board.viewPager.getCurrentItem());

		board.tagViews.get(2).performClick();
		// Tag index 2 is type "3"; the choice is also saved as prefs "typeid".
		waitFor(() -> "3".equals(board.currentTypeId) && !board.loading);
		assertEquals("3", prefs().getString("typeid", ""));
		assertEquals(1, board.arciyles.size());
		assertEquals("花园路早高峰很堵，建议绕行。", board.arciyles.get(0).getContent());
		// Photos arrive after the text, so the test waits for a non-empty photo before tapping it.
		waitFor(() -> !board.arciyles.get(0).getPhoto().isEmpty());
		row(board, 0).findViewById(R.id.image).performClick();
		Intent viewer = nextStarted();
		assertEquals(Intent.ACTION_VIEW, viewer.getAction());
		// The image opens in a viewer through a file saved under "big", holding the same bytes as
		// PNG.
		assertTrue(viewer.getData().getPath().endsWith("/big/p2.png"));
		assertArrayEquals(Base64.getDecoder().decode(PNG), Files.readAllBytes(new File(viewer.getData().getPath()).toPath()));
	}

	@Test
	public void tenPostsAPageNewestFirstAndTheNextAtTheEnd() throws Exception {
		registered();
		// Eleven posts, "吐槽0" to "吐槽10", go to type 5.
		for (int i = 0; i <= 10; i++)
			post("5", "吐槽" + i);
		SlideMenuActivity board = open();
		assertEquals(10, board.arciyles.size());
		// Row 0 is the pinned post, so the first page holds it and the nine newest: "吐槽10" down to
		// "吐槽2".
		assertTrue(board.arciyles.get(0).isIstop());
		assertEquals("吐槽10", board.arciyles.get(1).getContent());
		int total = board.loadedCount;
		assertTrue(total >= 14);
		board.mainList.setSelection(9);
		advance(100);
		// State 0 is idle; stopping with the footer in view starts the next page, and clicking the
		// footer must open no screen.
		shadowOf(board.mainList).getOnScrollListener().onScrollStateChanged(board.mainList, 0);
		board.mainList.performItemClick(board.footView, 10, 0);
		assertNull(shadowOf(board).getNextStartedActivity());
		waitFor(() -> board.arciyles.size() == Math.min(20, total));
		// Page two starts with "吐槽1" at index 10, so "吐槽0" is at 11.
		assertEquals("吐槽0", board.arciyles.get(11).getContent());
	}

	@Test
	public void theFilterShowsPostsOfTheSameCity() throws Exception {
		SlideMenuActivity board = open();
		filter(board, R.id.tvtc);
		assertEquals("同城", board.titleView.getText().toString());
		// Choosing tvtc sets the title and filter value "2", and every post shown must come from
		// "郑州".
		assertEquals("2", board.typeFilter);
		assertFalse(board.arciyles.isEmpty());
		for (bean.account.ArciyleInfoRespBean.Arciyle a : board.arciyles)
			assertEquals("郑州", a.getCity());
	}

	@Test
	public void praiseCountsOncePerPostEvenWhenTheListChanges() throws Exception {
		registered();
		long older = post("2", "赞一"), newer = post("2", "赞二");
		SlideMenuActivity board = open();
		// Index 0 is the pinned post, so the newer of the two posts sits at index 1.
		assertEquals(newer, board.arciyles.get(1).getId());
		row(board, 1).findViewById(R.id.ivz).performClick();
		waitFor(() -> board.arciyles.get(1).getExellent() == 1);
		assertEquals("1", ((TextView) row(board, 1).findViewById(R.id.tvsumz)).getText().toString());
		row(board, 1).findViewById(R.id.ivz).performClick();
		// A second praise on the same post is refused with a toast instead of counting again.
		assertEquals("已赞", ShadowToast.getTextOfLatestToast());

		filter(board, R.id.tvwfb);
		// After the tvwfb filter the rows shift, and praise must follow post ids, not row
		// positions.
		assertEquals(newer, board.arciyles.get(0).getId());
		assertEquals(older, board.arciyles.get(1).getId());
		row(board, 1).findViewById(R.id.ivz).performClick();
		waitFor(() -> board.arciyles.get(1).getExellent() == 1);
		row(board, 0).findViewById(R.id.ivz).performClick();
		assertEquals("已赞", ShadowToast.getTextOfLatestToast());
		// The newer post, now at row 0, is still remembered as praised and keeps its count of 1.
		assertEquals(1, board.arciyles.get(0).getExellent());
	}

	@Test
	public void pullingTheListDownReloadsIt() throws Exception {
		SlideMenuActivity board = open();
		// The post is made after the board loads, so only a reload can show it.
		long id = post("2", "刚发的帖子");
		ListView list = board.mainList;
		advance(100);
		long t = SystemClock.uptimeMillis();
		// Down at y=100, two moves to y=700, then up: a long downward drag at the top of the list.
		for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_MOVE, 700}, {MotionEvent.ACTION_UP, 700}})
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 50, e[1], 0));
		waitFor(() -> !board.refreshing && board.arciyles.size() > 1 && board.arciyles.get(1).getId() == id);
	}

	@Test
	public void detailShowsReviewsTakesAReplyAndReturnsTheCounts() throws Exception {
		SlideMenuActivity board = open();
		board.tagViews.get(2).performClick();
		waitFor(() -> "3".equals(board.currentTypeId) && !board.loading);
		// The counts are read before opening the detail, to compare with what comes back
		// afterwards.
		int reviews = board.arciyles.get(0).getReview(), praised = board.arciyles.get(0).getExellent() + 1;
		shadowOf(board.mainList).performItemClick(0);
		Intent open = nextStarted();
		assertEquals(STDetail.class.getName(), open.getComponent().getClassName());
		STDetail detail = start(open);
		ListView list = detail.findViewById(R.id.main_list);
		waitFor(() -> list.getAdapter() != null);
		advance(100);
		assertEquals(reviews, list.getAdapter().getCount());
		assertEquals("谢谢提醒", ((ReviewAdapter) list.getAdapter()).reviews.get(reviews - 1).getContent());

		// Tapping a review makes the next message a reply to it.
		shadowOf(list).performItemClick(reviews - 1);
		((TextView) detail.findViewById(R.id.edt_sendmessage)).setText("不客气");
		detail.findViewById(R.id.btn_send).performClick();
		waitFor(() -> list.getAdapter().getCount() == reviews + 1);
		assertEquals(reviews + 1 + "", ((TextView) detail.findViewById(R.id.tvsumc)).getText().toString());
		bean.account.ReviewInfoReqBean req = new bean.account.ReviewInfoReqBean();
		req.setArciyleid(2);
		req.setPageno(1);
		req.setPagesize(10);
		// On the server the reply is prefixed with "@" and the replied reviewer's name.
		assertTrue(content("ReviewInfo", req).contains("@小李:不客气"));

		detail.findViewById(R.id.llz).performClick();
		waitFor(() -> (praised + "").equals(((TextView) detail.findViewById(R.id.tvsumz)).getText().toString()));
		detail.findViewById(R.id.btnsx).performClick();
		// Result code 22 carries the new counts back; the board updates the review count and
		// remembers the praise made in the detail.
		assertEquals(22, shadowOf(detail).getResultCode());
		shadowOf(board).receiveResult(open, 22, shadowOf(detail).getResultIntent());
		assertEquals(reviews + 1, board.arciyles.get(0).getReview());
		row(board, 0).findViewById(R.id.ivz).performClick();
		assertEquals("已赞", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aNewPostWithACameraPhotoShowsAtTheTop() throws Exception {
		SlideMenuActivity board = open();
		board.findViewById(R.id.btnsubmit).performClick();
		Intent newPost = nextStarted();
		St st = start(newPost);
		ListView types = st.findViewById(R.id.main_list);
		// The screen opened by btnsubmit lists four post types; the first is chosen.
		assertEquals(4, types.getAdapter().getCount());
		shadowOf(types).performItemClick(0);
		((TextView) st.findViewById(R.id.tvcontent)).setText("带图的新帖");
		st.findViewById(R.id.btnp).performClick();
		Intent pick = nextStarted();
		Takephotos photos = start(pick);
		photos.findViewById(R.id.btntphoto).performClick();
		Intent camera = nextStarted();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		File shot = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		shot.getParentFile().mkdirs();
		// The test writes the shot to the camera's output path itself, standing in for the camera.
		Files.write(shot.toPath(), Base64.getDecoder().decode(PNG));
		shadowOf(photos).receiveResult(camera, Activity.RESULT_OK, null);
		assertTrue(photos.isFinishing());
		shadowOf(st).receiveResult(pick, shadowOf(photos).getResultCode(), null);
		assertEquals(View.VISIBLE, st.findViewById(R.id.iv1).getVisibility());

		st.findViewById(R.id.btnsubmit).performClick();
		waitFor(st::isFinishing);
		assertEquals(1, shadowOf(st).getResultCode());
		shadowOf(board).receiveResult(newPost, 1, shadowOf(st).getResultIntent());
		// Index 1, right below the pinned post, holds the new post once the result is delivered.
		bean.account.ArciyleInfoRespBean.Arciyle shown = board.arciyles.get(1);
		assertEquals("带图的新帖", shown.getContent());
		assertEquals("带图的新帖", ((TextView) row(board, 1).findViewById(R.id.tvcontent)).getText().toString());
		BigPhotoReqBean req = new BigPhotoReqBean();
		req.setPhotoname(shown.getPhotoname());
		req.setType(1);
		// The stored large photo, type 1, must match the photo shown in the list.
		assertEquals(shown.getPhoto(), GSON.fromJson(content("BigPhoto", req), BigPhotoRespBean.class).getPhoto());
	}
}
