/*
 * Dialog listing line names from HC.lineItems, taking element 0 of each String[] entry. It
 * registers with AppUtil and wires item clicks to LineItemClickListener.
 */
package com.quanezo.bus;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import util.AppUtil;

public class XllistDialog extends Activity {
	ListView listView;
	
	StringListAdapter adapter;

	List<String> __list = new ArrayList<String>();
	
	SharedPreferences sp;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        setContentView(R.layout.xl_dialog);

        AppUtil.addActivity(this);
        sp = getSharedPreferences("user_info", MODE_PRIVATE);
        
        listView = (ListView) findViewById(R.id.main_list); 
        // Copies in order, so list position i matches HC.lineItems index i.
        for(int i=0;i<HC.lineItems.size();i++){
			__list.add(HC.lineItems.get(i)[0]);
		}
		adapter = new StringListAdapter(this,__list);
		listView.setAdapter(adapter);

	    listView.setOnItemClickListener(new LineItemClickListener(this));
    } 
}
