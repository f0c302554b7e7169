// Stands in for the Baidu location client (a device): it hands on to Android's LocationManager (the newest
// last-known fix of the GPS, network and passive providers) and SDKInitializer's Geocoder (address, city),
// and calls the listeners on the main thread once per start() and then every scan span until stop().
// No fix: no call.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {
	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler main = new Handler(Looper.getMainLooper());
	private LocationClientOption option = new LocationClientOption();
	private boolean started;
	private final Runnable scan = new Runnable() {
		@Override
		public void run() {
			BDLocation fix = locate();
			if (fix != null)
				for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners))
					l.onReceiveLocation(fix);
			if (started && option.scanSpan >= 1000)
				main.postDelayed(this, option.scanSpan);
		}
	};

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (!started) {
			started = true;
			main.post(scan);
		}
	}

	public void stop() {
		started = false;
		main.removeCallbacks(scan);
	}

	private BDLocation locate() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location best = null;
		for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER }) {
			try {
				// Only cached last-known fixes are read, and no new position is requested, unlike
				// Baidu's client, which locates actively.
				Location l = option.openGps || !provider.equals(LocationManager.GPS_PROVIDER) ? manager.getLastKnownLocation(provider) : null;
				if (l != null && (best == null || l.getTime() > best.getTime()))
					best = l;
			} catch (RuntimeException e) {
				// provider missing or not permitted
			}
		}
		// Baidu's client calls back even when locating fails, with an error code as the location
		// type, but here the listeners hear nothing.
		if (best == null)
			return null;
		BDLocation fix = new BDLocation();
		fix.latitude = best.getLatitude();
		fix.longitude = best.getLongitude();
		fix.radius = best.getAccuracy();
		fix.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(best.getTime() > 0 ? best.getTime() : System.currentTimeMillis()));
		if (option.address) {
			try {
				Geocoder geocoder = SDKInitializer.getGeocoder() != null ? SDKInitializer.getGeocoder() : new Geocoder(context, Locale.CHINA);
				List<Address> found = geocoder.getFromLocation(fix.latitude, fix.longitude, 1);
				Address a = found == null || found.isEmpty() ? null : found.get(0);
				fix.city = a == null ? null : a.getLocality() != null ? a.getLocality() : a.getAdminArea();
				if (fix.city != null)
					fix.addr = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : fix.city + (a.getThoroughfare() != null ? a.getThoroughfare() : "");
			} catch (Exception e) {
				// no geocoder or no network: a fix without address
			}
		}
		return fix;
	}
}
