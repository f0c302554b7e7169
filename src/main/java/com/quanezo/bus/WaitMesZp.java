/*
 * Shows a one-time snapshot of a station for a chosen line. It displays the title, the title's
 * pinyin in upper case, an optional departure text, up to three arrivals and a checkbox whose
 * state becomes the result through CheckBoxClickListener. onCreate starts StationAdTask with
 * station label, line number and direction, and PassLineQueryTask with station name and direction.
 * loadAd runs an ImageLoadTask that loads a path into the given view.
 */
package com.quanezo.bus;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import bean.base.StationAdReqBean;
import bean.bus.PassLineReqBean;
import bean.bus.PassLineRespBean.PassLine;

import java.util.List;

import util.AppUtil;

public class WaitMesZp extends Activity
{
  Bundle b;
  TextView tv1,tv2,tv3, tvtitle, tvfcsj, linesText,tvpy;
  ImageView adImage;
  ProgressBar pro;
  StationAdTask stationadt;
  PassLineQueryTask passlinet;
  CheckBox cbxctx;
  List<PassLine> lines;
  public void loadAd(ImageView ivad,String path){
		ImageLoadTask aultask=new ImageLoadTask(this,path);
		aultask.execute(path, ivad);
	}
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.waitmeszp);
    DemoApplication.getInstance().registerActivity(this);
	b = this.getIntent().getExtras();

    tv1=(TextView)findViewById(R.id.tvwaitmes1);
    tv2=(TextView)findViewById(R.id.tvwaitmes2);
    tv3=(TextView)findViewById(R.id.tvwaitmes3);
    tvpy=(TextView)findViewById(R.id.py);
    pro=(ProgressBar)findViewById(R.id.pro);
    adImage=(ImageView)findViewById(R.id.ivad);
    tvfcsj=(TextView)findViewById(R.id.tvfcsj);
    linesText=(TextView)findViewById(R.id.tvlines);
    tvtitle=(TextView)findViewById(R.id.tvtitle);
    cbxctx=(CheckBox)findViewById(R.id.cbxctx);
    String s=b.getString("fcsj");
    if(s==null){
    	tvfcsj.setVisibility(View.GONE);
    }else{
    	tvfcsj.setVisibility(View.VISIBLE);
    	tvfcsj.setText(s);
    }
    // Rows are filled once and never polled. tv2 and tv3 appear only when a second or third entry
    // exists, each with a rank prefix. An empty list puts the no-information text in tv1.
    if(AppUtil.busArrivals.size()==0){
    	tv1.setText("暂无候车信息");
    }else{
    	for(int i=0;i<AppUtil.busArrivals.size();i++){
    		if(i==0){
    			tv1.setText("最近"+AppUtil.busArrivals.get(i)[0]);
    		}else if(i==1){
    			tv2.setVisibility(View.VISIBLE);
    			tv2.setText("第二辆"+AppUtil.busArrivals.get(i)[0]);
    		}else if(i==2){
    			tv3.setVisibility(View.VISIBLE);
    			tv3.setText("第三辆"+AppUtil.busArrivals.get(i)[0]);
    		}
    	}
    }
    StationAdReqBean sa=new StationAdReqBean();
    sa.setLable(b.getString("stationno"));
    sa.setLineno(b.getString("lineno"));
    sa.setLineud(b.getString("lineud"));
    stationadt=new StationAdTask(this);
    stationadt.execute("StationAd",AppUtil.toJson(sa));
    PassLineReqBean pl=new PassLineReqBean();
    pl.setStationname(b.getString("stationname"));
    pl.setLineud(b.getString("lineud"));
    passlinet=new PassLineQueryTask(this);
    passlinet.execute("PassLine",AppUtil.toJson(pl));
    String stn=b.getString("stationname");
    tvtitle.setText(stn);
    tvpy.setText(AppUtil.getPinyin(stn).toUpperCase());
    // The ischeck extra must be present, because equals is called on it. Only the exact string
    // "true" checks the box.
    if(b.getString("ischeck").equals("true")){
    	cbxctx.setChecked(true);
    }else{
    	cbxctx.setChecked(false);
    }
    cbxctx.setOnClickListener(new CheckBoxClickListener(this));
  }
  
	
	/**
	 * Any touch that reaches the activity closes it. The result stays as the last checkbox click
	 * set it.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		this.finish();
		return true;
	}
}
