/*
 * Handles a tap on the alert button. It removes the overlay view and reloads preferences from
 * DemoApplication. It strips the colon from the reminder time for AppUtil.scheduleReminder, so
 * "07:30" becomes "0730". Finally it releases the pool, which ends the looping sound that
 * SoundLoadListener started.
 */
package com.quanezo.bus;

import android.media.SoundPool;
import android.view.View;
import android.view.WindowManager;

import util.AppUtil;

class StopAlertClickListener implements View.OnClickListener {
	final NlService service;
	private final WindowManager windowManager;
	private final View view;
	private final SoundPool pool;
	private final int soundId;

	StopAlertClickListener(NlService service, WindowManager windowManager,View view, SoundPool pool, int soundId) {
		this.service = service;
		this.windowManager = windowManager;
		this.view = view;
		this.pool = pool;
		this.soundId = soundId;
	}

	@Override
	public void onClick(View v) {
		windowManager.removeView(view);
		service.preferences=DemoApplication.getPreferences();
		AppUtil.scheduleReminder(service,service.preferences, service.reminder.getTime().replace(":", ""));
		pool.release();// 停止音乐
	}
}
