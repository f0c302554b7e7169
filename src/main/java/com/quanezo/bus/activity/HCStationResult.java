/*
 * Shows bus transfer plans between two points. onCreate reads the names and the two JSON locations
 * from the extras, starts RouteQueryTask, then starts a Baidu transit search through
 * searchTransit. The search answers asynchronously in onGetTransitRouteResult, which turns each
 * usable route line into a Transfer row for TransferListAdapter. routeSearch must exist and carry
 * this listener before searchTransit runs, and transfers and the route lines share one index per
 * row.
 */
package com.quanezo.bus.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import bean.CXXX;
import bean.bus.TransferReqBean;
import bean.bus.TransferRespBean.Transfer;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRouteLine.TransitStep;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;
import com.quanezo.bus.adapter.TransferListAdapter;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class HCStationResult  extends Activity implements OnGetRoutePlanResultListener
{
	String startName;
	String endName;
	TextView startText;
	TextView endText;
	TextView summaryText;

	RouteQueryTask transferTask;
	/**
	 * One Transfer per kept route line, in the same order as routeResult's lines.
	 */
	List<Transfer> transfers = new ArrayList<Transfer>();
	TransferListAdapter resultAdapter;
	
	ImageView routeMapButton;
	
	ListView resultList;
	
	@Override
    protected void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hcstationlist_show);
        AppUtil.initActivity(this);
        DemoApplication.getInstance().registerActivity(this);
        // Requires the extras place1, place2, value1 and value2. value1 and value2 must be
        // non-null Location JSON, since toString is called on them before Gson parses them.
        Bundle xx = this.getIntent().getExtras();
        startName = xx.getString("place1");
        endName = xx.getString("place2");
        Gson gson = new Gson();
        CXXX.Location start = gson.fromJson(xx.getString("value1").toString(), CXXX.Location.class);
        CXXX.Location end = gson.fromJson(xx.getString("value2").toString(), CXXX.Location.class);
        
        resultList = (ListView)findViewById(R.id.main_list);
    	startText = (TextView)findViewById(R.id.tvs);
    	endText = (TextView)findViewById(R.id.tve);
    	summaryText = (TextView)findViewById(R.id.tvhcs);
    	routeMapButton = (ImageView)findViewById(R.id.ivfgx);
    	
    	
    	startText.setText(startName);
        endText.setText(endName);
        
        
        //请求换乘方案
        TransferReqBean req = new TransferReqBean();
        // Both station fields are fixed to "1" in this request.
        req.setEstation("1");
        req.setSstation("1");
        
        
		transferTask = new RouteQueryTask(this);
		transferTask.execute("Transfer",AppUtil.toJson(req));
		
    	//listview点击事件
    	resultList.setOnItemClickListener(new RouteItemClickListener(this));
    	
    	// Created and given this listener before searchTransit below calls transitSearch on it;
    	// reversing the order would leave routeSearch null at that call.
    	routeSearch = RoutePlanSearch.newInstance();
    	routeSearch.setOnGetRoutePlanResultListener(this);
        
    	//切换
    	routeMapButton.setOnClickListener(new SwapClickListener(this,start,end));
        
    	LatLng s = new LatLng(start.lat,start.lng);
    	LatLng e = new LatLng(end.lat,end.lng);
        searchTransit(s, e);
        
    }
	
	ProgressDialog progressDialog;
	RoutePlanSearch routeSearch = null;
    TransitRouteResult routeResult;
	DemoApplication app;
    
    /**
     * The dialog is cancelable, and the callback dismisses it only in the null and NO_ERROR
     * branches.
     */
    final void searchTransit(LatLng start,LatLng end){
    	//进度条
    	progressDialog = new ProgressDialog(this);
    	progressDialog.setMessage("正在加载……");
    	progressDialog.show();
    	progressDialog.setCancelable(true);
    	
        app = (DemoApplication)getApplication();
    	
    	// Reads the city from the "user_info" preferences file, falling back to the default city,
    	// and limits the transit search to that city.
    	SharedPreferences prefs = getSharedPreferences("user_info", MODE_PRIVATE);
    	
    	PlanNode startNode = PlanNode.withLocation(start);
    	PlanNode endNode = PlanNode.withLocation(end);
    	
    	String cityname = prefs.getString("cityname", "郑州");
    	
    	routeSearch.transitSearch((new TransitRoutePlanOption()).from(startNode).city(
    			(cityname)).to(endNode));
    }
    
    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult arg0) {}
    
    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {
        // A null result closes the dialog and reports no plans. An ambiguous start or end, or any
        // other error value, changes nothing and leaves the dialog showing.
        if (result == null) {
        	progressDialog.dismiss();
        	summaryText.setText("暂无换乘方案");
        }
        else if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
        	//起终点模糊，不做处理
        	
        }
        else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
        	// Cleared first, so a repeated result replaces the rows instead of adding to them.
        	transfers.clear();
            	
    		progressDialog.dismiss();
            
    		routeResult = result;
    		Transfer transfer;
            for(int j=0;j<routeResult.getRouteLines().size();j++){
            	transfer = new Transfer();
            	
        		TransitRouteLine p = routeResult.getRouteLines().get(j);
        		List<TransitStep> steps = p.getAllStep();
        		// Only routes with 5 or 3 steps are kept; others are dropped from the result too, so
        		// rows and route lines share one index. With 5 steps, 1 and 3 are the two bus legs.
        		if(steps.size() == 5 && steps.get(1).getVehicleInfo() != null && steps.get(3).getVehicleInfo() != null){
        			
        			// distance totals every step, walking included: step distances 100, 3000, 200,
        			// 2500 and 50 give 5850. Each bus leg's own distance goes to distance1 or
        			// distance2.
        			int station = 0;
            		int distance = 0;
            		//获取公交名字
            		for(int i=0;i<steps.size();i++){
            			if(i == 1){
            				transfer.setBusno1(steps.get(i).getVehicleInfo().getTitle());
            				transfer.setStationnum1(steps.get(i).getVehicleInfo().getPassStationNum()+"");
            				transfer.setDistance1(steps.get(i).getDistance()+"");
            			}
            			if(i == 3){
            				transfer.setBusno2(steps.get(i).getVehicleInfo().getTitle());
            				transfer.setStationnum2(steps.get(i).getVehicleInfo().getPassStationNum()+"");
            				transfer.setDistance2(steps.get(i).getDistance()+"");
            			}
            			
            			distance += steps.get(i).getDistance();
            			if(steps.get(i).getVehicleInfo() != null){
            				station += steps.get(i).getVehicleInfo().getPassStationNum();
            			}
            		}
            		transfer.setDistance(distance+"");//设置总距离
            		transfer.setTransferstation("1");//设置换乘站点
            		
            		transfers.add(transfer);
        			
        		}else if(steps.size() == 3){
        			
        			// For three steps the totals go into the first-leg fields, and busno1 comes
        			// from step 1 only when that step has vehicle info.
        			int station = 0;
            		int distance = 0;
            		//获取公交名字
            		for(int i=0;i<steps.size();i++){
            			distance += steps.get(i).getDistance();
            			if(steps.get(i).getVehicleInfo() != null){
            				station += steps.get(i).getVehicleInfo().getPassStationNum();
            				if(i == 1){
	            				//公交站-站
	            				transfer.setBusno1(steps.get(1).getVehicleInfo().getTitle());
	            			}
            			}
            		}
            		//设置整个距离
            		transfer.setDistance1(distance+"");
            		//设置整个站数
            		transfer.setStationnum1(station+"");
            		transfers.add(transfer);
        		}else{
        			// Dropping the line keeps routeResult's lines aligned with transfers, and j--
        			// stops the next line being skipped. With lines of 5, 4 and 3 steps, the
        			// second is removed and j is 1 again on the next pass. The old third line is
        			// then kept, leaving two rows and two lines.
        			routeResult.getRouteLines().remove(j--);//行与方案保持一致
        		}
            }
            
            // Counts the kept rows, not the lines the search returned.
            summaryText.setText("共有" + transfers.size() + "种换乘方案");
            
            resultAdapter = new TransferListAdapter(HCStationResult.this,transfers);
            resultList.setAdapter(resultAdapter);
        }
	}

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult arg0) {}
    
    @Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);       //统计时长 友盟
	}	
    
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);  //友盟
	}
}
