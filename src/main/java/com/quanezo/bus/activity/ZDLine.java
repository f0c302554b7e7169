/*
 * Shows the lines that pass a station, together with a Baidu map. onCreate centres the map on the
 * saved location at zoom 16 and marks that spot. It then calls showStation, which starts a
 * PassLine request and asks RoutePlanSearch for a walking route from that centre to the station.
 * Last, it starts a NearStation request. The walking result returns through
 * onGetWalkingRouteResult, which draws the first route line with a RouteOverlay. The first
 * successful result draws over the existing markers. Later results clear the map and redraw the
 * bus markers from lastLines and the centre marker first. Transit and driving results are ignored.
 */
package com.quanezo.bus.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import bean.bus.NearStationReqBean;
import bean.bus.PassLineReqBean;
import bean.bus.PassLineRespBean;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;

import util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class ZDLine extends Activity implements OnGetRoutePlanResultListener {

	ListView listView;
	PassLineAdapter routeAdapter;

	TextView lineNameText;
	TextView lineNamesText;

	PassLineTask passLineTask;

	String station;
	List<PassLineRespBean.PassLine> passLines;

	BaiduMap map;
	MapView mapView;

	NearStationLineTask nearTask;
	List<String[]> lastLines;

	LatLng center;

	RouteOverlay routeOverlay;

	/**
	 * Reset to -1 each time a successful walking route arrives.
	 */
	int routeIndex = -1;

	/**
	 * Stays null until onCreate creates it, so planWalkingRoute must not run earlier.
	 */
	RoutePlanSearch routeSearch = null;

	BitmapDescriptor busIcon = BitmapDescriptorFactory
			.fromResource(R.drawable.bus_ico);
	BitmapDescriptor stationIcon = BitmapDescriptorFactory
			.fromResource(R.drawable.shape);
	RouteLine routeLine = null;
	/**
	 * Tracks the bus markers added by drawStationMarkers so that the next call can remove them.
	 */
	List<Marker> markers = new ArrayList<Marker>();
	/**
	 * Stays 1 until the first successful walking result, then becomes 2, which switches later
	 * results to the clear-and-redraw path.
	 */
	int searchCount = 1;

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
		// Runs for every result, failed or not, to close the progress shown in planWalkingRoute.
		AppUtil.dismissProgress();
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
		}
		// Any error other than NO_ERROR only closes the progress and draws nothing.
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			routeIndex = -1;
			// Only the first route line of the result is used.
			routeLine = result.getRouteLines().get(0);
			// A new overlay is built each time and becomes the marker click listener, replacing
			// ZDLineMarkerClickListener from onCreate.
			routeOverlay = new RouteOverlay(this, map);
			map.setOnMarkerClickListener(routeOverlay);
			if (searchCount == 1) {
				routeOverlay.setData(result.getRouteLines().get(0));
				searchCount = 2;
			} else {
				// clear removes every overlay, including the bus markers and the centre marker.
				// The markers list is therefore swapped for an empty one before redrawing, so
				// drawStationMarkers does not call remove on markers that are already gone.
				// lastLines must be non-null here, because drawStationMarkers reads its size.
				map.clear();
				markers = new ArrayList<Marker>();
				drawStationMarkers(lastLines);
				MarkerOptions oo2 = new MarkerOptions().position(center)
						.icon(stationIcon).zIndex(9).draggable(true);
				map.addOverlay(oo2);
				routeOverlay.setData(result.getRouteLines().get(0));
			}
			// Adds the route, then fits the camera to the route's extent.
			routeOverlay.addToMap();
			routeOverlay.zoomToSpan();
		}
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
	}

	public void planWalkingRoute(LatLng me, LatLng target) {
		// A failure to show the progress indicator is only logged, so the search still runs.
		try {
			AppUtil.showProgress(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		PlanNode stNode = PlanNode.withLocation(me);
		PlanNode enNode = PlanNode.withLocation(target);
		// The result arrives asynchronously through the listener that onCreate registered on
		// routeSearch.
		routeSearch.walkingSearch((new WalkingRoutePlanOption()).from(stNode)
				.to(enNode));
	}

	/**
	 * Starts the PassLine lookup and the walking route together; both complete asynchronously and
	 * in no fixed order. The coordinate strings must parse as doubles, or a NumberFormatException
	 * is thrown before the route is planned.
	 */
	void showStation(String name, String lat, String lng) {
		PassLineReqBean reqBean = new PassLineReqBean();
		reqBean.setStationname(name);
		passLineTask = new PassLineTask(ZDLine.this);
		passLineTask.execute("PassLine", AppUtil.toJson(reqBean));
		LatLng target = new LatLng(Double.parseDouble(lat),
				Double.parseDouble(lng));
		// The station point goes through AppUtil.convertToBaidu, but center is passed as read from
		// preferences.
		planWalkingRoute(center, AppUtil.convertToBaidu(target));
	}

	/**
	 * Each entry is read as longitude at index 1 and latitude at index 2. For example,
	 * {"a","113.6","34.7"} gives LatLng(34.7, 113.6) before conversion to Baidu coordinates. The
	 * old markers are removed first, so an empty list just clears the bus markers.
	 */
	public void drawStationMarkers(List<String[]> nodes) {
		for (int i = 0; i < markers.size(); i++) {
			markers.get(i).remove();
		}
		if (nodes.size() > 0) {
			for (int i = 0; i < nodes.size(); i++) {
				LatLng point = (new LatLng(
						Double.parseDouble(nodes.get(i)[2]), Double
								.parseDouble(nodes.get(i)[1])));
				MarkerOptions oo = new MarkerOptions()
						.position(AppUtil.convertToBaidu(point)).icon(busIcon).zIndex(9)
						.draggable(true);
				// The returned overlay is kept as a Marker so it can be removed later.
				Marker marker = (Marker) map.addOverlay(oo);
				markers.add(marker);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zdlistshow);
AppUtil.initActivity(this);
		DemoApplication.getInstance().registerActivity(this);
		// The station name and the stationlat and stationlng extras are required;
		// get(...).toString() fails if any is absent.
		station = this.getIntent().getExtras().get("station").toString();
		lineNameText = (TextView) findViewById(R.id.tvlinename);
		lineNamesText = (TextView) findViewById(R.id.tvlinenames);
		listView = (ListView) findViewById(R.id.main_list);
		listView.setOnItemClickListener(new ZDLineItemClickListener(this));
		lineNameText.setText(station);
		mapView = (MapView) findViewById(R.id.bmapView);
		map = mapView.getMap();
		// The search object and its listener must be set before showStation, because showStation
		// calls walkingSearch right away.
		routeSearch = RoutePlanSearch.newInstance();
		routeSearch.setOnGetRoutePlanResultListener(this);
		SharedPreferences prefs = DemoApplication.getPreferences();
		// Missing saved coordinates default to "0", giving a centre of 0,0.
		center = new LatLng(Double.parseDouble(prefs.getString("lat", "0")),
				Double.parseDouble(prefs.getString("lng", "0")));
		MapStatusUpdate mapstatusupdate = MapStatusUpdateFactory
				.newLatLngZoom(center, 16);
		map.animateMapStatus(mapstatusupdate);
		MarkerOptions oo = new MarkerOptions().position(center)
				.icon(stationIcon).zIndex(9).draggable(true);
		map.addOverlay(oo);
		// Called after center is set, because the walking route starts from center.
		showStation(station, this.getIntent().getExtras().get("stationlat")
				.toString(), this.getIntent().getExtras().get("stationlng")
				.toString());

		NearStationReqBean reqBean = new NearStationReqBean();
		reqBean.setLat(prefs.getString("lat", "0"));
		reqBean.setLng(prefs.getString("lng", "0"));
		nearTask = new NearStationLineTask(ZDLine.this);
		nearTask.execute("NearStation", AppUtil.toJson(reqBean));
		// Handles marker taps until the first walking result installs the RouteOverlay as
		// listener.
		map.setOnMarkerClickListener(new ZDLineMarkerClickListener(this));
	}
	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		mapView.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {
		// Releases the route search before the map view, then lets the superclass finish.
		routeSearch.destroy();
		mapView.onDestroy();
		super.onDestroy();
	}
}
