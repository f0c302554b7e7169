/*
 * Returns the tapped line to the caller. It reads the name, number and direction from the
 * activity's lines list at the clicked position. Positions match because PassLineTask builds the
 * grid adapter from that same list. It then sets result 50 with those extras and finishes.
 */
package com.quanezo.bus;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class LineClickListener implements AdapterView.OnItemClickListener {
	 final PassLineTask task;

	 LineClickListener(PassLineTask task) {
		this.task = task;
	}

	@Override
	 public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		 Bundle b = new Bundle();
		 b.putString("lineName", task.activity.lines.get(position).getLinename());
		 b.putString("lineno", task.activity.lines.get(position).getLineno());
		 b.putString("lineud", task.activity.lines.get(position).getLineud());
         task.activity.setResult(50,task.activity.getIntent().putExtras(b));
         task.activity.finish();  
	 }
	}
