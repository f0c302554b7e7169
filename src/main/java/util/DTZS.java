/*
 * Shows one location, AppUtil.selectedLocation, as a draggable marker on a Baidu map zoomed to
 * level 14. When that location has no latitude, nothing is drawn and the map keeps its initial
 * view. The MapView lifecycle is forwarded, and onPause and onResume also report the session to
 * Umeng analytics.
 */
package util;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;

public class DTZS extends Activity {

	private MapView mapView = null;
	/**
	 * These defaults are overwritten from selectedLocation only when it has a latitude.
	 */
	private double latitude = 23.12916;
	private double longitude = 113.379379;
	BaiduMap baiduMap;
	BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		
		this.setContentView(R.layout.dtdh);
		DemoApplication.getInstance().registerActivity(this);
		AppUtil.initActivity(this);
		mapView = (MapView) findViewById(R.id.bmapView);
		baiduMap = mapView.getMap();
		String lat = AppUtil.selectedLocation.getLat();
		String lng = AppUtil.selectedLocation.getLng();
		// Only lat is null-checked, so lng must be set whenever lat is. Both must be numeric, or
		// parseDouble throws.
		if(lat != null){
			latitude = Double.parseDouble(lat);
			longitude = Double.parseDouble(lng);
			LatLng latLng = new LatLng(latitude, longitude);
			MarkerOptions ooA = new MarkerOptions().position(latLng)
					.icon(markerIcon).zIndex(9).draggable(true);
			baiduMap.addOverlay(ooA);
			MapStatusUpdate u = MapStatusUpdateFactory
					.newLatLngZoom(latLng, 14.0f);
			baiduMap.animateMapStatus(u);
		}
	}

	@Override
	protected void onDestroy() {
		mapView.onDestroy();
		mapView = null;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}
}
