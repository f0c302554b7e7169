/*
 * Lets the user choose the city whose server details the app stores. onCreate starts
 * CityInfoLoadTask with "CityInfo_test" to fill cityList, and starts SimpleCityLocator to write a
 * located city into locationText. selectCity saves the chosen city's ip, port, id, image and name
 * in the shared preferences, returns result 2 and closes the screen.
 */
package com.quanezo.bus.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import bean.base.CityInfoRespBean;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;
import com.quanezo.bus.database.CityLineDatabase;
import util.AppUtil;
import util.SimpleCityLocator;

import java.util.ArrayList;
import java.util.List;

public class CityList extends Activity {

    String selectedCityName;
    SharedPreferences prefs;
    CityInfoLoadTask cityTask;
    List<CityInfoRespBean.City> cityList = new ArrayList<CityInfoRespBean.City>();
    List<CityInfoRespBean.City> gpsCities = new ArrayList<CityInfoRespBean.City>();
    List<CityInfoRespBean.City> filteredCities = new ArrayList<CityInfoRespBean.City>();
    TextView locationText;
    CityLineDatabase cityAdapter = new CityLineDatabase(this);
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.citylist_show);

        DemoApplication.getInstance().registerActivity(this);

        prefs = DemoApplication.getPreferences();
        ImageView btnsx = (ImageView) findViewById(R.id.btnsx);
        locationText = (TextView) findViewById(R.id.tvloactioncity);
        btnsx.setOnClickListener(new CityConfirmClickListener(CityList.this));

        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        cityTask = new CityInfoLoadTask(CityList.this);
        cityTask.execute("CityInfo_test", "");
        new SimpleCityLocator(CityList.this, locationText).start();
        locationText.setOnClickListener(new CitySearchClickListener(CityList.this));
    }

    /**
     * position must be a valid index into cityList. If no cityno has been stored yet, the default
     * "0371" fails the "0370" check, so a city with isgps 0 is refused.
     */
    void selectCity(int position) {
        // 非 GPS 城市只有当前城市编号为 0370 时才可选择
        if (cityList.get(position).getIsgps() == 0 && !prefs.getString("cityno", "0371").equals("0370")) {
            AppUtil.showToast(this, "该城市正在建设中...");
        } else {
            // Each value is written and committed on its own. The port and the city id become
            // strings by appending "", so a port of 8080 is stored as "8080".
            prefs.edit().putString("ip", cityList.get(position).getIp()).commit();
            prefs.edit().putString("port", cityList.get(position).getPort() + "").commit();
            prefs.edit().putString("cityno", cityList.get(position).getCityid() + "").commit();
            selectedCityName = cityList.get(position).getName().toString();
            String cityimage = cityList.get(position).getImg();
            // If the image is null, any cityimage stored earlier is left in place.
            if (cityimage != null) {
                prefs.edit().putString("cityimage", cityimage).commit();
            }
            prefs.edit().putString("cityname", selectedCityName).commit();
            setResult(2);
            finish();

            // finish() only schedules the close, so this isnw reset still runs.
            prefs.edit().putInt("isnw", 0).commit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back only closes the screen once a city name has been stored; until then a toast asks
        // the user to choose a city. The method returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (prefs.getString("cityname", "").equals("")) {
                AppUtil.showToast(CityList.this, "请选择城市初始化数据!");
            } else {
                finish();
            }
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
