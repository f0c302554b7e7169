/*
 * Station search for the saved city, defaulting to "郑州". onCreate first loads every station, in
 * reverse order, into a StationListAdapter3. When started with extras, it pre-fills the "linename"
 * value and runs searchStations, which swaps in a FilteredAdapter. The text watcher and key
 * listener both receive this activity.
 */
package com.quanezo.bus;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import util.AppUtil;
import util.DbHelper;

public class ZDQuery extends Activity {
	EditText text;
	List<String> __list;
	SharedPreferences sp;
	
	Button btnclear;
	ImageView ivcx;
	FilteredAdapter adapter;
	DbHelper dbHelper = new DbHelper(this);
	
	List<String> allList = new ArrayList<String>();
	ListView lvresult = null;
	
	private TextWatcher filter = new StationTextWatcher(this);
	View.OnKeyListener keylistener = new StationKeyListener(this);
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        setContentView(R.layout.zdquery);
        
        AppUtil.addActivity(this);
        
        Bundle bundle = getIntent().getExtras();
        sp = getSharedPreferences("user_info", MODE_PRIVATE);
        
        btnclear = (Button)this.findViewById(R.id.btnclear);
        btnclear.setOnClickListener(new ClearClickListener(this));

        text = (EditText)this.findViewById(R.id.text);
        ivcx = (ImageView)this.findViewById(R.id.ivcx);
        
        lvresult = (ListView)this.findViewById(R.id.zdslist);
        loadAllStations();

        ivcx.setOnClickListener(new SearchClickListener(this));
	    lvresult.setOnItemClickListener(new ResultItemClickListener(this));
	    text = (EditText)this.findViewById(R.id.text);
	    // The watcher is attached before the setText call below, so pre-filling the text also
	    // fires it.
	    text.addTextChangedListener(filter);
        // Only when extras exist is the list forced visible and searched with the pre-filled text.
        if(bundle != null) {
        	text.setText(bundle.getString("linename"));
        	lvresult.setVisibility(View.VISIBLE);
        	searchStations(text.getText().toString());
        }
        text.setOnKeyListener(keylistener);
      }
	void loadAllStations()
	{
		__list = new ArrayList<String>();
		allList = new ArrayList<String>();
		// Falls back to "郑州" when no "cityname" has been saved.
		String cityname = sp.getString("cityname", "郑州");
        Cursor cur = dbHelper.queryStations(cityname);
        while(cur.moveToNext()){
        	allList.add(cur.getString(cur.getColumnIndex("zdname")));
        }
        //反向显示定为列表
        for (int i = 0; i < allList.size(); i++) {
			__list.add(allList.get(allList.size()-i-1));
		}
        StationListAdapter3 stationAdapter = new StationListAdapter3(this, __list, false);
		lvresult.setAdapter(stationAdapter);
	}
	
	void searchStations(String key)
	{
		// This fresh __list is replaced by allList below.
		__list = new ArrayList<String>();
		allList = new ArrayList<String>();
		String cityname = sp.getString("cityname", "郑州");
        Cursor cur = dbHelper.searchStations(key, cityname);
        while(cur.moveToNext()){
            allList.add(cur.getString(cur.getColumnIndex("zdname")));
        }
        cur.close();
        // From here __list and allList refer to the same list object.
        __list = allList;
        
        adapter = new FilteredAdapter(this, __list);
		lvresult.setAdapter(adapter);
	}
}
