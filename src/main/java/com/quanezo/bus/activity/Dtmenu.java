/*
 * A three-row popup menu. Each row gets its own click listener, built with this activity, and any
 * touch that reaches the activity outside those rows closes it.
 */
package com.quanezo.bus.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;

public class Dtmenu extends Activity {

    LinearLayout busLayout;
    LinearLayout subwayLayout;
    LinearLayout lineLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dtmenu);
        DemoApplication.getInstance().registerActivity(this);

        busLayout = (LinearLayout) findViewById(R.id.ll1);
        subwayLayout = (LinearLayout) findViewById(R.id.ll2);
        lineLayout =(LinearLayout) findViewById(R.id.ll3);

        busLayout.setOnClickListener(new DtmenuCloseClickListener(Dtmenu.this));
        subwayLayout.setOnClickListener(new ExitWithResult2Listener(Dtmenu.this));
        lineLayout.setOnClickListener(new ExitWithResult3Listener(Dtmenu.this));
    }

    /**
     * Touches that no child view consumes arrive here, so tapping outside the rows finishes the
     * activity. Returning true marks the event as handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }
}
