/*
 * Map picker activity. It centres a Baidu map on the coordinates saved in preferences, or on a
 * fixed default point, and receives results from its GeoCoder. A forward geocode result replaces
 * all overlays with one marker and recentres the map on it. A successful reverse geocode result
 * hands the address and coordinates back to the caller through the launching intent and finishes
 * the activity. The GeoCoder is created in onCreate and destroyed in onDestroy, and the MapView
 * lifecycle calls are forwarded from the matching activity callbacks.
 */
package util;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;

public class DTCX extends Activity implements OnGetGeoCoderResultListener{
	
	GeoCoder geoCoder = null;
	LatLng lastLocation;
	BaiduMap baiduMap = null;
	MapView mapView = null;
	SharedPreferences prefs;
	
	TextView okView;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		
		// 设定窗口无标题
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.dtcx);
		DemoApplication.getInstance().registerActivity(this);
		AppUtil.initActivity(this);

		prefs = DemoApplication.getPreferences();
		//显示地图的控件
		mapView = (MapView) findViewById(R.id.bmapView);
		okView = (TextView)findViewById(R.id.tvok);
		
		baiduMap = mapView.getMap();
		// A missing "lat" reads as "0" and selects the default point. Otherwise both strings are
		// parsed, and a missing "lng" also reads as "0", so a saved lat of "34.7" with no lng
		// gives (34.7, 0). A non-numeric saved value makes parseDouble throw here.
		MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(prefs.getString("lat","0").equals("0") ? new LatLng(34.755149, 113.666419) : new LatLng(Double.parseDouble(prefs.getString("lat","0")),Double.parseDouble(prefs.getString("lng","0"))));
		baiduMap.animateMapStatus(msu);
		
		// 初始化搜索模块，注册事件监听
		geoCoder = GeoCoder.newInstance();
		// With this activity registered as the listener, both geocode callbacks below receive this
		// GeoCoder's results.
		geoCoder.setOnGetGeoCodeResultListener(this);
		okView.setOnClickListener(new LocateClickListener(this));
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
	protected void onDestroy() {
		// 退出时销毁地图
		mapView.onDestroy();
		// 释放检索
		geoCoder.destroy();

		super.onDestroy();

	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未能找到结果",
					Toast.LENGTH_LONG).show();
			return;
		}
		// Clearing first means the new marker is the only overlay left on the map.
		baiduMap.clear();
		baiduMap.addOverlay(new MarkerOptions()
				.position(result.getLocation())
				.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.icon_gcoding)));
		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result
				.getLocation()));
		Toast.makeText(
				this,
				String.format("\u7eac\u5ea6\ufffd?f \u7ecf\u5ea6\ufffd?f",
						result.getLocation().latitude,
						result.getLocation().longitude), Toast.LENGTH_LONG)
				.show();
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		if (result != null
				&& result.error == SearchResult.ERRORNO.NO_ERROR) {
			Intent intent = getIntent();
			// The extras are written into the launching intent itself, and all three are strings.
			// The address has every occurrence of the fixed province text removed, and latitude
			// and longitude are converted with String.valueOf.
			intent.putExtra("value", result.getAddress().replace("河南省", ""));
			intent.putExtra("lat", String.valueOf(result.getLocation().latitude));
			intent.putExtra("lng", String.valueOf(result.getLocation().longitude));
			// The caller receives result code 100 with those extras. On failure the activity stays
			// open and only shows a toast.
			setResult(100,intent);
			finish();
			return;
		}else{
			Toast.makeText(this, "抱歉，未能找到结果",Toast.LENGTH_LONG).show();
		}
		
	}
}
