/*
 * Sends the NearStation request in the background, parses the reply's content into the static
 * HCFragment.list of station rows and fills two fixed slots through show. Each row is a string
 * array read as name at 0, longitude at 1 and latitude at 2. The user's position comes from
 * userInfo's lat and lng.
 */
package com.quanezo.bus.activity.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import bean.MessageRespBean;
import bean.bus.NearStationRespBean;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.quanezo.bus.activity.ZDLines;

import net.api.http.client.HttpRequester;
import util.AppUtil;

/**
 * Loads the stations nearest to the fix and shows the first two, with their distance from the
 * stored lat/lng, in tv1/d1 and tv2/d2. A tap on a row opens the lines passing that station.
 */
class HCFragment$NearStationTask1
	extends AsyncTask<String, Void, String>
{
	final HCFragment fragment;

	HCFragment$NearStationTask1(HCFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	protected String doInBackground(String... params)
	{
		try
		{
			return new HttpRequester().sendRequest(params[0], params[1]);
		}
		catch (Exception e)
		{
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result)
	{
		try
		{
			if (result == null)
			{
				AppUtil.showToast(fragment.getActivity(), "访问超时！请检查您的网络稍后重试。");
				return;
			}
			MessageRespBean messageResp = new Gson().fromJson(result, MessageRespBean.class);
			// Any code other than "0000" returns silently and keeps the earlier list and slot
			// text.
			if (!messageResp.getErrorcode().equals("0000"))
			{
				return;
			}
			// The list is static, so every task and fragment instance shares it, and each success
			// replaces it.
			HCFragment.list = new Gson().fromJson(messageResp.getContent(), NearStationRespBean.class).getStations();
			show(0, fragment.tv1, fragment.d1, fragment.ll1);
			// With only one station, get(1) throws inside show, and the second slot keeps its old
			// text and listener.
			show(1, fragment.tv2, fragment.d2, fragment.ll2);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/** Row i of the list into one slot; a missing row or a bad number leaves the slot as it was. */
	private void show(final int i, TextView name, TextView distance, View row)
	{
		try
		{
			// The "0" defaults make an unset position parse as 0,0, and the distance is then
			// measured from that point.
			double lat = Double.parseDouble(fragment.userInfo.getString("lat", "0"));
			double lng = Double.parseDouble(fragment.userInfo.getString("lng", "0"));
			// The station is built as (latitude from index 2, longitude from index 1) and
			// converted with convertToBaidu before the distance is taken.
			LatLng station = AppUtil.convertToBaidu(new LatLng(Double.parseDouble(HCFragment.list.get(i)[2]),
					Double.parseDouble(HCFragment.list.get(i)[1])));
			name.setText(HCFragment.list.get(i)[0]);
			distance.setText(AppUtil.formatDistance(AppUtil.calcDistance(lat, lng, station.latitude, station.longitude) + ""));
			row.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// list.get(i) is read at tap time, so the tap opens whatever station is then
					// at that index in the static list, which a later load may have replaced.
					fragment.startActivity(new Intent(fragment.getActivity(), ZDLines.class)
							.putExtra("station", HCFragment.list.get(i)[0]));
				}
			});
		}
		catch (Exception e)
		{
		}
	}
}
