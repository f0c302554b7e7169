/*
 * Shows a bus line on a Baidu map. onCreate takes the station rows from HCLIST.stations, and
 * drawRoute places a start, end or middle marker for each row, joins them with a polyline and
 * centers and zooms on the first stop. Only after a route is drawn does it start BusInfoTask2 with
 * the intent's "lineno" and "lineud" extras. showBuses swaps the bus markers for a new set of
 * rows. The handler and timeoutTask drive repeated bus refreshes, and the back key cancels them.
 */
package util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import bean.bus.BusInfoReqBean;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;
import com.quanezo.bus.activity.HCLIST;

import java.util.ArrayList;
import java.util.List;

public class DTZS5 extends Activity {

	BusInfoTask2 busInfoTask;
	MapView mapView;
	BaiduMap baiduMap;// 地图主控制器，用于实现地图状态的修改和操作
	MapView spareMapView = null;
	Bundle extras;
	Button nextButton;
	SharedPreferences prefs;
	/**
	 * Filled from HCLIST in onCreate, so HCLIST.stations and HCLIST.lineStops must be set before
	 * this activity opens.
	 */
	List<String[]> stationRecords = new ArrayList<String[]>();
	List<String[]> routeRecords = new ArrayList<String[]>();
	/**
	 * Scratch values that drawRoute and showBuses overwrite for each row; the defaults apply only
	 * before the first row.
	 */
	private double latitude = 23.129160;
	private double longitude = 113.379379;
	int index = 0;
	boolean loaded = false;

	BitmapDescriptor startIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
	BitmapDescriptor endIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
	BitmapDescriptor destIcon = BitmapDescriptorFactory.fromResource(R.drawable.dest_ite_share_dest);
	BitmapDescriptor busIcon = BitmapDescriptorFactory.fromResource(R.drawable.che_icon);

	int selectedIndex = -1;// 选中标注的ID
	OverlayManager overlayManager = null;
	/**
	 * Holds the bus markers now on the map so showBuses can remove them before adding new ones.
	 */
	List<Marker> busMarkers = new ArrayList<Marker>();
	List<Marker> stopMarkers = new ArrayList<Marker>();

	Handler handler = new Handler();
	Runnable timeoutTask = new SecondBusRefreshRunnable(this);

	/**
	 * Each row gives latitude in column 6 and longitude in column 5. A null or empty list returns
	 * early, so no bus query is started.
	 */
	private void drawRoute(List<String[]> points) {
		if (points == null || points.size() <= 0)
			return;
		List<LatLng> llist = new ArrayList<LatLng>();
		for (int i = 0; i < points.size(); i++) {
			latitude = Double.parseDouble(points.get(i)[6]);
			longitude = Double.parseDouble(points.get(i)[5]);
			LatLng sourceLatLng = new LatLng(latitude, longitude);
			// Row coordinates are converted to Baidu coordinates before use, both for markers and
			// for the polyline.
			LatLng baidu = AppUtil.convertToBaidu(sourceLatLng);
			OverlayOptions option;
			// Row 0 is tested first, so a one-row route shows only the start icon. It is also
			// where the map is centered and zoom is set to 15.
			if (i == 0) {
				option = new MarkerOptions().position(baidu).icon(startIcon).zIndex(9).draggable(false);
				MapStatusUpdate u2 = MapStatusUpdateFactory.newLatLng(baidu);
				baiduMap.animateMapStatus(u2);
				baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(15).build()));
			} else if (i == points.size() - 1)
				option = new MarkerOptions().position(baidu).icon(endIcon).zIndex(9).draggable(false);
			else
				option = new MarkerOptions().position(baidu).icon(destIcon).zIndex(9).draggable(false);

			// addOverlay returns an Overlay; MarkerOptions yields a Marker, hence the cast.
			Marker mMarker = (Marker) (baiduMap.addOverlay(option));
			stopMarkers.add(mMarker);
			llist.add(baidu);
		}
		OverlayOptions ooPolyline = new PolylineOptions().width(10).color(Color.rgb(71, 161, 225)).points(llist);
		baiduMap.addOverlay(ooPolyline);

		// The bus query runs once all stops are drawn, so bus markers appear over the route.
		BusInfoReqBean request = new BusInfoReqBean();
		request.setLinename(extras.getString("lineno"));
		request.setLineud(extras.getString("lineud"));
		busInfoTask = new BusInfoTask2(this);
		// The task gets an action name and the request as JSON.
		busInfoTask.execute(new String[] { "BusInfo", AppUtil.toJson(request) });
	}

	/**
	 * Bus rows put longitude in column 3 and latitude in column 4, unlike the stop rows. Old
	 * markers are removed from the map before the count check, so an empty list clears the buses.
	 */
	final void showBuses(List<String[]> points) {
		for (int i = 0; i < busMarkers.size(); i++) {
			Marker mMarker = busMarkers.get(i);
			mMarker.remove();
		}
		if (points.size() <= 0)
			return;
		for (int i = 0; i < points.size(); i++) {
			latitude = Double.parseDouble(points.get(i)[4]);
			longitude = Double.parseDouble(points.get(i)[3]);
			LatLng sourceLatLng = new LatLng(latitude, longitude);
			LatLng baidu = AppUtil.convertToBaidu(sourceLatLng);
			OverlayOptions option;
			option = new MarkerOptions().position(baidu).icon(busIcon).zIndex(9).draggable(false);
			Marker mMarker = (Marker) (baiduMap.addOverlay(option));
			busMarkers.add(mMarker);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dtdh);
		DemoApplication.getInstance().registerActivity(this);
		prefs = DemoApplication.getPreferences();
		TextView tvtitle = (TextView) findViewById(R.id.tvtitle);
		AppUtil.initActivity(this);
		extras = getIntent().getExtras();
		tvtitle.setText("站点位置");
		mapView = (MapView) findViewById(R.id.bmapView);
		nextButton = (Button) findViewById(R.id.btnnext);
		baiduMap = mapView.getMap();
		baiduMap.setMyLocationEnabled(true);

		stationRecords = HCLIST.stations;
		routeRecords = HCLIST.lineStops;
		drawRoute(stationRecords);
		// The next button is hidden on this screen, though it still gets a click listener below.
		nextButton.setVisibility(View.GONE);

		ImageView btnsx = (ImageView) findViewById(R.id.btnsx);
		btnsx.setOnClickListener(new StopBusRefreshAltClickListener(this));
		nextButton.setOnClickListener(new EmptyAltClickListener(this));
		baiduMap.setOnMarkerClickListener(new BusMarkerClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Cancels any pending refresh so it can't run after the activity closes; the result
			// code 6 goes to the caller.
			handler.removeCallbacks(timeoutTask);
			this.setResult(6);
			this.finish();
		}
		// Returns false for every key, back included.
		return false;
	}

}
