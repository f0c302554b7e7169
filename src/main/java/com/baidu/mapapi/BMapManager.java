/*
 * Sets up and tears down the native map engine for one Context. Loading the class loads two native
 * libraries. init stores the key, reads the app label, creates helper objects and registers
 * handler d for engine message ids 2000 and 2010. start, stop and destroy all use b, which only
 * init creates, so init must run first.
 */
package com.baidu.mapapi;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.baidu.mapapi.utils.f;
import com.baidu.platform.comapi.b.e;

public class BMapManager {
  private Context c;
  private com.baidu.platform.comapi.a_2 b = null;
  private Handler d = null;
  MKGeneralListener a = null;
  String e_2 = null;
  String f = null;
  f g = null;
  boolean h = false;

  static {
    // Runs once when the class is first loaded, before any constructor; a missing library makes
    // class initialization fail.
    System.loadLibrary("vi_voslib");
    System.loadLibrary("app_BaiduMapApplib_v2_1_0");
  }

  public BMapManager(Context context) {
    this.c = context;
  }

  public void destroy() {
    if (d != null) {
      com.baidu.platform.comjni.engine.a_2.b(2000, d);
      com.baidu.platform.comjni.engine.a_2.b(2010, d);
      d = null;
    }
    if (a != null) {
      a = null;
    }
    e.b();
    this.b.c();
    com.baidu.mapapi.search.a_2.a();
  }

  public Context getContext() {
    return c;
  }

  public boolean init(String s, MKGeneralListener mkgenerallistener) {
    boolean flag = false;
    e_2 = s;
    try {
      // Any failure is logged and leaves the label null, and init still continues.
      f = c.getPackageManager().getPackageInfo(c.getPackageName(), 0).applicationInfo.loadLabel(c.getPackageManager()).toString();
    } catch (Exception exception1) {
      Log.d("baidumap", exception1.getMessage());
      f = null;
    }
    if (g == null) {
      g = new f();
    }
    if (b == null) {
      b = new com.baidu.platform.comapi.a_2();
    }
    com.baidu.mapapi.utils.a_2.a(c); // mapapi util intialized
    com.baidu.mapapi.search.a_2.a(c); // mapapi search intialized
    a = mkgenerallistener;
    d = new a_2(this);
    // 注册引擎消息回调
    com.baidu.platform.comjni.engine.a_2.a(2000, d);
    com.baidu.platform.comjni.engine.a_2.a(2010, d);
    // Only if b.a(c) returns true does init start the engine and return g.a's result; otherwise it
    // returns false.
    if (b.a(c)) {
      start();
      flag = g.a(e_2, f);
    }
    return flag;
  }

  public boolean start() {
    return b.a();
  }

  public boolean stop() {
    return b.b();
  }
}
