// Stands in for the QR-code scanner activity (a device): it "scans" the text a run hands it with
// setNextResult (used once) and returns it as extra "result" with RESULT_OK; nothing handed: RESULT_CANCELED.
package com.wyy.twodimcode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {
	private static String next;

	public static void setNextResult(String text) {
		next = text;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (next != null)
			setResult(RESULT_OK, new Intent().putExtra("result", next));
		else
			setResult(RESULT_CANCELED);
		next = null;
		finish();
	}
}
