/*
 * Bus line map. It looks up a line by name, then draws either the map service's geometry for that
 * line or, when no line is found, the stops from HCLIST.stations, and starts a BusInfoTask for the
 * line. Control runs from onCreate to searchLineByName, then through the PoiSearch to
 * onGetPoiResult. That method gathers line uids and calls searchBusLineAt with the "lineud" extra
 * as an index. This either triggers a BusLineSearch, answered in onGetBusLineResult, or, when
 * there are no uids, calls drawRoute directly. drawStops replaces the bus markers from rows of
 * position data.
 */
package util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.BusLineOverlay;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.search.busline.BusLineResult;
import com.baidu.mapapi.search.busline.BusLineSearch;
import com.baidu.mapapi.search.busline.BusLineSearchOption;
import com.baidu.mapapi.search.busline.OnGetBusLineSearchResultListener;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;
import com.quanezo.bus.activity.HCLIST;

import java.util.ArrayList;
import java.util.List;

public class DTZS4 extends Activity implements 
		OnGetBusLineSearchResultListener, OnGetPoiSearchResultListener,
		OnGetRoutePlanResultListener {

	SharedPreferences prefs;
	MapView mapView = null;
	BaiduMap baiduMap;
	MapView maView = null;
	ProgressDialog progressDialog;
	BusInfoTask busInfoTask;
	List<String[]> stops = new ArrayList<String[]>();
	List<String[]> allStops = new ArrayList<String[]>();

	/**
	 * This is the default centre used in onCreate. drawRoute and drawStops overwrite both fields
	 * with each row they parse, so afterwards they hold the last row's raw values.
	 */
	private double latitude = 34.753963;
	private double longitude = 113.664694;

	int index = 0;
	Bundle extras;
	boolean started = false;

	Button nextButton;

	BitmapDescriptor destIcon = BitmapDescriptorFactory
			.fromResource(R.drawable.dest_ite_share_dest);
	BitmapDescriptor busIcon = BitmapDescriptorFactory
			.fromResource(R.drawable.bus_ico);

	RoutePlanSearch routeSearch = null; // 搜索模块，也可去掉地图模块独立使用
	/**
	 * Reset to -1 whenever a successful driving route result arrives.
	 */
	int routeIndex = -1;
	// 浏览路线节点相关
	OverlayManager routeOverlay = null;
	RouteLine selectedRouteLine = null;

	private PoiSearch poiSearch = null;
	/**
	 * Holds the uids of bus and subway line POIs from the latest POI search, in result order. The
	 * "lineud" extra is used as an index into this list.
	 */
	private List<String> lineUids = null;
	private BusLineSearch busLineSearch = null;

	/**
	 * Holds the markers added by drawStops. Each call removes the markers held here before adding
	 * new ones.
	 */
	List<Marker> busMarkers = new ArrayList<Marker>();
	
	BitmapDescriptor startIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
	BitmapDescriptor endIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
	
	List<Marker> stopMarkers = new ArrayList<Marker>();
	
	Handler handler = new Handler();
	/**
	 * Pending runs of this task are removed from the handler when back is pressed.
	 */
	Runnable timeoutTask= new BusRefreshRunnable(this);
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		
		this.setContentView(R.layout.dtdh);
		DemoApplication.getInstance().registerActivity(this);
		prefs = DemoApplication.getPreferences();
		TextView titleView = (TextView)findViewById(R.id.tvtitle);
		AppUtil.initActivity(this);
		extras = this.getIntent().getExtras();
		titleView.setText("站点位置");
		
		lineUids = new ArrayList<String>();
		
		mapView = (MapView) findViewById(R.id.bmapView);
		nextButton = (Button) findViewById(R.id.btnnext);

		baiduMap = mapView.getMap();
		baiduMap.setMyLocationEnabled(true);
		routeSearch = RoutePlanSearch.newInstance();
		routeSearch.setOnGetRoutePlanResultListener(this);

		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(this);

		busLineSearch = BusLineSearch.newInstance();
		busLineSearch.setOnGetBusLineSearchResultListener(this);
		
		stops = HCLIST.stations;
		allStops = HCLIST.lineStops;

		MapStatusUpdate u = MapStatusUpdateFactory
				.newLatLng(new LatLng(latitude, longitude));
		baiduMap.animateMapStatus(u);
		MapStatus ms = new MapStatus.Builder().zoom(15.0f).build();
		baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
		// The map is cleared before any search starts, so later results draw onto an empty map.
		baiduMap.clear();
		// With null or empty stops, no search starts and nothing is drawn.
		searchLineByName(stops);
		nextButton.setVisibility(View.GONE);
		ImageView dismiss = (ImageView)findViewById(R.id.btnsx);
		dismiss.setOnClickListener(new StopBusRefreshClickListener(this));
		
		nextButton.setOnClickListener(new EmptyClickListener(this));
	}

	private void drawRoute(List<String[]> locations) {
		if (locations != null && locations.size() > 0) {
			List<LatLng> pts = new ArrayList<LatLng>();

			for (int i = 0; i < locations.size(); i++) {
				// Row index 6 is the latitude and index 5 the longitude, in GPS coordinates. They
				// are converted to Baidu coordinates before use.
				latitude = Double.parseDouble(locations.get(i)[6]);
				longitude = Double.parseDouble(locations.get(i)[5]);
				LatLng latLng = new LatLng(latitude, longitude);
				latLng = convertToBaidu(latLng);
				MarkerOptions ooA;
				// The i == 0 test comes first. A single-row list therefore gets the start icon,
				// and the map is recentred at zoom 15 on the first stop.
				if(i == 0){
					ooA = new MarkerOptions().position(latLng)
							.icon(startIcon).zIndex(9).draggable(true);
					
					MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(latLng);
					baiduMap.animateMapStatus(u);
					baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(15.0f).build()));
				}else if(i == locations.size()-1){
					ooA = new MarkerOptions().position(latLng)
							.icon(endIcon).zIndex(9).draggable(true);
				}else{
					ooA = new MarkerOptions().position(latLng)
							.icon(destIcon).zIndex(9).draggable(true);
				}
				stopMarkers.add((Marker)baiduMap.addOverlay(ooA));

				pts.add(latLng);
			}

			// The line has width 10 and ARGB colour 0xAAFF0000, a partly transparent red, and
			// joins the stops in list order.
			PolylineOptions lineOverlay = new PolylineOptions().width(10).color(0xAAFF0000).points(pts);
			baiduMap.addOverlay(lineOverlay);

			// The request sends the "lineno" extra as the line name and "lineud" as the lineud.
			// The task starts only when at least one row was drawn.
			BusInfoReqBean request = new BusInfoReqBean();
			request.setLinename(extras.getString("lineno"));
			request.setLineud(extras.getString("lineud"));
			busInfoTask = new BusInfoTask(this);
			busInfoTask.execute("BusInfo",AppUtil.toJson(request));
		}
	}

	final void drawStops(List<String[]> stops) {
		// Removal runs even when stops is empty, so an empty list just clears the bus markers.
		for (int i = 0; i < busMarkers.size(); i++) {
			busMarkers.get(i).remove();
		}
		if (stops.size() > 0) {
			for (int i = 0; i < stops.size(); i++) {
				String[] row = stops.get(i);
				// Index 4 is the latitude and index 3 the longitude, in GPS coordinates like the
				// drawRoute rows.
				latitude = Double.parseDouble(row[4]);
				longitude = Double.parseDouble(row[3]);
				LatLng latLng = new LatLng(latitude, longitude);
				MarkerOptions ooA = new MarkerOptions()
						.position(convertToBaidu(latLng)).icon(busIcon)
						.zIndex(9).draggable(true);
				busMarkers.add((Marker) baiduMap.addOverlay(ooA));
			}

		}
	}

	public LatLng convertToBaidu(LatLng source) {
		// A new converter is made on each call. The input is treated as GPS coordinates, and the
		// result is in Baidu's coordinate system.
		CoordinateConverter converter = new CoordinateConverter();
		converter.from(CoordinateConverter.CoordType.GPS);
		converter.coord(source);
		return converter.convert();
	}

	public void searchBusLineAt(int index) {
		// With no line uids from the POI search, this falls back to drawing the stops. Otherwise
		// the index must lie within lineUids. For two uids, an index of 2 throws
		// IndexOutOfBoundsException, which onGetPoiResult swallows.
		if (lineUids.size() > 0) {
			busLineSearch
					.searchBusLine((new BusLineSearchOption().city(prefs.getString("cityname","郑州"))).uid(lineUids
							.get(index)));
		}else{
			drawRoute(stops);
		}
	}

	public void searchLineByName(List<String[]> locations) {
		if (locations != null && locations.size() > 0) {
			lineUids.clear();

			PoiCitySearchOption opt = new PoiCitySearchOption();
			opt.city(prefs.getString("cityname","郑州"));
			// The keyword is the lower-cased "lineno" extra followed by a fixed suffix character,
			// so "B12" becomes "b12" plus that suffix.
			opt.keyword(extras.getString("lineno").toLowerCase() + "路");
			poiSearch.searchInCity(opt);
		}
	}

	@Override
	public void onGetBusLineResult(BusLineResult result) {
		// The BusInfoTask starts before the result is checked, so it runs even when the line
		// search failed.
		BusInfoReqBean reqBean = new BusInfoReqBean();
		reqBean.setLinename(extras.getString("lineno"));
		reqBean.setLineud(extras.getString("lineud"));
		busInfoTask = new BusInfoTask(this);
		busInfoTask.execute("BusInfo", AppUtil.toJson(reqBean));

		// A failed search, or one without stations, draws nothing more.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR
				|| result.getStations() == null || result.getStations().isEmpty()) {
			return;
		}
		BusLineOverlay busLineOverlay = new BusLineOverlay(baiduMap);
		// Taps now go to this overlay, replacing any earlier marker listener.
		baiduMap.setOnMarkerClickListener(busLineOverlay);
		busLineOverlay.setData(result);
		busLineOverlay.addToMap();
		busLineOverlay.zoomToSpan();
		LatLng start = result.getStations().get(0).getLocation();
		LatLng end = result.getStations()
				.get(result.getStations().size() - 1).getLocation();
		// zIndex 10 places these markers above the zIndex 9 markers used elsewhere in this class.
		MarkerOptions ooA = new MarkerOptions().position(start)
				.icon(startIcon).zIndex(10).draggable(true);
		MarkerOptions ooB = new MarkerOptions().position(end)
				.icon(endIcon).zIndex(10).draggable(true);
		baiduMap.addOverlay(ooA);
		baiduMap.addOverlay(ooB);
	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		progressDialog.dismiss();

		// The ambiguous-address case does nothing, and errors other than NO_ERROR also fall
		// through with no effect.
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			// 起终点或途经点地址有岐义
		} else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			routeIndex = -1;
			// Only the first route line is kept and drawn.
			selectedRouteLine = result.getRouteLines().get(0);
			StartEndRouteOverlay overlay = new StartEndRouteOverlay(
					DTZS4.this, baiduMap);
			routeOverlay = overlay;
			baiduMap.setOnMarkerClickListener(overlay);
			overlay.setData(result.getRouteLines().get(0));
			overlay.addToMap();
			overlay.zoomToSpan();
		}
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {

	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(DTZS4.this,
					"抱歉，未找到结果", Toast.LENGTH_LONG).show();
			return;
		}
		// 遍历所有poi找到类型为公交线路的poi
		lineUids.clear();
		// Only bus and subway line POIs contribute uids, in result order.
		for (PoiInfo poi : result.getAllPoi()) {
			if (poi.type == PoiInfo.POITYPE.BUS_LINE
					|| poi.type == PoiInfo.POITYPE.SUBWAY_LINE) {
				lineUids.add(poi.uid);
			}
		}
		try{
			// The "lineud" extra is parsed as an index. A missing or non-numeric value, or an
			// out-of-range index, throws here, and the exception is swallowed, so no line is
			// drawn.
			searchBusLineAt(Integer.parseInt(extras.getString("lineud")));
		}catch(Exception ex){
			
		}
		selectedRouteLine = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// Pending timeoutTask runs are removed before finishing, so none fire after the
			// activity is gone. The caller then receives result code 6.
			handler.removeCallbacks(timeoutTask);
			this.setResult(6);
			this.finish();
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		mapView.onDestroy();
		poiSearch.destroy();
		busLineSearch.destroy();
		routeSearch.destroy();
		super.onDestroy();
	}
}
