/*
 * Lists Baidu public-transit plans between two bundled locations, with the search told to avoid
 * the subway. onCreateView decodes the start and end Location JSON, builds and registers the
 * RoutePlanSearch, and starts a transit search. The result callback keeps only three-step and
 * five-step plans, turns each into a Transfer row and prunes the rest from the stored result. A
 * row tap stores the chosen route line in AppUtil.selectedRoute, adds the row's JSON to the bundle
 * and opens HCFAResult. A background HTTP "Transfer" request runs in parallel; only its null reply
 * triggers a toast.
 */
package com.quanezo.bus.activity.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import bean.CXXX.Location;
import bean.bus.TransferReqBean;
import bean.bus.TransferRespBean.Transfer;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine.TransitStep;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRoutePlanOption.TransitPolicy;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;
import com.quanezo.bus.activity.HCFAResult;
import com.quanezo.bus.adapter.TransferListAdapter;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.api.http.client.HttpRequester;
import util.AppUtil;

public class HCStationResultFragment4 extends Fragment implements
OnGetRoutePlanResultListener {
String starts, ends, lineName;
String[] templines;
Bundle bd;
public HCStationResultFragment4() {
}

/**
 * The bundle must hold "value1" and "value2" as JSON of Location, or onCreateView throws on
 * toString. The same bundle object gets a "transfer" entry on each row tap and is forwarded.
 * It is kept as the arguments too, so a fragment rebuilt by the system reads it back.
 */
public HCStationResultFragment4(Bundle bd) {
	this.bd=bd;
	setArguments(bd);
}

HCStationTask ht;
/**
 * Holds the last NO_ERROR result after pruning, so its route lines line up with stationlist for
 * the click handler.
 */
TransitRouteResult res1;
List<Transfer> stationlist = new ArrayList<Transfer>();
TransferListAdapter dataAdapter;
ListView main_list;
TextView tvfx;
/**
 * Created in onCreateView just before initClass, which needs it to be non-null.
 */
RoutePlanSearch mSearch = null; // 搜索模块
DemoApplication app;

// 百度SDK路径规划
private void initClass(LatLng select_s, LatLng select_e) {

	app = (DemoApplication) getActivity().getApplication();
	PlanNode stNode = null; // 起点
	PlanNode enNode = null; // 终点

	stNode = PlanNode.withLocation(select_s);
	enNode = PlanNode.withLocation(select_e);

	// Uses the stored "cityname" preference, or the given literal if none was saved.
	String name = DemoApplication.getPreferences().getString("cityname",
			"郑州");
	// EBUS_NO_SUBWAY is the only difference from the sibling fragment; the result comes back
	// through onGetTransitRouteResult.
	mSearch.transitSearch((new TransitRoutePlanOption())
			.from(stNode)
			.city(name)
			.to(enNode)
			.policy(TransitPolicy.EBUS_NO_SUBWAY)
			);
}

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {
	// Taken from the arguments so a system-recreated instance, which has no bd field set, still
	// finds its data.
	bd = getArguments();

	DemoApplication.getInstance().registerActivity(this.getActivity());
	View view = inflater
			.inflate(R.layout.hcstationlist1, container, false);

	starts = bd.getString("place1");
	ends = bd.getString("place2");
	Location start = new Gson().fromJson(bd.getString("value1").toString(),
			Location.class);
	Location end = new Gson().fromJson(bd.getString("value2").toString(),
			Location.class);
	
	main_list = (ListView) view.findViewById(R.id.main_list);
	
	// Both station values are "1"; the request runs on a worker thread and its reply is only
	// checked for null.
	TransferReqBean bean=new TransferReqBean();
	bean.setEstation("1");
	bean.setSstation("1");
	ht = new HCStationTask();
	ht.execute("Transfer", AppUtil.toJson(bean));
	
	main_list.setOnItemClickListener(new AddrList_OnItemClickListener());
	// 初始化搜索模块，注册事件监听
	mSearch = RoutePlanSearch.newInstance();
	// The listener is registered before the search starts so the callback reaches this fragment.
	mSearch.setOnGetRoutePlanResultListener(this);
	initClass(new LatLng(start.lat, start.lng), new LatLng(end.lat,
			end.lng));
	
	return view;
}

class HCStationTask extends AsyncTask<String, String, String> {
	@Override
	protected void onPreExecute() {
	}

	@Override
	protected String doInBackground(String... params) {
		String resultpost = null;
		try {
			// Exceptions are dropped and null is returned, which onPostExecute turns into a
			// network toast.
			resultpost = new HttpRequester().request(params[0],params[1]);
		} catch (Exception e) {
		}
		return resultpost;
	}

	@Override
	protected void onPostExecute(String result) {
		if (result == null) {
			// A failure while showing the toast is printed rather than thrown.
			try {
				AppUtil.showToast(getActivity(), "访问超时！请检查您的网络稍后重试。");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}
}

class AddrList_OnItemClickListener implements OnItemClickListener {
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// stationlist and the pruned route lines share positions, so one index selects both the
		// row and its route line.
		AppUtil.selectedRoute = res1.getRouteLines().get(position);
		// bd is also the arguments object, so each tap overwrites the same "transfer" entry before
		// forwarding it.
		bd.putString("transfer", AppUtil.toJson(stationlist.get(position)));
		startActivity(new Intent(getActivity(), HCFAResult.class)
				.putExtras(bd));
	}
}

@Override
public void onGetDrivingRouteResult(DrivingRouteResult arg0) {
}

@Override
public void onGetTransitRouteResult(TransitRouteResult res) {
	// A null result shows the "no plan" toast; a result with another error code changes nothing.
	if (res == null) {
		AppUtil.showToast(getActivity(), "暂无换乘方案");
		return;
	}
	if (res.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {

	}
	if (res.error == SearchResult.ERRORNO.NO_ERROR) {
		// Emptied first so a second result replaces rows rather than adding to them.
		stationlist.clear();
		res1 = res; // 全局res用于后面点击跳转
		for (int i = 0; i < res1.getRouteLines().size(); i++) {
			Transfer tr = new Transfer();
			List<TransitStep> tslist = res1.getRouteLines().get(i)
					.getAllStep();
			// Two vehicle legs at steps 1 and 3. For example, with distances 250, 1800, 150, 2200
			// and 100, the legs are "1800" and "2200" and setDistance gets the sum "4500".
			if (tslist.size() == 5 && tslist.get(1).getVehicleInfo() != null && tslist.get(3).getVehicleInfo() != null) {
				int passStation = 0, distance = 0;
				for (int j = 0; j < tslist.size(); j++) {
					if (j == 1) {
						tr.setBusno1(tslist.get(j).getVehicleInfo()
								.getTitle());
						tr.setStationnum1(tslist.get(j).getVehicleInfo()
								.getPassStationNum() + "");
						tr.setDistance1(tslist.get(j).getDistance() + "");
					}
					if (j == 3) {
						tr.setBusno2(tslist.get(j).getVehicleInfo()
								.getTitle());
						tr.setStationnum2(tslist.get(j).getVehicleInfo()
								.getPassStationNum() + "");
						tr.setDistance2(tslist.get(j).getDistance() + "");
					}
					distance += tslist.get(j).getDistance();
					if (tslist.get(j).getVehicleInfo() != null) {
						passStation += tslist.get(j).getVehicleInfo()
								.getPassStationNum();
					}
				}
				tr.setDistance(distance + "");
				tr.setTransferstation("1");
				stationlist.add(tr);

			} else if (tslist.size() == 3) {
				// One vehicle leg. For example, with 500, 2600 and 300 and 6 stops, distance1
				// becomes "3400" and stationnum1 "6"; busno1 is filled only if step 1 has a
				// vehicle.
				int passStation = 0, distance = 0;
				for (int j = 0; j < tslist.size(); j++) {
					distance += tslist.get(j).getDistance();
					if (tslist.get(j).getVehicleInfo() != null) {
						passStation += tslist.get(j).getVehicleInfo()
								.getPassStationNum();
						if (j == 1) {
							tr.setBusno1(tslist.get(j).getVehicleInfo()
									.getTitle());
						}
					}
				}
				tr.setDistance1(distance + "");
				tr.setStationnum1(passStation + "");
				stationlist.add(tr);
			} else {
				// Unlisted plans are removed, and i-- rechecks the plan that moved into slot i, so
				// rows and plans stay paired.
				res1.getRouteLines().remove(i--); // 其他方案不列出，行与方案保持一致
			}
		}
		// Each successful result gets a new adapter over the rebuilt list.
		dataAdapter = new TransferListAdapter(getActivity(), stationlist);
		main_list.setAdapter(dataAdapter);
	}
}

@Override
public void onGetWalkingRouteResult(WalkingRouteResult arg0) {
}
@Override
public void onResume() {
	super.onResume();
	MobclickAgent.onResume(getActivity());
}

@Override
public void onPause() {
	super.onPause();
	MobclickAgent.onPause(getActivity());
}

@Override
public void onDestroyView() {
	super.onDestroyView();
	// Frees this view's search instance; the next onCreateView creates another.
	mSearch.destroy();
}

}
