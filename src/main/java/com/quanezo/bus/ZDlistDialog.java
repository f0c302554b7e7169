/*
 * Dialog listing station names from HCLIST.stationItems, taking element 1 of each String[] entry.
 * It shows a long toast saying location permission is needed, and wires item clicks to
 * LineDialogItemClickListener.
 */
package com.quanezo.bus;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import util.AppUtil;

public class ZDlistDialog extends Activity {
	ListView listView;
	
	StringListAdapter adapter;

	List<String> __list = new ArrayList<String>();
	
	SharedPreferences sp;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        setContentView(R.layout.zd_dialog);

        sp = getSharedPreferences("user_info", MODE_PRIVATE);
        AppUtil.addActivity(this);
        Toast.makeText(this, "此功能需要开启定位权限", Toast.LENGTH_LONG).show();
        listView = (ListView) findViewById(R.id.main_list); 
        for(int i=0;i<HCLIST.stationItems.size();i++){
			// Copies in order, so list position i matches HCLIST.stationItems index i.
			__list.add(HCLIST.stationItems.get(i)[1]);
		}
		adapter = new StringListAdapter(this,__list);
		listView.setAdapter(adapter);

	    listView.setOnItemClickListener(new LineDialogItemClickListener(this));
    } 
}
