/*
 * Reacts to each connectivity broadcast by treating the device as online when either Wi-Fi or
 * mobile data reports CONNECTED. It shows a toast for the new state. When online, it starts a
 * CityLocator that writes into the owning TabTZGG3's progress bar and location text. It then has
 * that activity rebuild its banner, check the version and post a visit log, and this happens again
 * on every later reconnect.
 */
package com.quanezo.bus.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import util.CityLocator;

public class TabTZGG3$NetworkStateReceiver extends BroadcastReceiver {
  final TabTZGG3 activity;

  public TabTZGG3$NetworkStateReceiver(TabTZGG3 activity)
  {
    this.activity = activity;
  }

  public void onReceive(Context context, Intent intent) {
    ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo.State wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();

    boolean state = NetworkInfo.State.CONNECTED == wifi;

    // The mobile NetworkInfo is null-checked; when it is null, gprs stays null and Wi-Fi alone
    // decides the state.
    NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
    NetworkInfo.State gprs = mobileInfo != null ? mobileInfo.getState() : null;
    if (gprs == NetworkInfo.State.CONNECTED)
      state = true;
    if (!state) {
      Toast.makeText(context, "手机公交提醒您：\n您的网络连接已中断", Toast.LENGTH_LONG).show();
    } else {
      Toast.makeText(context, "手机公交提醒您：\n您的网络情况良好", Toast.LENGTH_LONG).show();
      CityLocator pl = new CityLocator(this.activity, false, this.activity.progressBar, this.activity.locationText);
      pl.start();
      this.activity.initBanner();
      this.activity.checkVersion();
      this.activity.postVisitLog();
    }
  }

}
