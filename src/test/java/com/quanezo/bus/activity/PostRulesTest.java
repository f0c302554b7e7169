/*
 * Tests the posting screens: St's type list and photo attachment, and STDetail's reply checks.
 * newPost stores a bq string in preferences before St starts, and detail passes a post as JSON in
 * an extra. The photo test chains three activities: St starts Takephotos, and Takephotos starts
 * the gallery pick. Each result is handed back by hand with receiveResult, innermost first.
 */
package com.quanezo.bus.activity;

import static com.quanezo.bus.AppHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import bean.account.ArciyleInfoRespBean;
import com.quanezo.bus.R;
import com.quanezo.bus.Takephotos;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import util.AppUtil;

/** A new post's types and gallery photo; the rules of a reply and its error path. */
@RunWith(RobolectricTestRunner.class)
public class PostRulesTest {
	/**
	 * bq has to be in preferences before start so that St sees it when it is created. Entries are
	 * comma-separated, each in the form id_name_flag.
	 */
	static St newPost(String bq) throws Exception {
		registered();
		prefs().edit().putString("bq", bq).commit();
		return start(St.class);
	}

	@Test
	public void typesThatTakePostsAreListedAndATapPicksThatType() throws Exception {
		// Only entries whose last field is 1 are listed, in their given order, so 全部 with flag 0
		// is left out. Tapping position 2 then picks id 2 (出行).
		St st = newPost("1_全部_0,6_出行提示_1,10_夜班_1,2_出行_1");
		assertEquals(Arrays.asList("出行提示", "夜班", "出行"), st.tags);
		shadowOf((ListView) st.findViewById(R.id.main_list)).performItemClick(2);
		assertEquals("2", st.selectedTag);
		assertEquals("出行", st.typeText.getText().toString());
	}

	@Test
	public void aGalleryPhotoComesBackAsThePostsPhoto() throws Exception {
		St st = newPost("2_出行_1");
		st.findViewById(R.id.btnp).performClick();
		Intent open = nextStarted();
		Takephotos photos = start(open);
		photos.findViewById(R.id.btntphoto).performClick();
		// A cancelled camera result must leave Takephotos open and add no path.
		shadowOf(photos).receiveResult(nextStarted(), Activity.RESULT_CANCELED, null);
		assertFalse(photos.isFinishing());
		assertTrue(AppUtil.imagePaths.isEmpty());
		photos.findViewById(R.id.btnselect).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(photos).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals("image/*", pick.intent.getType());
		assertEquals(1, pick.requestCode);
		ContentValues image = new ContentValues();
		image.put(MediaStore.Images.Media.DISPLAY_NAME, "picked.png");
		image.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
		// Inserting into MediaStore gives a content URI whose DATA column names a file path. The
		// decoded Base64 bytes are written there so that the file exists when the pick result is
		// read.
		Uri picked = photos.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
		Cursor row = photos.getContentResolver().query(picked, new String[] {MediaStore.Images.Media.DATA}, null, null, null);
		row.moveToFirst();
		File file = new File(row.getString(0));
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mPQqLiDFTEMLQkA8eRfAU3Y8DkAAAAASUVORK5CYII="));
		// A successful pick finishes Takephotos and leaves exactly this file's path in
		// AppUtil.imagePaths.
		shadowOf(photos).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
		assertTrue(photos.isFinishing());
		assertEquals(Arrays.asList(file.getPath()), AppUtil.imagePaths);
		// Takephotos' own result code is passed back to St, which must then show attachment1.
		shadowOf(st).receiveResult(open, shadowOf(photos).getResultCode(), null);
		assertEquals(View.VISIBLE, st.attachment1.getVisibility());
	}

	@Test
	public void aPostTheServerRefusesSaysWhyAndCanBeSentAgain() throws Exception {
		// Flag 1 makes 全部 selectable, but posting to it is refused: the toast gives the reason and
		// St stays open.
		St st = newPost("1_全部_1");
		shadowOf((ListView) st.findViewById(R.id.main_list)).performItemClick(0);
		st.contentText.setText("新帖");
		st.submitButton.performClick();
		// submitButton is clickable again only once the request has finished, which makes it a
		// usable wait condition.
		waitFor(() -> st.submitButton.isClickable());
		assertEquals("该版块不能发帖", ShadowToast.getTextOfLatestToast());
		assertFalse(st.isFinishing());
	}

	/**
	 * Builds a minimal post with an empty headpic and photo and passes it as JSON under value,
	 * with postion 0. It returns only after the progress bar has gone.
	 */
	static STDetail detail(long id) throws Exception {
		registered();
		ArciyleInfoRespBean.Arciyle post = new ArciyleInfoRespBean.Arciyle();
		post.setId(id);
		post.setContent("帖子");
		post.setHeadpic("");
		post.setPhoto("");
		STDetail detail = start(new Intent(RuntimeEnvironment.getApplication(), STDetail.class).putExtra("value", AppUtil.toJson(post)).putExtra("postion", "0"));
		waitFor(() -> detail.progressBar.getVisibility() == View.GONE);
		return detail;
	}

	/**
	 * Waits for both the hidden bar and the re-enabled button, so the toast it returns belongs to
	 * this send.
	 */
	static String reply(STDetail detail, String text) {
		detail.replyEdit.setText(text);
		detail.sendButton.performClick();
		waitFor(() -> detail.progressBar.getVisibility() == View.GONE && detail.sendButton.isClickable());
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void aReplyIsNotBlankAndAtMost100Characters() throws Exception {
		STDetail detail = detail(3);
		int before = detail.reviews.size();
		// Whitespace-only text counts as blank. 101 characters fail and exactly 100 pass, so the
		// limit includes 100.
		assertEquals("评论不为空", reply(detail, "  "));
		assertEquals("评论字数不超过100", reply(detail, "字".repeat(101)));
		reply(detail, "字".repeat(100));
		waitFor(() -> detail.reviews.size() == before + 1);
		// The new reply is inserted at index 0, ahead of any earlier ones.
		assertEquals("字".repeat(100), detail.reviews.get(0).getContent());
	}

	@Test
	public void aReplyTheServerRefusesIsNotShown() throws Exception {
		// Uses an id the server does not know: the refusal must add no review and leave the count
		// at 0.
		STDetail detail = detail(99999);
		assertEquals("帖子不存在", reply(detail, "还在吗"));
		assertTrue(detail.reviews.isEmpty());
		assertEquals("0", detail.reviewCountView.getText().toString());
	}
}
