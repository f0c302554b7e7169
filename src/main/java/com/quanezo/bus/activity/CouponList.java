/*
 * Shows the user's coupons. onCreate builds a CouponReqBean for the first page of ten entries and
 * hands it to a CouponLoadTask as JSON, under the action name "Coupon". The task receives this
 * activity, so it can reach the package-visible coupons, couponListView and progressBar fields.
 * The top image button gets a CouponBackClickListener.
 */
package com.quanezo.bus.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import bean.account.CouponReqBean;
import bean.account.CouponRespBean;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;
import com.quanezo.bus.adapter.CouponAdapter;
import com.quanezo.bus.database.CityLineDatabase;
import util.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券
 */

public class CouponList extends Activity {

    CouponAdapter couponAdapter;
    SharedPreferences prefs;
    ProgressBar progressBar;
    CouponLoadTask couponTask;
    ListView couponListView;
    /**
     * The list starts empty rather than null, so code that reads it before the task finishes sees
     * no coupons.
     */
    List<CouponRespBean.Coupon> coupons = new ArrayList<CouponRespBean.Coupon>();
    CityLineDatabase dataHelper = new CityLineDatabase(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.couponlist_show);
        DemoApplication.getInstance().registerActivity(this);
        prefs = DemoApplication.getPreferences();
        ImageView btnsx = (ImageView) findViewById(R.id.btnsx);
        btnsx.setOnClickListener(new CouponBackClickListener(CouponList.this));

        couponListView = (ListView) findViewById(R.id.main_list);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        CouponReqBean request = new CouponReqBean();
        // Pages are counted from 1. This class only ever asks for page 1, with 10 entries.
        request.setPageno(1);
        request.setPagesize(10);
        couponTask = new CouponLoadTask(this);
        couponTask.execute(new String[] {"Coupon", AppUtil.toJson(request)});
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
