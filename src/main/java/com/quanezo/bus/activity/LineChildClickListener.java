/*
 * Opens HCLIST for a line tapped in the first group of DtList1's expandable list; children of
 * other groups do nothing.
 */
package com.quanezo.bus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import util.AppUtil;

class LineChildClickListener implements ExpandableListView.OnChildClickListener {
	
	final DtList1 dtList;
	
	LineChildClickListener( DtList1 dtList ) {
		this.dtList = dtList;
	}
	
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		
		Bundle bundle = new Bundle();
		
		if(groupPosition == 0){
			String lineName = dtList.childRoutes[groupPosition][childPosition];
			// Without the line in the local line table, the subway table's own number ("12" of "12路").
			String lineno = AppUtil.getLineNo(lineName);
			bundle.putString("lineName", lineName);
			// The bundle carries the display name plus a line number, which comes from
			// AppUtil.getLineNo unless that call returns an empty string.
			bundle.putString("lineno", lineno.equals("") ? lineName.replace("路", "") : lineno);
			dtList.startActivity(new Intent(dtList, HCLIST.class).putExtras(bundle));
			
		}
		
		// Returning false reports the click as unhandled, whether or not HCLIST was opened.
		return false;
	}
}
