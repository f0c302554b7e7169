/*
 * Lets the user choose a trip's start and end stops, then opens HCMainActivity with them. Tapping
 * either field opens HCStationQuery with request code 0 or 1. onActivityResult then copies the
 * picked name from AppUtil.selectedStation, and the "value" extra, into the matching text view and
 * into startValue or endValue. The mic buttons take a separate path keyed by AppUtil.pickTarget.
 * The start defaults to the location saved in prefs, stored as the JSON of a Location.
 */
package com.quanezo.bus.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.CXXX.Location;
import bean.bus.NearStationReqBean;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;
import com.quanezo.bus.activity.main.HCMainActivity;
import com.quanezo.bus.database.StationListDatabase;
import com.umeng.analytics.MobclickAgent;
import util.AppUtil;

@SuppressWarnings("deprecation")
public class HCStation extends Activity implements View.OnClickListener{
	RelativeLayout startLayout;
	RelativeLayout endLayout;
	/**
	 * Static, so each onCreate replaces them with the newest instance's views; onActivityResult
	 * and onClick read them through these fields.
	 */
	public static TextView startText;
	public static TextView endText;
	Button queryButton;

	ImageView startPickButton;
	ImageView endPickButton;
	ImageView nearStartButton;
	ImageView mapButton;
	
	StationListDatabase dbHelper = new StationListDatabase(this);
	NearStationTask2 nearTask;
	SharedPreferences prefs;

	/**
	 * Hold the "value" extra of a pick, or the JSON of the saved Location, and are sent on as
	 * value1 and value2; they stay null until something sets them.
	 */
	String startValue;
	String endValue;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		//开始
		if(requestCode == 0){
		   // An empty AppUtil.selectedStation means nothing was picked, so the result is ignored
		   // and the field keeps its text.
		   if(!AppUtil.selectedStation.equals("")){
			    // A null intent clears the shared pick and the field. It then refills the start
			    // with the saved position when prefs hold a latitude other than the default "0".
			    if(data==null){
			    	//参数置空
			    	AppUtil.selectedStation = "";
			    	startText.setText(AppUtil.selectedStation);
					
					//恢复我的位置
					if(!prefs.getString("lat","0").equals("0")){
						
						startText.setText("我的位置");
						//设置我的位置
						Location location = new Location();
						location.lat = Double.parseDouble(prefs.getString("lat","0"));
						location.lng = Double.parseDouble(prefs.getString("lng","0"));
						startValue = AppUtil.toJson(location);
					}
		      	  }
		          else{
		        	  startText.setText(AppUtil.selectedStation);
					  startValue = data.getExtras().getString("value");
		          }
			   }
		   
		 //结束
		 }else if(requestCode == 1){
		   if(!AppUtil.selectedStation.equals("")){
			    if(data==null){
			    	//参数置空
			    	AppUtil.selectedStation = "";
			    	endText.setText(AppUtil.selectedStation);
			    }
		        else{
		        	endText.setText(AppUtil.selectedStation);
		        	
		        	endValue = data.getExtras().getString("value"); 
		           }
			   }
			}
			 else if((AppUtil.pickTarget!=null) && (data!=null)){
			   // Any request code other than 0 and 1, with a non-null intent and a pick target
			   // set, counts as a voice pick: "1" fills the start and any other value fills the
			   // end.
			   if(AppUtil.pickTarget.equals("1")){
				   startText.setText(AppUtil.selectedStation);
				   startValue = data.getExtras().getString("value");
			   }
			   else{
				   endText.setText(AppUtil.selectedStation);
				   endValue = data.getExtras().getString("value");
			   }
			}
		}

	public void onClick(View v) {
		
		if(v == startLayout){							
			Intent intent = new Intent(HCStation.this,HCStationQuery.class);
			startActivityForResult(intent,0);

		}else if(v == endLayout){
			Intent intent = new Intent(HCStation.this,HCStationQuery.class);
			startActivityForResult(intent,1);
		}else if(v == queryButton){
			
			// Compares the shown texts. Two equal texts hit the first toast, even when both are
			// empty; the end is also rejected while it still shows the prompt text.
			if(startText.getText().toString().equals(endText.getText().toString())){
				AppUtil.showToast(this,"起点终点不能一致");
			}else if(endText.getText().toString().equals("请输入终点") || endText.getText().toString().equals("")){
				AppUtil.showToast(this, "起点终点不能有空值");
			}else{
				Intent intent = new Intent(HCStation.this,HCMainActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("place1", startText.getText().toString());
				bundle.putString("place2", endText.getText().toString());
				bundle.putString("value1", startValue);
				bundle.putString("value2", endValue);
				startActivity(intent.putExtras(bundle));
			}
		}
		else if(v == startPickButton){
			// The target is stored before the dialog opens, so the later onActivityResult knows
			// which field to fill.
			AppUtil.pickTarget = "1";
			AppUtil.openTalk(this, startText);
		}else if(v == endPickButton){
			AppUtil.pickTarget = "2";
			AppUtil.openTalk(this, endText);
		}else if(v == nearStartButton){
			//附近站停
			NearStationReqBean req = new NearStationReqBean();
			// Missing coordinates are sent as empty strings. Both location buttons build the same
			// request and differ only in the first task argument: "2" here, "1" for the map
			// button.
			req.setLat(prefs.getString("lat", ""));
			req.setLng(prefs.getString("lng", ""));
			
			nearTask = new NearStationTask2(this);
			nearTask.execute("2",AppUtil.toJson(req));
		}else if(v == mapButton){
			//附近站停
			NearStationReqBean req = new NearStationReqBean();
			req.setLat(prefs.getString("lat", ""));
			req.setLng(prefs.getString("lng", ""));
			
			nearTask = new NearStationTask2(this);
			nearTask.execute("1",AppUtil.toJson(req));
		}
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hcstation);
        DemoApplication.getInstance().registerActivity(this);
        prefs = DemoApplication.getPreferences();
        
		startText = (TextView)findViewById(R.id.stext);
		endText = (TextView)findViewById(R.id.etext);
		
		startLayout = (RelativeLayout)findViewById(R.id.rlstext);
		endLayout = (RelativeLayout)findViewById(R.id.rletext);
		
		mapButton = (ImageView)findViewById(R.id.btnmap);
		nearStartButton = (ImageView)findViewById(R.id.btnmap2);
		startPickButton = (ImageView)findViewById(R.id.ivtalk1);
		endPickButton = (ImageView)findViewById(R.id.ivtalk2);
		queryButton = (Button)findViewById(R.id.changequery);
		
		startLayout.setOnClickListener(this);
		endLayout.setOnClickListener(this);
		startPickButton.setOnClickListener(this);
		endPickButton.setOnClickListener(this);
		// Layout hcstation is shared with HCStationFragment, which leaves the mics hidden.
		startPickButton.setVisibility(View.VISIBLE);
		endPickButton.setVisibility(View.VISIBLE);
		mapButton.setOnClickListener(this);
		nearStartButton.setOnClickListener(this);
		queryButton.setOnClickListener(this);
		//设置我的位置
		if(!prefs.getString("lat","0").equals("0")){
			// Same restore as the null-result branch of onActivityResult, where "0" stands for no
			// saved latitude. A stored value that is not a number makes parseDouble throw
			// NumberFormatException.
			startText.setText("我的位置");
			Location location = new Location();
			location.lat = Double.parseDouble(prefs.getString("lat","0"));
			location.lng = Double.parseDouble(prefs.getString("lng","0"));
			startValue = AppUtil.toJson(location);
		}
		
    }
	
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);  //友盟
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);       //统计时长 友盟
	}
}
