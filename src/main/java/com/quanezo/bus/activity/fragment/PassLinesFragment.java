/*
 * Lists the lines the server returns for the device's current coordinates and opens HCLIST for a
 * tapped line. Each resume calls nearStation, which checks AreaLocator.currentLocation once a
 * second on the fragment's Handler until a latitude appears, then runs NearLineTask with the
 * coordinates as JSON. The task sends the request off the main thread and, back on it, parses the
 * reply into the list field that both the adapter and the item-click handler read. An empty or
 * failed reply hides the list and shows ivsc, whose click restarts the same polling.
 */
package com.quanezo.bus.activity.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import bean.MessageRespBean;
import bean.bus.NearLineReqBean;
import bean.bus.NearLineRespBean;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;
import com.quanezo.bus.activity.HCLIST;
import com.quanezo.bus.adapter.PassListAdapter;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import net.api.http.client.HttpRequester;

import util.AppUtil;
import util.AreaLocator;

public class PassLinesFragment extends Fragment {

	TextView tvlinename, tvresult, tvfx, tvlinenames;
	SharedPreferences userInfo;
	ListView main_list;
	ImageView ivsc;
	NearLineTask nt;
	/**
	 * Each entry holds at least three strings (index 0 line name, 1 line number, 2 the lineud
	 * value) as passed to HCLIST; it stays null until the first successful reply.
	 */
	List<String[]> list;
	PassListAdapter dataAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		DemoApplication.getInstance().registerActivity(this.getActivity());
		View view = inflater.inflate(R.layout.passlist_show, container, false);
		userInfo = DemoApplication.getPreferences();
		tvlinename = (TextView) view.findViewById(R.id.tvlinename);
		tvresult = (TextView) view.findViewById(R.id.tvresult);
		tvlinenames = (TextView) view.findViewById(R.id.tvlinenames);
		main_list = (ListView) view.findViewById(R.id.main_list);
		ivsc = (ImageView) view.findViewById(R.id.ivsc);
		main_list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				try {
					Intent intent = new Intent();
					intent.setClass(getActivity(), HCLIST.class);
					intent.putExtra("lineName", list.get(position)[0]);
					intent.putExtra("lineno", list.get(position)[1]);
					intent.putExtra("lineud", list.get(position)[2]);
					startActivity(intent);
				} catch (Exception ex) {
				}
			}
		});
		ivsc.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				nearStation();
			}
		});
		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Removing the tick here and posting a new one in onResume keeps polling to the time the
		// fragment is visible.
		handler.removeCallbacks(updateThread);
		MobclickAgent.onPause(getActivity());
	}

	@Override
	public void onResume() {
		super.onResume();
		nearStation();
		MobclickAgent.onResume(getActivity());
	}

	Handler handler = new Handler();
	Runnable updateThread;

	void nearStation() {
		// 每秒检查一次定位，定位成功后查询附近线路
		handler.removeCallbacks(updateThread);
		// Every call builds a new Runnable with its own locatorStarted flag, so each call can
		// start one more AreaLocator while no fix exists.
		updateThread = new Runnable() {
			private boolean locatorStarted = false;

			@Override
			public void run() {
				if (AreaLocator.currentLocation == null
						|| AreaLocator.currentLocation.getLatitude() == null) {
					// While there is no fix, every 1000 ms tick re-posts itself; only the first
					// tick starts an AreaLocator.
					handler.postDelayed(updateThread, 1000);
					if (!locatorStarted) {
						locatorStarted = true;
						AreaLocator locator = new AreaLocator(getActivity(), false);
						locator.start();
					}
				} else {
					// Drops any queued tick of this runnable so one fix leads to a single query.
					handler.removeCallbacks(updateThread);
					NearLineReqBean req = new NearLineReqBean();
					req.setLat(AreaLocator.currentLocation.getLatitude());
					req.setLng(AreaLocator.currentLocation.getLontitude());
					nt = new NearLineTask();
					nt.execute("NearLine", AppUtil.toJson(req));
				}
			}
		};
		handler.post(updateThread);
	}

	class NearLineTask extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			try {
				HttpRequester request = new HttpRequester();
				// 单纯调用
				result = request.send(params[0], params[1]);
			} catch (Exception e) {
				// Any send failure becomes null, which onPostExecute reports with the timeout
				// toast.
				result = null;
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				if (result == null) {
					AppUtil.showToast(getActivity(), "访问超时！请检查您的网络稍后重试。");
				} else {
					MessageRespBean resp = new Gson().fromJson(result,
							MessageRespBean.class);
					// Only errorcode "0000" counts as success; its content is then decoded a
					// second time into NearLineRespBean.
					if (resp.getErrorcode().equals("0000")) {
						NearLineRespBean lineResp = new Gson().fromJson(
								resp.getContent(), NearLineRespBean.class);
						list = lineResp.getLines();
						// With lines, the list shows and ivsc hides; zero lines or any other code
						// do the opposite, so the user can tap ivsc to search again.
						if (list.size() > 0) {
							dataAdapter = new PassListAdapter(getActivity(),
									list);
							main_list.setAdapter(dataAdapter);
							main_list.setVisibility(View.VISIBLE);
							ivsc.setVisibility(View.GONE);
						} else {
							main_list.setVisibility(View.GONE);
							ivsc.setVisibility(View.VISIBLE);
						}
					} else {
						main_list.setVisibility(View.GONE);
						ivsc.setVisibility(View.VISIBLE);
					}
				}
			} catch (Exception e) {
				// A reply that is not the expected JSON is only logged, and the views keep their
				// previous state.
				e.printStackTrace();
			}
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}
	}
}
