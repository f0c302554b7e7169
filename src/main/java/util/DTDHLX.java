/*
 * Draws a transit route on a Baidu map and can then zoom onto one point of it. The route is read
 * from the static HCFAResult.transitRoute, so that field must be set before this activity starts.
 * The overlay is added and zoomed to its span first. After that, a "position" extra that parses as
 * a JSON LatLng moves the view to that point at zoom 16.
 */
package util;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;
import com.quanezo.bus.activity.HCFAResult;
import com.quanezo.bus.database.CityLineDatabase;
import com.google.gson.Gson;

public class DTDHLX extends Activity{

	MapView mapView = null;
	BaiduMap baiduMap;
	CityLineDatabase database = new CityLineDatabase(this);
	TransitRouteLine routeLine;
	Bundle extras;
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		
		this.setContentView(R.layout.dtdh);
		DemoApplication.getInstance().registerActivity(this);
		TextView titleView = (TextView)findViewById(R.id.tvtitle);
		AppUtil.initActivity(this);
		extras = this.getIntent().getExtras();
		titleView.setText("站点位置");
		
		routeLine = HCFAResult.transitRoute;
		mapView = (MapView) findViewById(R.id.bmapView);
		baiduMap = mapView.getMap();
		TransitRouteOverlay overlay = new TransitRouteOverlay(baiduMap);
		// Marker taps are passed to the overlay so that its route markers handle them.
		baiduMap.setOnMarkerClickListener(overlay);
		overlay.setData(routeLine);
		overlay.addToMap();
		overlay.zoomToSpan();
		// Any failure here, such as a missing or unparsable "position" extra, is swallowed, and
		// the span view set by zoomToSpan stays.
		try{
			LatLng ll = new Gson().fromJson(extras.getString("position"), LatLng.class);
			MapStatusUpdate u = MapStatusUpdateFactory
					.newLatLngZoom(ll, 16.0f);
			baiduMap.animateMapStatus(u);
		}catch(Exception ex){
			
		}
		
		ImageView cancel = (ImageView)findViewById(R.id.btnsx);
		cancel.setOnClickListener(new CancelClickListener(this));
	}
	
	@Override
	protected void onDestroy() {
		baiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
		mapView = null;
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			this.finish();
		}
		// Every key returns false without calling super, so back is handled only by finishing the
		// activity.
		return false;
	}

	
}
