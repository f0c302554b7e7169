/*
 * Preference values are used as stored, while station rows pass through AppUtil.convertToBaidu
 * first. The static AppUtil.nearStations list must be filled before onCreate runs. Every row must
 * hold parseable numbers at indices 1 and 2, or parseDouble throws during onCreate. Marker taps go
 * to a StationMarkerClickListener, which is registered only after all markers have been added.
 */
package util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Station map. It marks the saved position, if there is one, and one marker for each row in
 * AppUtil.nearStations.
 */
public class DTZD extends Activity {

	DemoApplication app;
	SharedPreferences prefs;
	/**
	 * Set in onCreate and set to null in onDestroy.
	 */
	MapView mapView = null;
	Bundle extras;
	TextView titleView;
	
	BaiduMap baiduMap;
	InfoWindow infoWindow;
	/**
	 * Both icons load the same drawable resource, so the saved position and the station markers
	 * look the same.
	 */
	BitmapDescriptor markerIcon = BitmapDescriptorFactory
			.fromResource(R.drawable.ad);

	BitmapDescriptor stationIcon = BitmapDescriptorFactory
			.fromResource(R.drawable.ad);
	
	/**
	 * Markers are filled in the same order as AppUtil.nearStations, so a marker's index here
	 * equals its station row index.
	 */
	List<Marker> markers = new ArrayList<Marker>();
	String label = "";
	LatLng point;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		
		this.setContentView(R.layout.dtdh);
		DemoApplication.getInstance().registerActivity(this);
		extras = this.getIntent().getExtras();
		titleView = (TextView)findViewById(R.id.tvtitle);
		prefs = DemoApplication.getPreferences();
		AppUtil.initActivity(this);
		titleView.setText("站点位置");
		
		app = (DemoApplication) this.getApplication();
		
		mapView = (MapView) findViewById(R.id.bmapView);
		baiduMap = mapView.getMap();
		
		String lat = prefs.getString("lat","");
		String lng = prefs.getString("lng","");
		
		// An empty string is the default for a missing key, so the marker is drawn only when both
		// keys are saved. A non-numeric saved value makes parseDouble throw.
		if(lat != null && lng != null && !lat.isEmpty() && !lng.isEmpty()){
			LatLng latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
			MarkerOptions ooA = new MarkerOptions().position(latLng)
					.icon(markerIcon).zIndex(9).draggable(true);
			baiduMap.addOverlay(ooA);
			MapStatusUpdate u = MapStatusUpdateFactory
					.newLatLng(latLng);
			baiduMap.animateMapStatus(u);
			MapStatus ms = new MapStatus.Builder().zoom(16.0f).build();
			baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
		}
		

		for (int i = 0; i < AppUtil.nearStations.size(); i++) {
			// Row index 2 is the latitude and index 1 the longitude. For a row {x, "113.6",
			// "34.7"}, the marker is placed at the converted form of (34.7, 113.6).
			LatLng latLng = new LatLng(
					Double.parseDouble(AppUtil.nearStations.get(i)[2]),
					Double.parseDouble(AppUtil.nearStations.get(i)[1]));
			MarkerOptions ooA = new MarkerOptions()
					.position(AppUtil.convertToBaidu(latLng))
					.icon(stationIcon).zIndex(9).draggable(true);
			Marker m = (Marker) baiduMap.addOverlay(ooA);
			markers.add(m);
		}

		baiduMap.setOnMarkerClickListener(new StationMarkerClickListener(this));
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
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}
}
