/*
 * Shows the current city's search history as one list, with saved lines first, then saved
 * stations, then a clear-history row, and sends line-name queries to a LineQueryTask. onCreate
 * calls loadStationHistory, which builds the combined list and sets it on resultListView; the
 * list, search, cancel, text and key listeners are attached after that. When started with a lineno
 * extra, the screen fills the input and searches at once. Each row is a four-column array: display
 * text, line value or empty, sequence number, and "1" for stations or "0" otherwise.
 */
package com.quanezo.bus.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import bean.bus.FuzzyLineReqBean;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;
import com.quanezo.bus.adapter.LineListAdapter;
import com.quanezo.bus.database.BusLineDatabase;
import com.quanezo.bus.database.CityLineDatabase;
import util.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 线路检索界面，显示搜索历史并按线路名检索
 */
public class HCQuery extends Activity {
	/** 搜索输入框 */
	EditText searchInput;
	SharedPreferences prefs;
	/** 历史线路列表 [线名, 线路号, 序号, 是否站台] */
	List<String[]> reversedLines;
	/** 历史站台列表 [站台名, "", 序号, 是否站台] */
	List<String[]> stationHistory;
	/** 搜索按钮 */
	ImageView searchButton;
	/** 列表适配器 */
	LineListAdapter resultAdapter;
	/** 启动时传入的extras */
	Bundle extras;
	/** 取消按钮 */
	TextView cancelText;
	/** 按线路名检索的任务 */
	LineQueryTask task;
	List<String[]> unusedList;
	ListView resultListView = null;
	BusLineDatabase lineDao = new BusLineDatabase(this);
	CityLineDatabase stationDao = new CityLineDatabase(this);
	/** 从数据库读取的历史线路 */
	List<String[]> lines = new ArrayList<String[]>();
	/** 完整的列表数据 */
	List<String[]> combined = new ArrayList<String[]>();
	/** 从数据库读取的历史站台 */
	List<String[]> stations = new ArrayList<String[]>();
	private TextWatcher textWatcher = new LineNameWatcher(this);
	View.OnKeyListener keyListener = new EnterKeyListener(this);

	void buildResultList() { // 填充列表
		// 读取历史线路
		reversedLines = new ArrayList<String[]>();
		lines = new ArrayList<String[]>();
		combined = new ArrayList<String[]>();
		// History is read for the saved city name, defaulting to 郑州.
		Cursor cursor = lineDao.queryHcByCity(prefs.getString("cityname", "郑州"));
		while( cursor.moveToNext() ) {
			// A lineno containing 路 or 游 is stored as [linename, lineno], other rows as [lineno,
			// linename]. The reversal below swaps the columns again, so lineno "11路" ends as
			// ["11路", linename] and a lineno without them ends as [linename, lineno].
			if( cursor.getString(cursor.getColumnIndex("lineno")).contains("路")
					|| cursor.getString(cursor.getColumnIndex("lineno")).contains("游") ) {
				String[] line = new String[] {
						cursor.getString(cursor.getColumnIndex("linename")),
						cursor.getString(cursor.getColumnIndex("lineno")) };
				this.lines.add(line);
			} else {
				String[] line = new String[] {
						cursor.getString(cursor.getColumnIndex("lineno")),
						cursor.getString(cursor.getColumnIndex("linename")) };
				this.lines.add(line);
			}
		}
		// Walks from the last database row to the first; column 2 numbers rows from 0 in this
		// reversed order.
		for(int i=0; i<lines.size(); i++) {
			String[] _line = new String[] {
					lines.get(lines.size()-i-1)[1],
					lines.get(lines.size()-i-1)[0],
					i+"",//序列号
					"0"}; //不是站台
			reversedLines.add(_line);
		}

		// 合并历史线路和历史站台
		for(int i=0; i<reversedLines.size(); i++) {
			combined.add(reversedLines.get(i));
		}
		// stationHistory must already be built. This method is called from loadStationHistory, which
		// fills it first.
		for(int i=0; i<stationHistory.size(); i++) {
			combined.add(stationHistory.get(i));
		}
		// The clear-history row, marked by "-1" in column 1, is added only when some history
		// exists.
		if( combined.size()>0 ) {
			String[] _line = new String[] {
					"清空搜索历史",
					"-1",
					"0",
					""};
			combined.add(_line);			
		}
		// 设置列表控件的数据适配器
		resultAdapter = new LineListAdapter(HCQuery.this, combined);
		resultListView.setAdapter(resultAdapter);
	}

	/**
	 * 按线路名请求检索结果
	 */
	void searchOnline(String _str) {
		FuzzyLineReqBean flb = new FuzzyLineReqBean();
		flb.setLinename(_str);
		task = new LineQueryTask(HCQuery.this);
		task.execute(new String[] {"FuzzyLine", AppUtil.toJson(flb)});
	}

	// 读取历史站台，然后填充列表
	void loadStationHistory() {
		stationHistory = new ArrayList<String[]>();
		this.stations = new ArrayList<String[]>();
		Cursor cList = stationDao.queryZdListByCity(
				prefs.getString("cityname", "郑州"));
		while( cList.moveToNext() ) {
			String[] row = new String[] {cList.getString(cList.getColumnIndex("zdname"))};
			this.stations.add(row);
		}
		// Stations are reversed the same way, with an empty column 1 and "1" in column 3.
		for(int i=0; i<this.stations.size(); i++) {
			String[] _line = new String[] {
					this.stations.get(this.stations.size()-i-1)[0], "",
					i+"", //序列号
					"1"}; //站台为1
			stationHistory.add(_line);
		}
		// buildResultList reads stationHistory, so it is called only after that list is filled.
		buildResultList();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hcquery);
		DemoApplication.getInstance().registerActivity(this);
		extras = getIntent().getExtras();
		cancelText = (TextView) findViewById(R.id.tvqx);
		prefs = DemoApplication.getPreferences();

		// 输入控件
		searchInput = (EditText) findViewById(R.id.text);
		searchButton = (ImageView) findViewById(R.id.ivcx);
		resultListView = (ListView) findViewById(R.id.lineslist);
		resultListView.setOnScrollListener(
				new ScrollIdleListener(HCQuery.this));
		// Runs after resultListView is assigned, because buildResultList sets its adapter.
		loadStationHistory();

		// 列表点击事件
		resultListView
				.setOnItemClickListener(new QueryItemClickListener(this));

		// 搜索按钮事件
		searchButton.setOnClickListener(new SearchClickListener(this));

		// 取消按钮事件
		cancelText.setOnClickListener(new CloseClickListener(this));
		searchInput.addTextChangedListener(textWatcher);

		// 有传入的线路号时直接检索
		if( extras != null && extras.getString("lineno")!=null ) {
			// The input hint passed as lineno is treated as empty input; in either case a search
			// runs immediately.
			if(extras.getString("lineno").equals("请输入线路名称:如11路"))
				searchInput.setText("");
			else
				searchInput.setText(extras.getString("lineno"));
			resultListView.setVisibility(View.VISIBLE);
			searchOnline(searchInput.getText().toString());
		}

		searchInput.setOnKeyListener(keyListener);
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
}
