/*
 * Gets one image, from the camera or from a picked item, and publishes its file path through
 * AppUtil. takePhoto starts the capture and returns the target path. onActivityResult handles code
 * 1 by turning a content URI into a file path and code 2 by reusing the stored camera path. Both
 * replace AppUtil.imagePaths with a one-element list, set result 0 and finish; a non-OK result
 * leaves the screen open.
 */
package com.quanezo.bus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Button;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import util.AppUtil;

public class Takephotos extends Activity{
	Button btntphoto,btnselect,btncancel;
	@SuppressLint("SimpleDateFormat") 
	public String takePhoto(Activity context, int requestCode) {
		String path="";
		try {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); 
			SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
			String imgname = df.format(new Date());
			path=AppUtil.baseDir;
			File newFolder = new File(AppUtil.baseDir);
	            if (!newFolder.exists()) {
	              boolean mkdir = newFolder.mkdirs();
	              }
			File f=new File(AppUtil.baseDir,imgname);
			path=path+imgname;
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f)); 
			intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1); 
			context.startActivityForResult(intent, requestCode);
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return path;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		try{
			super.onActivityResult(requestCode, resultCode, data);	
			switch(requestCode){
			case 1:
				if (resultCode == Activity.RESULT_OK) {
					
					Uri uri = data.getData();
					Log.e("uri", uri.toString());
					ContentResolver cr = this.getContentResolver();
					
					String[] proj = {MediaStore.Images.Media.DATA}; 
					// Reads the DATA column of the first row for the picked URI as the file path.
					// managedQuery ties the cursor to this activity's lifecycle.
					Cursor actualimagecursor = managedQuery(uri,proj,null,null,null);
					int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					actualimagecursor.moveToFirst();
					String img_path = actualimagecursor.getString(actual_image_column_index);
					AppUtil.photoPath=img_path;
					AppUtil.imagePaths=new ArrayList<String>();
					AppUtil.imagePaths.add(AppUtil.photoPath);
					
					this.setResult(0);
					this.finish();
				}		
				break;
			case 2:
				if (resultCode == Activity.RESULT_OK) {
					AppUtil.imagePaths=new ArrayList<String>();
					// AppUtil.photoPath was set from takePhoto's return value before the camera
					// opened.
					AppUtil.imagePaths.add(AppUtil.photoPath);
					this.setResult(0);
					this.finish();
				}
				break;
			}
			
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	@Override 
    protected void onCreate(Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState);
        setContentView(R.layout.takephotos);
        DemoApplication.getInstance().registerActivity(this);
        btntphoto=(Button)findViewById(R.id.btntphoto);
        btnselect=(Button)findViewById(R.id.btnselect);
        btncancel=(Button)findViewById(R.id.btncancel);
        btncancel.setOnClickListener(new CancelClickListener(this));
        btntphoto.setOnClickListener(new TakePhotoClickListener(this));
        btnselect.setOnClickListener(new SelectClickListener(this));
 } 
	/**
	 * Any touch that reaches the activity rather than a button closes it without a result.
	 */
	public boolean onTouchEvent(MotionEvent event) {//点击退出
		this.finish();
		return true;
	}
}
