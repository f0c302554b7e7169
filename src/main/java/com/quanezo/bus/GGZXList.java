/*
 * Shows a paged list of announcements. onCreate binds the list, progress bar and empty-state
 * image, then starts an AnnouncementLoadTask for the first page. Item clicks go to
 * AnnouncementItemClickListener and scrolling goes to AnnouncementScrollListener. Each of these
 * gets the activity itself, so they can reach its fields.
 */
package com.quanezo.bus;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import bean.base.AnnouncementInfoReqBean;
import bean.base.AnnouncementInfoRespBean;

import java.util.ArrayList;
import java.util.List;

import util.AppUtil;

public class GGZXList extends Activity {

	AnnouncementLoadTask loadTask;
	ProgressBar progressBar;
	ListView announcementList;
	ImageView emptyImage;
	List<AnnouncementInfoRespBean.Announcement> announcements;
	AnnouncementAdapter adapter;
	/**
	 * The page number for the next request, starting at 1.
	 */
	int pageNo = 1;
	int pageSize = 10;
	int totalPages;
	int loadingFlag = 0;
	int lastVisibleItem;
	SharedPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.gglist_show);
		AppUtil.initActivity(this);
		prefs = getSharedPreferences("user_info", Context.MODE_PRIVATE);
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		emptyImage = (ImageView) findViewById(R.id.ivsc);
		announcements = new ArrayList<AnnouncementInfoRespBean.Announcement>();
		announcementList = (ListView) findViewById(R.id.main_list);
		announcementList
				.setOnItemClickListener(new AnnouncementItemClickListener(this));

		AnnouncementInfoReqBean clReq = new AnnouncementInfoReqBean();
		// The post-increment sends page 1 and leaves pageNo at 2 once the first request is built.
		clReq.setPageno(pageNo++);
		clReq.setPagesize(pageSize);
		loadTask = new AnnouncementLoadTask(this);
		// The task receives a two-element array: the request name and the serialized request bean.
		loadTask.execute(
				new String[] { "Announcement", AppUtil.buildRequest(clReq) });

		// The scroll listener is attached only after the first load has started, so a scroll event
		// can't come before page 1 is requested.
		announcementList
				.setOnScrollListener(new AnnouncementScrollListener(this));
	}
}
