/*
 * Shows the intent's "str" extra followed by 元 in a dialog-styled activity. The button, the back
 * key or any touch closes it.
 */
package util;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.TextView;

import com.quanezo.bus.R;

public class Dialogzc extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialogzc);
        TextView tv=(TextView) findViewById(R.id.tv);
        Button button=(Button) findViewById(R.id.but);
        // Expects extras to be present; a missing "str" shows "null元".
        tv.setText(getIntent().getExtras().getString("str")+"元");
        button.setOnClickListener(new CloseClickListener(this));
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch event, even a move, closes the screen.
		finish();
		return true;
	}
}
