/*
 * Shows the about screen. It registers with the application, applies the shared AppUtil setup and
 * fills the version label, then gives each of the four item rows its own click listener. Pause and
 * resume are forwarded to MobclickAgent.
 */
package com.quanezo.bus.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;
import util.AppUtil;

public class About extends Activity {

    RelativeLayout firstItemLayout;
    RelativeLayout secondItemLayout;
    RelativeLayout thirdItemLayout;
    RelativeLayout fourthItemLayout;
    TextView firstItemText;
    TextView secondItemText;
    TextView thirdItemText;
    TextView fourthItemText;
    TextView versionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout has to be set first, because every findViewById below looks up views in it.
        setContentView(R.layout.about);
        DemoApplication.getInstance().registerActivity(this);
        AppUtil.initActivity(this);

        firstItemLayout = (RelativeLayout) findViewById(R.id.rl1);
        secondItemLayout = (RelativeLayout) findViewById(R.id.rl2);
        thirdItemLayout = (RelativeLayout) findViewById(R.id.rl3);
        fourthItemLayout = (RelativeLayout) findViewById(R.id.rl4);
        firstItemText = (TextView) findViewById(R.id.tv1);
        secondItemText = (TextView) findViewById(R.id.tv2);
        thirdItemText = (TextView) findViewById(R.id.tv3);
        fourthItemText = (TextView) findViewById(R.id.tv4);
        versionText = (TextView) findViewById(R.id.tvversion);
        // The label is "v" plus the version name plus the suffix 版本, so a version name of 2.1
        // shows as "v2.1版本".
        versionText.setText("v" + AppUtil.getVersionName() + "版本");
        // Each row gets a separate listener instance, and each one is built with this activity.
        firstItemLayout.setOnClickListener(new CopyTextListener(About.this));
        secondItemLayout.setOnClickListener(new CopyClickListener(About.this));
        thirdItemLayout.setOnClickListener(new CopyClickListener2(About.this));
        fourthItemLayout.setOnClickListener(new CopyClickListener3(About.this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // This call is paired with the onResume call below, so MobclickAgent gets a matching pause
        // and resume for this activity.
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }
}
