/*
 * Lets the user pick a category from a list, attach a photo and submit. initViews reads prefs,
 * which onCreate sets first, and it must run before bindListeners because that method uses the
 * views initViews looks up. Tags come from the comma-separated "bq" preference. The static
 * AppUtil.imagePaths and AppUtil.bitmaps lists are reset each time the screen is created. When
 * another activity returns a result, the single recorded image path is shown as a thumbnail.
 */
package com.quanezo.bus.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import bean.account.ArciyleReqBean;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;
import com.quanezo.bus.adapter.CityListAdapter2;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import util.AppUtil;

public class St extends Activity {
	
	ArciyleSubmitTask task;
	
	Button backButton;
	TextView submitButton;
	ImageView attachment1, attachment2, attachment3;
	TextView contentText;
	TextView typeText;
	ListView listView;
	
	CityListAdapter2 adapter;
	
	ArciyleReqBean request;
	SharedPreferences prefs;
	
	String[] bqList;
	Intent intent;
	
	int count = 0;
	String selectedTag = null;
	
    List<String> tags = new ArrayList<String>();
    
	public void initViews()
	{
		// Clears paths left over from an earlier use of this screen, so the size check in
		// onActivityResult counts only images added here.
		AppUtil.imagePaths.clear();
		this.listView = (ListView)this.findViewById(R.id.main_list);
		this.backButton = (Button)this.findViewById(R.id.btnp);
		this.submitButton = (TextView)this.findViewById(R.id.btnsubmit);
		this.attachment1 = (ImageView)this.findViewById(R.id.iv1);
		this.attachment2 = (ImageView)this.findViewById(R.id.iv2);
		this.attachment3 = (ImageView)this.findViewById(R.id.iv3);
		
		typeText = (TextView)findViewById(R.id.tvtype); 
		contentText = (TextView)findViewById(R.id.tvcontent); 
		
		bqList  = this.prefs.getString("bq", "").split(",");
			
		for(int i = 0; i < this.bqList.length; i++)
		{
			// Entries whose allowadd is 0 are skipped.
			if(bqList[i].endsWith("_0")) continue;
			// Keeps the text between the first and last underscore, so "3_Transfer_1" gives
			// "Transfer". Each entry must contain at least two underscores, or substring throws.
			tags.add(bqList[i].substring(bqList[i].indexOf("_") + 1, bqList[i].lastIndexOf("_")));
		}
			 
		// The adapter is backed by the same tags list, so the list shows the categories in
		// preference order.
		this.adapter = new CityListAdapter2(this, tags);
		this.listView.setAdapter(adapter);
		
		AppUtil.bitmaps = new ArrayList<Bitmap>();
	}
	
	public void bindListeners()
	{
		this.backButton.setOnClickListener(new TakePhotoClickListener(this));
		this.submitButton.setOnClickListener(new SubmitClickListener(this));
		this.listView.setOnItemClickListener(new TypeItemClickListener(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	   super.onActivityResult(requestCode, resultCode, data);
	   Bitmap bm = null;
	   // Acts only when the result code is 0, the value of RESULT_CANCELED, and exactly one image
	   // path is recorded.
	   if(resultCode == 0 && AppUtil.imagePaths.size() == 1)
	   {
		    try {
		    	bm = BitmapFactory.decodeFile(AppUtil.imagePaths.get(0));
			} catch(Exception e) {
		    	e.printStackTrace();
		    }
		    
		    this.attachment1.setVisibility(View.VISIBLE);
		    // Shows a 100x100 thumbnail of the decoded file in the first attachment slot.
		    // decodeFile returns null if the file cannot be decoded.
		    this.attachment1.setImageBitmap(ThumbnailUtils.extractThumbnail(bm, 100, 100));
	   }

	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.st);
		
		DemoApplication.getInstance().registerActivity(this);
		
		AppUtil.initActivity(this);
				
		this.prefs = DemoApplication.getPreferences();
		this.intent = getIntent();
		
	 	this.initViews();
		this.bindListeners();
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
