/*
 * Edit screen that fills an input, a tip and a title from the "content", "str" and "title" extras.
 * The ok view saves through SaveEmailClickListener and the back image cancels through
 * CancelResultClickListener. The back key sets result 9. Pause and resume are reported to Umeng
 * analytics.
 */
package util;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;

public class GG extends Activity {

	Bundle extras;
	TextView tipView;
	TextView titleView;
	TextView okView;
	ImageView backButton;
	EditText contentEdit;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gg);
		DemoApplication.getInstance().registerActivity(this);

		// Extras must be present, since all three texts are read from them without a check.
		extras = getIntent().getExtras();
		okView = (TextView) findViewById(R.id.ok);
		backButton = (ImageView) findViewById(R.id.btnsx);
		backButton.setOnClickListener(new CancelResultClickListener(this));
		contentEdit = (EditText) findViewById(R.id.content);
		tipView = (TextView) findViewById(R.id.tvzs);
		titleView = (TextView) findViewById(R.id.tvtitle);
		contentEdit.setText(extras.getString("content"));
		tipView.setText(extras.getString("str"));
		titleView.setText(extras.getString("title"));
		okView.setOnClickListener(new SaveEmailClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Result 9 lets the caller tell a back-key exit apart from the listeners' outcomes.
			this.setResult(9);
			this.finish();
		}
		return false;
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
