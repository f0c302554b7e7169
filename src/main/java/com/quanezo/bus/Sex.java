/*
 * A two-choice screen that reports the user's choice only through its result code.
 */
package com.quanezo.bus;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * 性别选择: result 1 男, 2 女; back gives 9 (nothing chosen).
 */
public class Sex extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sex);
		// A result is set up front, so any exit without a tap, including back, still reports a
		// code.
		setResult(9);
		findViewById(R.id.tvman).setOnClickListener(this);
		findViewById(R.id.tvwoman).setOnClickListener(this);
	}

	public void onClick(View v) {
		// Any clicked view other than tvman counts as 2, so only the two registered views should
		// reach here.
		setResult(v.getId() == R.id.tvman ? 1 : 2);
		finish();
	}
}
