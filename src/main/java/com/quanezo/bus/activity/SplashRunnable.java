/*
 * Picks the start path from the "userid" preference. With no stored id, it shows indexImage,
 * copies the two bundled databases, creates and clears AppUtil.baseDir, calls initDevice and
 * removeHcByCity for the stored city. With an id, it shows any network tip, ensures baseDir
 * exists, schedules AlarmReceiver every 60000 ms, then opens MainActivity and finishes Splash.
 */
package com.quanezo.bus.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.quanezo.bus.AlarmReceiver;
import com.quanezo.bus.activity.main.MainActivity;
import com.quanezo.bus.database.BusLineDatabase;
import com.quanezo.bus.database.DatabaseCopier;

import java.io.File;
import java.io.IOException;

import util.AppUtil;

class SplashRunnable implements Runnable
{

	@Override
	public void run ()
	{
		if (splash.prefs.getString("userid", "").equals(""))
		{
			splash.indexImage.setVisibility(View.VISIBLE);

			DatabaseCopier copier = new DatabaseCopier(splash);

			try
			{
				// Copy failures are only printed, so setup continues with the directory steps.
				copier.copySjgjewDatabase();

				copier.copyDtsjDatabase();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			File sjbusdir = new File(AppUtil.baseDir);

			if (!sjbusdir.exists())
			{
				sjbusdir.mkdirs();
			}

			splash.clearDirectory(sjbusdir);

			splash.initDevice();

			BusLineDatabase database = new BusLineDatabase(splash);

			database.removeHcByCity(splash.prefs.getString("cityname", "郑州"));
		}

		else
		{
			if (!Splash.getNetworkTip(splash).equals(""))
			{
				Toast.makeText(splash, Splash.getNetworkTip(splash), Toast.LENGTH_LONG).show();
			}

			AppUtil.currentActivity = splash;

			File sjbusdir = new File(AppUtil.baseDir);

			if (!sjbusdir.exists())
			{
				sjbusdir.mkdirs();
			}
			AlarmManager alarmManager = (AlarmManager) splash.getSystemService(Context.ALARM_SERVICE);

			Intent intent = new Intent(splash, AlarmReceiver.class);

			PendingIntent pendingIntent = PendingIntent.getBroadcast(splash, 0, intent, 0);

			long timer = 60000;

			// With RTC and a trigger time of 0, which is already past, the first broadcast fires
			// at once and then repeats each minute; RTC does not wake the device.
			alarmManager.setRepeating(AlarmManager.RTC, 0, timer, pendingIntent);

			splash.startActivity(new Intent(splash, MainActivity.class));

			splash.finish();
		}
	}

	final Splash splash;
	SplashRunnable(Splash splash)
	{
		this.splash = splash;
	}
}
