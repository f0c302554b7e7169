/*
 * Shows one announcement whose JSON arrives in the intent extra "value". Gson decodes it, and its
 * date and content are displayed.
 */
package com.quanezo.bus;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import bean.base.AnnouncementInfoRespBean;

import com.google.gson.Gson;

public class GGZXDetail extends Activity {


	TextView dateText, contentText;
	
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.ggdetail); 
		util.AppUtil.initActivity(this);
		
		// The intent must carry extras with a "value" string. getExtras returns null when there
		// are none, and then this line throws.
		Bundle bundle=getIntent().getExtras();
		String value=bundle.getString("value");
		Gson gson=new Gson();
		AnnouncementInfoRespBean.Announcement announcement=gson.fromJson(value, AnnouncementInfoRespBean.Announcement.class);
		
		this.dateText=(TextView)this.findViewById(R.id.tvtime);
		this.contentText=(TextView)this.findViewById(R.id.tvcontent);
				
		this.dateText.setText(announcement.getDate());
		this.contentText.setText(announcement.getContent());
		
	}
}
