/*
 * Detail page for one post and its reviews. onCreate parses the post from the "value" extra as
 * JSON and keeps the "postion" extra. bindViews then looks up the widgets and wires the footer and
 * like listeners, and bindData fills them and starts STDetailReviewLoadTask for the first review
 * page. The paging counters and the reviews list are fields here, and the listener and task
 * classes all receive this activity. The back key returns the post as JSON with result code 22.
 */
package com.quanezo.bus.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import bean.account.ArciyleInfoRespBean;
import bean.account.ReviewInfoReqBean;
import bean.account.ReviewInfoRespBean;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;
import com.quanezo.bus.adapter.ReviewAdapter;
import com.quanezo.bus.database.PositionHistoryDatabase;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import util.AppUtil;

import java.util.ArrayList;
import java.util.List;

import org.kobjects.base64.Base64;

public class STDetail extends Activity {
	Intent intent;
	ArciyleInfoRespBean.Arciyle article;
	// 列表中的位置，返回列表时使用
	String position;
	ListView listView;
	TextView nicknameView;// 发帖人昵称
	TextView contentView; // 发布的内容
	TextView timeView;// 发布的时间
	TextView locationView; // 发布的位置
	TextView excellentView; // 点赞个数
	TextView reviewCountView; // 评论个数	
	ReviewAdapter adapter;
	ProgressBar progressBar;
	STDetailSubmitReviewTask postHandler;
	STDetailReviewLoadTask reviewTask;
	SharedPreferences prefs;
	EditText replyEdit;
	Button sendButton;
	Button moreButton;
	LinearLayout footer;
	List<ReviewInfoRespBean.Review> reviews;
	STDetailExellentTask actionHandler;
	LinearLayout bodyLayout;
	ImageView headView; // 头像
	ImageView photoView; // 发布图片
	TextView tsView;
	byte[] imageBytes;
	int page = 1;
	int pageSize = 10;	
	int scrollOffset = 0;
	String reply = "";
	/**
	 * Built in a field initializer with the activity as context, before onCreate runs.
	 */
	PositionHistoryDatabase db = new PositionHistoryDatabase(this);	

	/**
	 * Must run before bindData, which writes into these views. The footer is inflated without a
	 * parent and is not added to the list in this method; only its more button gets a listener.
	 */
	public void bindViews() {
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		listView = (ListView) findViewById(R.id.main_list);
		nicknameView = (TextView) findViewById(R.id.tvusername);
		contentView = (TextView) findViewById(R.id.tvcontent);
		tsView = (TextView) findViewById(R.id.tvts);
		excellentView = (TextView) findViewById(R.id.tvsumz);
		reviewCountView = (TextView) findViewById(R.id.tvsumc);
		timeView = (TextView) findViewById(R.id.tvtime);
		locationView = (TextView) findViewById(R.id.tvlocation);
		replyEdit = (EditText) findViewById(R.id.edt_sendmessage);
		photoView = (ImageView) findViewById(R.id.image);
		sendButton = (Button) findViewById(R.id.btn_send);
		headView = (ImageView) findViewById(R.id.head);
		bodyLayout = (LinearLayout) findViewById(R.id.llz);		
		footer = (LinearLayout) LayoutInflater.from(this)
				.inflate(R.layout.foot1, null);
		moreButton = (Button) footer.findViewById(R.id.btnmore);
		moreButton.setOnClickListener(new STDetailLoadMoreListener(this));	
		// A tap anywhere on the llz layout goes to STDetailExellentListener.
		bodyLayout.setOnClickListener(new STDetailExellentListener(this));
		
	}

	/**
	 * Reads only from article, so onCreate has to parse it first.
	 */
	public void bindData() {
		String strLocation = "";
		// A null position shows just the city; otherwise two spaces join them, e.g. city "A" and
		// position "B" display as "A  B".
		if (article.getPosition() != null) {
			strLocation = "  " + article.getPosition();
		}
		locationView.setText(article.getCity() + strLocation);
		// Concatenating with "" turns the counts into text, because TextView.setText with an int
		// would treat it as a resource id.
		excellentView.setText(article.getExellent() + "");
		reviewCountView.setText(article.getReview() + "");
		nicknameView.setText(article.getNickname());
		contentView.setText(article.getContent());
		timeView.setText(article.getDate());
		// An empty string means no avatar; otherwise the Base64 text is decoded to a bitmap and
		// cut to a 60 by 60 thumbnail.
		if (!article.getHeadpic().equals("")) {
			byte[] data = Base64.decode(article.getHeadpic());
			Bitmap bm = BitmapFactory.decodeByteArray(data, 0, data.length);
			Bitmap thumbBmp = ThumbnailUtils
					.extractThumbnail(bm, 60, 60);
			headView.setImageBitmap(thumbBmp);
		}
		if (!article.getPhoto().equals("")) {
			byte[] data = Base64.decode(article.getPhoto());
			Bitmap bm = BitmapFactory.decodeByteArray(data, 0, data.length);
			int w = bm.getWidth();
			int h = bm.getHeight();
			// The short side becomes 250 and the long side keeps the ratio through integer
			// division, e.g. 400x200 gives 500x250 and 200x300 gives 250x375.
			Bitmap thumbBmp;
			// 宽度大于高度
			if (w > h) {
				// 计算宽度
				int width = 250 * w / h;
				thumbBmp = ThumbnailUtils
						.extractThumbnail(bm, width, 250);
			} else {
				// 计算高度
				int height = 250 * h / w;
				thumbBmp = ThumbnailUtils
						.extractThumbnail(bm, 250, height);
			}
			photoView.setImageBitmap(thumbBmp);
		} else {
			// Without a photo the image view is set to GONE, so the layout leaves no empty slot
			// for it.
			photoView.setVisibility(View.GONE);
		}
		ReviewInfoReqBean req = new ReviewInfoReqBean();
		req.setArciyleid(article.getId());
		// The post-increment sends page 1 and leaves page at 2, so the next request asks for the
		// following page.
		req.setPageno(page++);
		req.setPagesize(pageSize);
		String method = "ReviewInfo";
		reviewTask = new STDetailReviewLoadTask(this);
		// The task gets the service method name and the JSON request as its two string arguments.
		reviewTask.execute(new String[] { method, AppUtil.toJson(req) });
	}

	/**
	 * Reuses the starting intent, adds the "postion" key that STLIST reads and the current article
	 * as JSON, then closes with result code 22.
	 */
	public void finishWithResult() {
		Bundle bundle = new Bundle();
		bundle.putString("postion", position);
		bundle.putString("arciyle", AppUtil.toJson(article));
		intent.putExtras(bundle);
		this.setResult(22, intent);
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.st_detail);
		DemoApplication.getInstance().registerActivity(this);
		ImageView infoImageView = (ImageView) this.findViewById(R.id.btnsx);
		infoImageView.setOnClickListener(new STDetailInfoClickListener(this));
		intent = getIntent();
		Bundle bundle = intent.getExtras();		
		// The starting intent must carry extras with a "value" entry holding the post as JSON and
		// a "postion" entry; the bundle is used without a null check.
		article = new Gson().fromJson(bundle.getString("value"),
				ArciyleInfoRespBean.Arciyle.class);
		position = bundle.getString("postion");
		prefs = DemoApplication.getPreferences();
		reviews = new ArrayList<ReviewInfoRespBean.Review>();
		bindViews();
		bindData();
		listView.setOnItemClickListener(new STDetailReplyItemClickListener(this));
		photoView.setOnClickListener(new STDetailPhotoClickListener(this));
		sendButton.setOnClickListener(new STDetailSubmitReviewListener(this));	
		listView.setOnScrollListener(new STDetailScrollListener(this));		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with the result here; false is returned for every key, back included.
		if (keyCode == KeyEvent.KEYCODE_BACK) {			
			finishWithResult();
		}
		return false;
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
