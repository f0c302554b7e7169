/*
 * Turns a tap on a fuzzy-search result into an exact line query. The tapped name is wrapped in a
 * request bean and sent by a fresh BusnoQueryTask.
 */
package com.quanezo.bus.activity;

import android.view.View;
import android.widget.AdapterView;

import bean.bus.BusnoReqBean;
import util.AppUtil;

class BusnoItemClickListener implements AdapterView.OnItemClickListener {

	final CHQuery query;
	
	BusnoItemClickListener( CHQuery query ) {
		this.query = query;
	}
	
	public void onItemClick(AdapterView<?> parent, final View view,
			int position, long id) {
		BusnoReqBean req = new BusnoReqBean();
		// Position indexes busnoNames, the same list FuzzyBusnoQueryTask hands to the adapter, so
		// the row and the name line up.
		req.setBusno(query.busnoNames.get(position));
		
		query.listTask = new BusnoQueryTask(query);
		query.listTask.execute(new String[]{"Busno", AppUtil.toJson(req)});
		
	}
	
}
