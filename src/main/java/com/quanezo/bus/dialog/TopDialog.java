/*
 * Activity menu of four text entries, each of which finishes it with its own result code: all 2,
 * tc 3, wfb 4, wcy 5. The launching activity tells the choice apart by that code. A touch that no
 * entry consumes finishes the activity without setting a result, which leaves the default canceled
 * code.
 */
package com.quanezo.bus.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.TextView;

import com.quanezo.bus.R;

public class TopDialog extends Activity {

	TextView allTextView;
	TextView tcTextView;
	TextView wfbTextView;
	TextView wcyTextView;

	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.top_dialog);
		allTextView = (TextView) findViewById(R.id.tvall);
		tcTextView = (TextView) findViewById(R.id.tvtc);
		wfbTextView = (TextView) findViewById(R.id.tvwfb);
		wcyTextView = (TextView) findViewById(R.id.tvwcy);
		allTextView.setOnClickListener(new TopAllClickListener(this));
		tcTextView.setOnClickListener(new TopTcClickListener(this));
		wfbTextView.setOnClickListener(new TopWfbClickListener(this));
		wcyTextView.setOnClickListener(new TopWcyClickListener(this));
	}

	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}
}
