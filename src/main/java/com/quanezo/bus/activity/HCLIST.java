/*
 * Shows one bus line's details: first and last departure, fare, a station list with the station
 * nearest the user marked, and how many stations and how far away the buses approaching a tapped
 * station are. onCreate runs initViews, bindListeners and loadLineInfo in that order. loadLineInfo
 * either reuses JSON cached for today or starts a LineInfoTask2. showLineInfo parses that JSON
 * into the two directions, builds the station rows, finds the nearest station and starts a
 * BusInfoTask. The public static stations, lineStops and selectedIndex can be reached by other
 * classes. Results from the wait screen and the station dialog return through onActivityResult,
 * which can also switch to another line.
 */
package com.quanezo.bus.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import bean.bus.BusInfoReqBean;
import bean.bus.LineInfoReqBean;
import bean.bus.LineInfoRespBean;
import bean.bus.OffLineRespBean;

import com.baidu.mapapi.model.LatLng;
import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;
import com.quanezo.bus.WaitMes;
import com.quanezo.bus.adapter.HcListAdapter;
import com.quanezo.bus.database.BusLineDatabase;
import com.quanezo.bus.database.CityLineDatabase;
import com.quanezo.bus.database.UserInfoDatabase;
import com.quanezo.bus.dialog.ZDlistDialog;
import com.google.gson.Gson;
import util.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 线路详情界面
 * 负责显示线路名、首末班车、站点列表及车辆位置刷新
 */
public class HCLIST extends Activity {
	/** 最后点击的站点索引 */
	static int lastClickedStation;
	/** 站点列表 [站序, 站名, ...] */
	public static List<String[]> stations;
	/** 车辆位置列表 */
	public static List<String[]> lineStops;
	/** 已选中的站点索引 */
	public static int selectedIndex = -1;
	public static int routeIndex = -1;
	public static boolean needRefresh = true;
	/** 上行/下行切换按钮 */
	Button btnStart, btnEnd;
	SharedPreferences prefs;
	ImageView imgDivider;
	ImageView imgRideFlag;
	TextView dtButton;
	Bundle extras;
	LinearLayout layoutDepartTime;
	LinearLayout layoutSpecialCity;
	LinearLayout layoutRouteSwitch;
	LinearLayout layoutTotal;
	LinearLayout layoutFilter;
	LinearLayout layoutReverse;
	LinearLayout layoutCollect;
	LinearLayout layoutShare;
	LinearLayout layoutAlarm;
	List<OffLineRespBean.OffLine> offlineList;
	PageLinksTask helper;
	ImageView imgFilter;
	ImageView imgCollect;
	ListView stationListView, routeListView;
	HcListAdapter stationAdapter;
	ProgressDialog progressDialog;
	/** 首末班车时间、线路名称 */
	TextView timeText, titleText;
	TextView departTimeText;
	TextView distanceText;
	TextView priceText;
	TextView rideFlagText;
	TextView saveText;
	/** 线路数据请求任务 */
	LineInfoTask2 lineInfoTask;
	/** 实时车辆数据请求任务 */
	BusInfoTask busInfoTask;
	/** 上行、下行线路数据 */
	LineInfoRespBean.LineStation lineForward, lineBackward;
	String[] stationRow;
	String lineName;
	String lineNo;
	ProgressBar progressBar;
	String baiduMapFlag = "";
	int refreshCount = 0;
	int pageSize = 10;
	int displayCount = 3;
	/**
	 * Rebuilt on each openStationWait call: buses at or before the tapped station, then afterStops
	 * holds the same buses nearest first.
	 */
	List<String[]> beforeStops = new ArrayList<String[]>();
	List<String[]> afterStops = new ArrayList<String[]>();
	public int currentBusIndex = 0;
	int touchX = 0;
	int touchY = 0;
	/** 当前是否为上行 */
	boolean isForward = true;
	String lineUd = "";
	CityLineDatabase stationDao = new CityLineDatabase(this);
	/** 本地缓存的线路数据 */
	UserInfoDatabase lineInfoCache = new UserInfoDatabase(this);
	/** 收藏的线路数据 */
	BusLineDatabase lineDao = new BusLineDatabase(this);
	/** 是否缺少上行或下行数据 */
	boolean hasMissingLine = false;
	boolean isLoaded = true;
	boolean stationsLocated = true;
	String departTime = null;
	/** 距当前位置最近的站点索引 */
	int nearestIndex = -1;
	Handler handler = new Handler();
	boolean isRunning = true;
	Runnable loadRunnable = new RefreshCountdownRunnable(this);
	Runnable clearRunnable = new ResumeCountdownRunnable(this);
	/** 车辆位置定时刷新 */
	Handler refreshHandler = new Handler();
	/**
	 * Posted again on result 6 and after a line switch, and removed when back is pressed.
	 */
	Runnable refreshRunnable = new PeriodicRefreshRunnable(this);

	/**
	 * 计算来车信息，需要时打开候车界面
	 * @param position 点击的站点索引
	 * @param needViewInfo 是否打开候车界面
	 */
	final void openStationWait(int position, boolean needViewInfo) {
		// 收集本站及之前站点上的车辆
		int currentStationId = Integer.parseInt(stations.get(position)[0]);
		beforeStops = new ArrayList<String[]>();
		afterStops = new ArrayList<String[]>();
		// The loop stops at the first bus past the station, so lineStops rows must be in ascending
		// station order; e.g. station 8 with buses at 3, 5, 8, 10 keeps 3, 5, 8.
		for(int i=0; i<lineStops.size(); i++) {
			if( currentStationId >= Integer.parseInt(lineStops.get(i)[0]) ) {
				beforeStops.add(lineStops.get(i));
			}
			else {
				break;
			}
		}

		// 倒序排列，离本站最近的车辆在前
		if( beforeStops.size() > 0) {
			// Reversing turns 3, 5, 8 into 8, 5, 3 so the bus closest to the station comes first.
			for(int i=0; i<beforeStops.size(); i++) {
				afterStops.add(beforeStops.get(beforeStops.size()-i-1));
			}
			// A bus at the tapped station whose column 1 is "1" is dropped, so it is not listed
			// among the approaching buses.
			if( currentStationId==Integer.parseInt(afterStops.get(0)[0]) && afterStops.get(0)[1].equals("1")) {
				afterStops.remove(0);
			}
		}

		// 生成每辆车的剩余站数和距离
		AppUtil.busArrivals = new ArrayList<String[]>();
		// Each remaining bus yields a [text, distance] pair for AppUtil.busArrivals, which is
		// replaced on every call.
		for(int i=0; i<afterStops.size(); i++) {
			String[] prepareCandidate = {"", ""};
			int startIndex = Integer.parseInt(afterStops.get(i)[0]);
			int stationIndex = toIntOrZero(stations.get(position)[4]);
			int startIndex2 = toIntOrZero(afterStops.get(i)[2]);
			// diff is the station's column 4 minus the bus's column 2, both parsed with
			// toIntOrZero, and it is what AppUtil.formatDistance receives.
			int diff = stationIndex - startIndex2;
			// Buses with diff of -20 or less are left out. Example: tapped station 8 with value
			// 5200 and a bus at station 5 with value 4000 gives diff 1200, which reaches the last
			// branch and yields "2站" (8-5-1) plus the formatted 1200.
			if( diff > -20 ) {
				// Below 200 the text is "即将到站" with an empty distance. A diff of exactly 200 skips
				// the middle branch and falls to the last one, which produces the same texts as
				// the middle branch.
				if( diff<200 ) {
					prepareCandidate[0] = "即将到站";
				}
				else if( diff > 200 && diff < 1000 ) {
					// A bus one station back, e.g. at 7 for station 8, has no stations in between,
					// so it shows as arriving rather than "0站".
					if( currentStationId-startIndex==1 ) {
						prepareCandidate[0] = "即将到站";
						prepareCandidate[1] = AppUtil.formatDistance(diff+"");
					}
					else {
						prepareCandidate[0] = (currentStationId-startIndex-1)+"站";
						prepareCandidate[1] = AppUtil.formatDistance(diff+"");
					}
				}
				else {
					if( currentStationId-startIndex==1 ) {
						prepareCandidate[0] = "即将到站";
						prepareCandidate[1] = AppUtil.formatDistance(diff+"");
					}
					else {
						prepareCandidate[0] = (currentStationId-startIndex-1)+"站";
						prepareCandidate[1] = AppUtil.formatDistance(diff+"");
					}
				}
				if( !prepareCandidate.equals("") ) {
					AppUtil.busArrivals.add(prepareCandidate);
				}
			}
		}

		// 传入参数并打开候车界面
		String _lineud=null;
		// The wait screen gets the lineud of the direction currently shown.
		if(isForward) {
			_lineud = lineForward.getLineud();
		} else {
			_lineud = lineBackward.getLineud();
		}
		// Stored before the wait screen opens so that result code 1 in onActivityResult can mark
		// this station as selected.
		lastClickedStation = position;

		if(needViewInfo) {
			Bundle bundle = new Bundle();
			bundle.putString("stationname", stations.get(position)[1]);
			bundle.putString("stationno", stations.get(position)[0]);
			bundle.putString("lineno", lineNo);
			bundle.putString("lineud", _lineud);
			if(departTime!=null) {
				bundle.putString("fcsj", departTime);
			}
			// Request code 0 sends the result to the else branch of onActivityResult.
			startActivityForResult(
					new Intent(HCLIST.this, WaitMes.class).putExtras(bundle), 0);
		}
	}

	/**
	 * 解析线路数据并更新站点信息
	 * @param _jsondata 线路数据json
	 */
	void showLineInfo(String _jsondata) {
		layoutRouteSwitch.setVisibility(View.VISIBLE);
		layoutTotal.setVisibility(View.VISIBLE);

		//将json转换为实体类
		Gson gson = new Gson();
		LineInfoRespBean lib = gson.fromJson(_jsondata, LineInfoRespBean.class);
		baiduMapFlag = lib.getIsbaidumap();

		// 显示首末班车
		if (lib.getLine0().getFirstt() == null ) {
			timeText.setVisibility(View.GONE);
		} else {
			timeText.setVisibility(View.VISIBLE);
			// Only the first departure is shown when the saved city number is 0371, which is also
			// the default; other cities show first--last.
			if (prefs.getString("cityno", "0371").equals("0371")) {
				timeText.setText("首末班：" + lib.getLine0().getFirstt());
			} else {
				timeText.setText("首末班：" + lib.getLine0().getFirstt() + "--" + lib.getLine0().getLastt());
			}
		}

		// 显示票价
		if( lib.getLine0().getCarfare() == null ||
				lib.getLine0().getCarfare().equals("")) { // 没有票价数据
			priceText.setVisibility(View.GONE);
		}
		else {
			priceText.setText("票价"+lib.getLine0().getCarfare()+"元");
			priceText.setVisibility(View.VISIBLE);
		}

		// 上下行数据
		if( lib.getLine0()!=null ) lineForward = lib.getLine0();
		else {
			btnEnd.setVisibility(View.GONE); imgDivider.setVisibility(View.GONE);
			hasMissingLine = true;
		}
		// A missing direction hides the second button and its divider and sets hasMissingLine;
		// lineBackward is set to null so the previous line's value is not kept.
		if( lib.getLine1()!=null ) lineBackward = lib.getLine1();
		else {
			btnEnd.setVisibility(View.GONE); imgDivider.setVisibility(View.GONE);
			hasMissingLine = true;
			lineBackward = null;
		}
		// 显示上下行切换按钮
		if( lineForward!=null && lineBackward==null ) {
			// Each button is labelled with the name in column 1 of its direction's first station
			// row.
			btnStart.setText( lineForward.getStations().get(0)[1] );
		}
		else if( lineBackward!=null && lineForward==null ) {
			btnStart.setText( lineBackward.getStations().get(0)[1] );
		}
		else {
			btnStart.setText(lineForward.getStations().get(0)[1]);
			btnEnd.setText(lineBackward.getStations().get(0)[1]);
		}

		// 生成站点列表数据
		stations = new ArrayList<String[]>();
		// Rows come from the forward direction. Each 9-column row keeps source columns 0 and 1 as
		// number and name. It copies source columns 2, 3 and 4 into 4, 5 and 6: openStationWait
		// reads column 4 as the position value, and locateNearestStation reads 5 as longitude and
		// 6 as latitude. The other columns start at "0".
		for (int i = 0; i < lineForward.getStations().size(); i++) {
			// A new array per station is required because each row is kept in the list; reusing
			// one array would make every row the same object.
			stationRow = new String[9];
			stationRow[0] = lineForward.getStations().get(i)[0];
			stationRow[1] = lineForward.getStations().get(i)[1];
			stationRow[2] = "0";
			stationRow[3] = "0";
			stationRow[4] = lineForward.getStations().get(i)[2];
			stationRow[5] = lineForward.getStations().get(i)[3];
			stationRow[6] = lineForward.getStations().get(i)[4];
			stationRow[7] = "0";
			stationRow[8] = "0";
			stations.add(stationRow);
		}

		// 找到距我最近的公交站点
		locateNearestStation();

		// nearestIndex must be computed before this point because the adapter receives it.
		stationAdapter = new HcListAdapter(this, stations,
				lineForward.getLineud(), offlineList, nearestIndex);
		stationListView.setAdapter(stationAdapter);
		if (nearestIndex != -1) {
			// Scrolls to one row above the nearest station when its index is above 1, e.g. 5
			// selects 4, while 0 and 1 select themselves.
			if (nearestIndex > 1)
				stationListView.setSelection(nearestIndex - 1);
			else
				stationListView.setSelection(nearestIndex);
		}

		// 请求实时车辆数据
		BusInfoReqBean bik = new BusInfoReqBean();
		bik.setLinename(lineNo);
		// The live bus request uses the forward direction's lineud.
		bik.setLineud(lib.getLine0().getLineud());
		busInfoTask = new BusInfoTask(this);
		busInfoTask.execute(new String[] { "BusInfo", AppUtil.toJson(bik) });

		// 读取收藏信息
		updateCollectState();
	}

	/**
	 * 将字符串转换为整数，无法转换时返回0
	 * @param _src 待转换的字符串
	 */
	public int toIntOrZero(String _src) {
		// Examples: "12" gives 12; "12.7" fails integer parsing and is truncated to 12; "abc" and
		// null give 0.
		int result = 0;
		if( _src != null ) {
			try {
				result = Integer.parseInt(_src);
			} catch(Exception ex) {
				try {
					result = (int)Double.parseDouble(_src);
				} catch(Exception ex2) {
					result = 0;
				}
			}
		}
		return result;
	}

	// 初始化控件
	void initViews() {
		prefs = DemoApplication.getPreferences();
		imgFilter = (ImageView) findViewById(R.id.btnsx);
		layoutDepartTime = (LinearLayout) findViewById(R.id.llfcsj);
		layoutRouteSwitch = (LinearLayout) findViewById(R.id.qhan);
		layoutReverse = (LinearLayout) findViewById(R.id.llhx);
		dtButton = (TextView) findViewById(R.id.ivdt);
		layoutSpecialCity = (LinearLayout) findViewById(R.id.linearlayout);
		priceText = (TextView) findViewById(R.id.tvprice);
		imgRideFlag = (ImageView) findViewById(R.id.ivrxbz);
		rideFlagText = (TextView) findViewById(R.id.tvrxbz);
		layoutTotal = (LinearLayout) findViewById(R.id.lltotal);
		layoutCollect = (LinearLayout) findViewById(R.id.llsc);
		distanceText = (TextView) findViewById(R.id.tvjz);

		// The extras bundle must be present; a missing lineud falls back to "0", which line
		// requests then send.
		extras = getIntent().getExtras();
		lineUd = extras.getString("lineud");
		if( lineUd == null ) lineUd = "0";
		String cityNumber = prefs.getString("cityno", "0371");
		// Cities 0371 and 0374 use a different ride-flag icon and label.
		if( cityNumber.equals("0371") || cityNumber.equals("0374")) {
			imgRideFlag.setImageResource(R.drawable.xhb);
			rideFlagText.setText("绕行");
		}

		stationListView = (ListView) findViewById(R.id.main_list);
		routeListView = (ListView) findViewById(R.id.main_list1);
		
		departTimeText = (TextView) findViewById(R.id.tvfcsj);
		saveText = (TextView) findViewById(R.id.tvsave);
		layoutFilter = (LinearLayout) findViewById(R.id.llsx);
		layoutShare = (LinearLayout) findViewById(R.id.llfx);
		
		layoutAlarm = (LinearLayout) findViewById(R.id.lltx);
		imgDivider = (ImageView) findViewById(R.id.ivfgx);
		imgCollect = (ImageView) findViewById(R.id.ivsc);
		
		// 上下行切换
		btnStart = (Button) findViewById(R.id.btns);
		btnEnd = (Button) findViewById(R.id.btne);

		// 首末班车及线路名称
		timeText = (TextView) findViewById(R.id.tvtime);
		titleText = (TextView) findViewById(R.id.tvtitle);

		// 读取线路名称并显示
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		lineName = getIntent().getExtras().get("lineName").toString();
		Object lineNoExtra = getIntent().getExtras().get("lineno");
		lineNo = lineNoExtra == null ? null : lineNoExtra.toString();
		// finish() only schedules closing, so the rest of this method still runs after the toast.
		if( lineNo == null ) {
			AppUtil.showToast(this, "此线路暂无gps信息");
			finish();
		}
		if( prefs.getString("cityno", "0371").equals("0378") ) {
			layoutSpecialCity.setVisibility(View.VISIBLE);
		}
		else {
			layoutSpecialCity.setVisibility(View.GONE);
		}
		titleText.setText(this.lineName);
		dtButton.setClickable(false);
	}

	// 绑定相关事件监听器
	void bindListeners() {
		layoutAlarm.setOnClickListener(new StationListClickListener(this));
		imgFilter.setOnClickListener(new CancelClickListener(this));
		dtButton.setOnClickListener(new GpsMapClickListener(this));
		layoutCollect.setOnClickListener(new FavoriteClickListener(this));
		layoutShare.setOnClickListener(new MessagesClickListener(this));
		layoutReverse.setOnClickListener(new SwitchDirectionClickListener(this));
		layoutFilter.setOnClickListener(new RefreshClickListener2(this));
	}

	void loadLineInfo() {
		// 优先使用本地缓存的线路数据
		boolean dataExist = false;
		// The cache is keyed by line name, today's date, city number and lineUd, so cached data is
		// reused only on the same day; every matching row goes through showLineInfo.
		Cursor cur=lineInfoCache.queryUserInfo(lineName, AppUtil.getCurrentDate(), prefs.getString("cityno", "0371"), lineUd);
		while(cur.moveToNext()) {
			showLineInfo(cur.getString(cur.getColumnIndex("content")));
			dataExist=true;
		}
		// A LineInfo request built from lineNo and lineUd is sent only when nothing is cached.
		if( dataExist==false ) {
			// 请求此线路数据
			LineInfoReqBean lib = new LineInfoReqBean();
			lib.setLinename(lineNo);
			lib.setLineud(lineUd);
			lineInfoTask = new LineInfoTask2(this);
			lineInfoTask.execute(new String[] { "LineInfo", AppUtil.toJson(lib) });
		}
	}

	// 根据收藏信息更新控件样式
	void updateCollectState() {
		// Favourites are keyed by the shown line's own lineud.
		Cursor c = lineDao.queryXlLine(prefs.getString("cityname", ""), lineName, (isForward?lineForward:lineBackward).getLineud());
		// A non-zero count means the shown direction is a favourite; the cursor is closed after
		// the check.
		if( c.getCount() > 0 ) {
			saveText.setText("已收藏");
			imgCollect.setImageResource(R.drawable.hcicon1b);
		}
		else {
			saveText.setText("收藏");
			imgCollect.setImageResource(R.drawable.hcicon1a);
		}
		c.close();
	}
	
	// 查找离当前位置最近的公交站
	void locateNearestStation() {
		if (AppUtil.currentLocation != null
				&& AppUtil.currentLocation.getAddr() != null && !AppUtil.currentLocation.getAddr().equals("")
				&& stations != null) {

			// The starting minimum is 1,000,000,000 (the product fits in an int); any station
			// closer than the current minimum replaces it and sets nearestIndex.
			double min = 10*10*10*10*10*10*10*10*10;
			double lati, lngi;
			for (int i = 0; i < stations.size(); i++) {
				lati = Double.parseDouble(AppUtil.currentLocation.getLatitude());
				lngi = Double.parseDouble(AppUtil.currentLocation.getLontitude());

				// Stations with no value in column 5 or 6 are skipped.
				if (stations.get(i)[6] == null || stations.get(i)[5] == null)
					continue;

				// 转换站点坐标
				double lati2 = Double.parseDouble(stations.get(i)[6]);
				double lngi2 = Double.parseDouble(stations.get(i)[5]);
				LatLng ll = new LatLng(lati2, lngi2);
				// Station coordinates pass through AppUtil.convertToBaidu before the distance to
				// the current location is taken.
				ll = AppUtil.convertToBaidu(ll);
				double lati3 = ll.latitude;
				double lngi3 = ll.longitude;

				// 计算出距离
				if( AppUtil.calcDistance(lati, lngi, lati3, lngi3) < min ) {
					nearestIndex = i;
					min = AppUtil.calcDistance(lati, lngi, lati3, lngi3);
				}
			}
		}
		// Set to true whether or not a location was available.
		stationsLocated = true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent courseIntent){
		super.onActivityResult(requestCode, resultCode, courseIntent);
		// Request code 1 with result 1 opens the station list dialog under request code 0, so its
		// result is handled by the else branch.
		if (requestCode == 1) {
			if ( resultCode == 1 ) {
				startActivityForResult(
						new Intent(HCLIST.this, ZDlistDialog.class), 0);
			}
		} else {
			if( resultCode == 1 ) {
				// Result 1 marks the station last tapped in openStationWait as selected, 2 clears
				// the selection, and 6 triggers an immediate vehicle refresh.
				selectedIndex = lastClickedStation;
				stationAdapter.refresh();
			} else if( resultCode == 2 ) {
				selectedIndex = -1;
			} else if( resultCode == 6 ) {
				refreshHandler.post(refreshRunnable);
			} else if( resultCode==50 ) { // 切换到新线路
				// Result 50 switches lines: name, number and lineud come from the returned intent,
				// the refresh cycle restarts, the direction resets to forward and the line is
				// reloaded.
				lineName = courseIntent.getExtras().getString("lineName");
				lineNo = courseIntent.getExtras().getString("lineno");
				lineUd = courseIntent.getExtras().getString("lineud");
				if( lineNo == null ) {
					AppUtil.showToast(this, "此线路暂无gps信息");
					finish();
				}
				titleText.setText(lineName);
				refreshCount = 0;
				// Removing before posting leaves only one refresh callback queued.
				refreshHandler.removeCallbacks(refreshRunnable);
				refreshHandler.post(refreshRunnable); // 重新启动车辆刷新
				btnStart.setText("");
				btnEnd.setText("");
				isForward = true;
				loadLineInfo();
                selectedIndex=-1;
                stationAdapter.refresh();
			} else if( selectedIndex != -1 ) {
				// Any other result while a station is selected saves lineUd in preferences, hands
				// it to the adapter and redraws.
				prefs.edit().putString("lineud", lineUd).commit();
				HcListAdapter.lineId = lineUd;
				needRefresh = true;
				stationAdapter.refresh();
			}
		}
	}

	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hclist_show);
        needRefresh = true;
        DemoApplication.getInstance().registerActivity(this);
        // stations and lineStops are static and would otherwise still hold the previous screen's
        // data.
        stations = null; lineStops = null;
        // Order matters: initViews sets prefs, lineName, lineNo and lineUd, which loadLineInfo and
        // showLineInfo read.
        initViews(); bindListeners(); loadLineInfo();
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		stations = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				// Back stops the periodic vehicle refresh and clears the static selection before
				// closing.
				refreshHandler.removeCallbacks(refreshRunnable);
				selectedIndex = -1;
			} catch (Exception ex) {
				
			}
			finish();
		}
		// false is returned for every key, back included.
		return false;
	}

	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The last touch position is recorded in touchX and touchY before normal handling.
		touchX = (int) event.getX();
		touchY = (int) event.getY();
		return super.onTouchEvent(event);
	}
}
