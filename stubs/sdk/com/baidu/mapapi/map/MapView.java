// Stands in for the Baidu map view (a renderer): a plain View that owns the BaiduMap state.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
	private final BaiduMap map = new BaiduMap(this);

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() {
		return map;
	}

	/**
	 * These do nothing here, unlike Baidu's MapView, which pauses and frees its renderer.
	 */
	public void onPause() {
	}

	public void onResume() {
	}

	public void onDestroy() {
	}
}
