/*
 * Service that receives a line reminder as JSON in its start intent, parses it into reminder and
 * posts runnable, a BusPollRunnable built with this service, on handler. showDialog plays a sound,
 * vibrates for five seconds and adds a floating window naming the stop and distance, then removes
 * pending posts of runnable. The sound pool and window are handed to separate listener classes
 * that share them with this service.
 */
package com.quanezo.bus;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import bean.NLXX;

import com.google.gson.Gson;

import util.AppUtil;

import java.util.List;

/**
 * @ClassName: NlService.java
 * @Description: 本地闹总服务
 */
public class NlService extends Service {
    /** 启动服务的INTENT **/
    Intent startIntent;
    /** 首选项 **/
    SharedPreferences preferences;
    /** 线路信息 **/
    NLXX reminder;

    int count = 0;
    BusInfoTask busInfoTask;
    List<String[]> lines;

    /**
     * Throws NumberFormatException when a is not a plain integer string.
     */
    public int toInt(String a) {
        return Integer.parseInt(a);
    }

    Handler handler = new Handler();
    Runnable runnable = new BusPollRunnable(this);

    /**
     * @Title: showDialog
     * @Description: 显示一个提示框
     */
    void showDialog() {
        // The pool and soundId go both to the load listener and to the close button's listener, so
        // both work on the same sound.
        SoundPool sp = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5); // 第一个参数为同时播放数据流的最大个数，第二数据流类型，第三为声音质量
        final int soundId = sp.load(this, R.raw.start, 1); // 第2个参数即为资源文件，第3个为音乐的优先级
        sp.setOnLoadCompleteListener(new SoundLoadListener(this, sp, soundId));
        // 手机震动
        AppUtil.vibrate(5000L, this);
        // 定义WindowManager对象
        final WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        // 定义WindowManager.LayoutParams对象
        WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();

        // TYPE_PHONE puts the view in a floating window above other apps; the two flags keep it
        // from taking key focus and let touches outside it reach the windows beneath.
        wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        wmParams.format = PixelFormat.RGBA_8888;
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // 300 by 200 density-independent pixels, converted to pixels for this screen.
        wmParams.width = AppUtil.dip2px(this, 300);
        wmParams.height = AppUtil.dip2px(this, 200);

        // 获取悬浮窗口的视图
        View hint = View.inflate(this, R.layout.mydialog1, null);

        TextView ly = (TextView) hint.findViewById(R.id.str);
        Button btn = (Button) hint.findViewById(R.id.butgb);
        // reminder must already have been set by onStart, as its stop and distance fill the
        // message.
        ly.setText("最近班车距" + reminder.getZd() + "还有" + reminder.getDistance());
        btn.setOnClickListener(new StopAlertClickListener(this, windowManager, hint, sp, soundId));
        // If adding the window throws, the exception is swallowed and no window shows, but the
        // vibration has started and runnable's pending posts are still removed.
        try {
            windowManager.addView(hint, wmParams);
        } catch (Exception e) {

        }

        handler.removeCallbacks(runnable);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopService(startIntent);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // Each start replaces reminder with the JSON under "value" and posts runnable. Without
        // that extra, nothing further happens.
        startIntent = intent;
        // 更新任务
        if (null != intent) {
            Bundle b = intent.getExtras();
            if (null != b && null != b.get("value")) {
                reminder = new Gson().fromJson(b.get("value").toString(), NLXX.class);
                handler.post(runnable);
            }
        }
    }
}
