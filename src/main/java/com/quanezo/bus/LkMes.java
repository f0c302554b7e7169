/*
 * Shows the text passed in the "lk" extra and closes on any touch; it registers with
 * DemoApplication so onTerminate can finish it.
 */
package com.quanezo.bus;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * @ClassName: LkMes
 * @Description: 路况
 */
public class LkMes extends Activity {
    Bundle bundle;
    TextView tv, tvtitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lkmes);
        DemoApplication.getInstance().registerActivity(this);
        bundle = getIntent().getExtras();

        tv = (TextView) findViewById(R.id.tvwaitmes1);
        tvtitle = (TextView) findViewById(R.id.tvtitle);
        String lm = bundle.getString("lk");

        tv.setText(lm);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch event, even the first ACTION_DOWN, closes the screen and is consumed.
        finish();
        return true;
    }
}
