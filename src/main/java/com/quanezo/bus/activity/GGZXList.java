/*
 * Lists announcements page by page. onCreate builds a request for page 1 with 10 items, serialises
 * it with AppUtil.toJson and starts AnnouncementLoadTask. It chooses the endpoint name by whether
 * the Intent carried any extras. The list, adapter, paging counters and loading flag are package
 * fields, so the task and the click and scroll listeners, which are each given this activity, can
 * share them.
 */
package com.quanezo.bus.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import bean.base.AnnouncementInfoReqBean;
import bean.base.AnnouncementInfoRespBean;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;
import com.quanezo.bus.adapter.AnnouncementListAdapter;

import java.util.ArrayList;
import java.util.List;

import util.AppUtil;

public class GGZXList extends Activity {
	AnnouncementLoadTask loadTask;
	ListView listView;
	List<AnnouncementInfoRespBean.Announcement> announcements;
	/**
	 * Paging state, where pageNo is the next page number to request and pageSize the number of
	 * items asked for per page.
	 */
	int pageNo=1, pageSize=10, pageOffset=0, totalItems, lastPosition;
	boolean loading=false;
	ImageView loadingImage;
	AnnouncementListAdapter adapter;
	SharedPreferences prefs;
	Bundle intentExtras = null;
	ProgressBar progressBar;
	LinearLayout contentLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gglist_show);
		
		AppUtil.initActivity(GGZXList.this);
		DemoApplication.getInstance().registerActivity(GGZXList.this);
		prefs = DemoApplication.getPreferences();
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		loadingImage = (ImageView)findViewById(R.id.ivsc);
		contentLayout = (LinearLayout) findViewById(R.id.ll);
		
		announcements = new ArrayList<AnnouncementInfoRespBean.Announcement>();

		listView = (ListView) findViewById(R.id.main_list);
		listView.setOnItemClickListener(new AnnouncementItemClickListener(GGZXList.this));
		AnnouncementInfoReqBean announcementInfoReqBean = new AnnouncementInfoReqBean();
		// The post-increment sends page 1 and leaves pageNo at 2 for the following request.
		announcementInfoReqBean.setPageno(pageNo++);
		announcementInfoReqBean.setPagesize(pageSize);
		loadTask = new AnnouncementLoadTask(GGZXList.this);
		intentExtras = getIntent().getExtras();
		// Any extras at all, whatever their keys, switch the request to LctAnnouncement; otherwise
		// the same paging body goes to Announcement.
		if (intentExtras!=null) {
			loadTask.execute("LctAnnouncement", AppUtil.toJson(announcementInfoReqBean));
		} else {
			loadTask.execute("Announcement", AppUtil.toJson(announcementInfoReqBean));
		}
		listView.setOnScrollListener(new AnnouncementScrollListener(GGZXList.this));
	}	
	
    /**友盟统计*/
	@Override  
    public void onPause() {  
        super.onPause();  
        com.umeng.analytics.MobclickAgent.onPause(GGZXList.this); 
    }  
    @Override  
    public void onResume() {  
        super.onResume();  
        com.umeng.analytics.MobclickAgent.onResume(GGZXList.this);  
    }  
}
