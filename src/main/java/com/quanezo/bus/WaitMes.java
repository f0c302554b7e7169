/*
 * Shows waiting information for a station: its title, an optional departure text, up to three live
 * arrival rows and a grid of other lines passing through. onCreate reads the intent extras, starts
 * LinesRefreshRunnable on mHandler and launches PassLineTask with the station name and direction.
 * Back, an unconsumed touch and destruction all remove the pending runnable, which stops the
 * refresh loop.
 */
package com.quanezo.bus;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import bean.bus.PassLineReqBean;
import bean.bus.PassLineRespBean.PassLine;

import com.quanezo.bus.activity.HCLIST;

import java.util.ArrayList;
import java.util.List;

import util.AppUtil;

public class WaitMes extends Activity
{
  /**
   * These are the intent extras. onCreate reads fcsj, stationname and lineud, and PassLineTask
   * also reads lineno.
   */
  Bundle b;
  LinearLayout ll,ll1,ll2,ll3;
  TextView tv1,tv2,tv3,tvtitle,tvfcsj,tvlines,tvdistance1,tvdistance2,tvdistance3,tvts;
  ImageView ivad;
  ProgressBar pro;
  PassLineTask passlinet;
  View vi1,vi2;
  /**
   * Holds the lines passing this station, appended without duplicates by PassLineTask and read by
   * position in LineClickListener.
   */
  List<PassLine> lines;
  
  /**
   * Tick counter for LinesRefreshRunnable; a multiple of 10 triggers a refresh.
   */
  int i=0;
  Handler mHandler = new Handler();
  Runnable runnable=new LinesRefreshRunnable(this);
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.waitmes1);
    DemoApplication.getInstance().registerActivity(this);
    Animation aniSlideIn = AnimationUtils.loadAnimation(this, R.anim.push_bottom_in);
	b = this.getIntent().getExtras();
    ll= (LinearLayout) findViewById(R.id.ll);
    ll1= (LinearLayout) findViewById(R.id.ll1);
    ll2= (LinearLayout) findViewById(R.id.ll2);
    ll3= (LinearLayout) findViewById(R.id.ll3);
    vi1=findViewById(R.id.view1);
    vi2=findViewById(R.id.view2);
    ll.startAnimation(aniSlideIn);
    tv1=(TextView)findViewById(R.id.tvwaitmes1);
    tv2=(TextView)findViewById(R.id.tvwaitmes2);
    tv3=(TextView)findViewById(R.id.tvwaitmes3);
    tvdistance1=(TextView)findViewById(R.id.tvdistance1);
    tvdistance2=(TextView)findViewById(R.id.tvdistance2);
    tvdistance3=(TextView)findViewById(R.id.tvdistance3);
    tvts=(TextView)findViewById(R.id.tvts);
    pro=(ProgressBar)findViewById(R.id.pro);
    ivad=(ImageView)findViewById(R.id.ivad);
    tvfcsj=(TextView)findViewById(R.id.tvfcsj);
    tvlines=(TextView)findViewById(R.id.tvlines);
    tvtitle=(TextView)findViewById(R.id.tvtitle);
    String s=b.getString("fcsj");
    // When the fcsj extra is missing, the departure text is hidden.
    if(s==null){
    	tvfcsj.setVisibility(View.GONE);
    }else{
    	tvfcsj.setVisibility(View.VISIBLE);
    	tvfcsj.setText(s);
    }
    mHandler.post(runnable);
    // This must exist before PassLineTask's result arrives, because handleResult appends to it. It
    // is assigned before execute.
    lines=new ArrayList<PassLine>();
    PassLineReqBean pl=new PassLineReqBean();
    String stn=b.getString("stationname");
    pl.setStationname(stn);
    pl.setLineud(b.getString("lineud"));
    passlinet=new PassLineTask(this);
    passlinet.execute("PassLine",AppUtil.toJson(pl));
    tvtitle.setText(stn);
   
  }
  
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Resets the shared route selection to -1 before leaving.
			HCLIST.routeIndex=-1;
			mHandler.removeCallbacks(runnable);
			this.finish();
			this.finish();
		}
		// Reports every key as unhandled, back included.
		return false;
	}
	public boolean onTouchEvent(MotionEvent event) {
		HCLIST.routeIndex=-1;
		mHandler.removeCallbacks(runnable);
		this.finish();
		return true;
	}
	@Override
	protected void onDestroy() {
		mHandler.removeCallbacks(runnable);
		super.onDestroy();
	}
}
