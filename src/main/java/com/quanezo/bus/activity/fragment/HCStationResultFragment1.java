/*
 * Shows public-transit routes between two points as a clickable list, with the search ranked by
 * travel time. onCreateView reads the endpoints from the argument bundle, starts a background
 * "Transfer" HTTP request and issues a transit search, and the search answers in
 * onGetTransitRouteResult. That callback turns each route of one or two buses into a
 * TransferRespBean.Transfer row and removes every other route from the result. The row list
 * stationlist and the kept result res1 therefore share indexes. The click listener relies on that
 * to put the chosen route line in AppUtil.selectedRoute and to forward the bundle, with the row as
 * JSON, to HCFAResult.
 */
package com.quanezo.bus.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import bean.CXXX.Location;
import bean.bus.TransferReqBean;
import bean.bus.TransferRespBean;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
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

public class HCStationResultFragment1 extends Fragment implements
		OnGetRoutePlanResultListener {
	TextView tvfx;
	RoutePlanSearch mSearch = null;
	String starts;
	String ends;
	String lineName;
	String[] templines;
	Bundle bd;
	/**
	 * Rows shown in the list; once onGetTransitRouteResult finishes, row i describes route line i
	 * of res1.
	 */
	List<TransferRespBean.Transfer> stationlist = new ArrayList<TransferRespBean.Transfer>();
	ListView main_list;
	TransferListAdapter dataAdapter;
	HCStationTask ht;
	/**
	 * Last successful search result, pruned to the listed routes; the click listener reads route
	 * lines from it by row position.
	 */
	TransitRouteResult res1;
	
	public HCStationResultFragment1() {
	}

	/**
	 * The bundle must hold "place1", "place2" and the JSON locations "value1" and "value2". The
	 * same bundle object is later extended and sent on when a row is clicked.
	 * It is kept as the arguments too, so a fragment rebuilt by the system reads it back.
	 */
	public HCStationResultFragment1(Bundle bd) {
		super();
		this.bd = bd;
		setArguments(bd);
	}

	public static TransitRouteLine transitrouteline;

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult arg0) {
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult res) {
		// Closes the loading dialog opened in initClass, whatever the result.
		AppUtil.dismissProgress();
		if (res == null){
			AppUtil.showToast(this.getActivity(), "暂无换乘方案");
			return;
		}

		if (res.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			// 起终点或途经点地址有岐义
			return;
		}
		// Error codes other than the two checked here fall through and leave the list unchanged.
		if (res.error == SearchResult.ERRORNO.NO_ERROR) {
			// Cleared first so that a repeated callback replaces the rows of an earlier search
			// instead of appending to them.
			stationlist.clear();
			res1 = res;
            // size() is read again on each pass because lines are removed inside the loop; i--
            // then keeps the next line from being skipped. Example: for lines A (5 steps), B (4)
            // and C (3), B is removed at i=1, i drops to 0 and rises to 1, and C is read next,
            // leaving rows [A, C] to match lines [A, C].
            for(int i=0;i<res1.getRouteLines().size();i++) {
				TransferRespBean.Transfer tf = new TransferRespBean.Transfer();
                List<TransitRouteLine.TransitStep> ts=res1.getRouteLines().get(i).getAllStep();
                // A five-step route is read as walk, bus, walk, bus, walk. Other routes are
                // dropped from the result, so rows and route lines keep the same index.
                if(ts.size()==5 && ts.get(1).getVehicleInfo()!=null && ts.get(3).getVehicleInfo()!=null) {
                    // Example: step distances of 200, 3000, 150, 4000 and 300 metres give a total
                    // distance of 7650, while distance1 and distance2 hold only the bus legs, 3000
                    // and 4000.
                    int distance=0;
					int busnum1 = 0;//总站数
                    for(int j=0;j<ts.size();j++) {
                        if(j==1) {
							tf.setBusno1(ts.get(j).getVehicleInfo().getTitle());//第一公交
							tf.setStationnum1(ts.get(j).getVehicleInfo().getPassStationNum()+"");
							tf.setDistance1(ts.get(j).getDistance()+"");
                        }

                        if(j==3) {
                            tf.setBusno2(ts.get(j).getVehicleInfo().getTitle());//第二公交
							tf.setStationnum2(ts.get(j).getVehicleInfo().getPassStationNum()+"");
							tf.setDistance2(ts.get(j).getDistance()+"");
                        }

						distance += ts.get(j).getDistance();
						if(ts.get(j).getVehicleInfo()!=null)
						{
							busnum1+=ts.get(j).getVehicleInfo().getPassStationNum();
						}
                    }
					tf.setDistance(distance+"");
					tf.setTransferstation("1");//换乘站
					stationlist.add(tf);
                }
                else if(ts.size()==3) { //即只乘坐一路公交车
                	// Taken as walk, bus, walk; distance1 gets the whole trip, e.g. 100 + 2500 +
                	// 200 = 2800, and stationnum1 gets the pass-station count summed over every
                	// step that has vehicle info.
                	int distance=0;
					int busnum1 = 0;//第一公交站数

                	for(int j=0;j<ts.size();j++) {
						distance += ts.get(j).getDistance();//距离
						if(ts.get(j).getVehicleInfo()!=null)
						{
							busnum1+=ts.get(j).getVehicleInfo().getPassStationNum();//站数
							if(j==1) {
								tf.setBusno1(ts.get(1).getVehicleInfo().getTitle());//第一公交
							}
						}
					}
					tf.setDistance1(distance+"");//第一公交的距离
					tf.setStationnum1(busnum1+"");//第一共交的站数
					stationlist.add(tf);
                }
                else res1.getRouteLines().remove(i--);// 其他方案不列出，行与方案保持一致
            }

			// The adapter is rebuilt on each successful result rather than notified of a change.
			dataAdapter = new TransferListAdapter(getActivity(),stationlist);//加载换乘方案列表
			main_list.setAdapter(dataAdapter);
			return;
		}
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult arg0) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Read from the arguments rather than the field, so that a fragment created through the
		// empty constructor still gets the bundle.
		bd = getArguments();
		DemoApplication.getInstance().registerActivity(getActivity());
		View contentView = inflater.inflate(R.layout.hcstationlist1, container,
				false);
		starts = bd.getString("place1");
		ends = bd.getString("place2");
		// value1 and value2 are JSON Location objects; their lat and lng become the search start
		// and end.
		Location l1 = new Gson().fromJson(bd.getString("value1").toString(),
				Location.class);
		Location l2 = new Gson().fromJson(bd.getString("value2").toString(),
				Location.class);


		// Must be bound before the search is issued, because the result callback sets this list's
		// adapter.
		main_list = (ListView) contentView.findViewById(R.id.main_list);


		TransferReqBean t = new TransferReqBean();
		t.setEstation("1");//指定终点站的id
		t.setSstation("1");//指定起点站的id
		// The HTTP request is sent with fixed station ids, and onPostExecute only checks whether a
		// reply came back.
		ht = new HCStationTask(this);
		ht.execute("Transfer", AppUtil.toJson(t));
		main_list.setOnItemClickListener(new AddrList_OnItemClickListener(this));//注册监听 onItemClick 事件

		// 初始化路线搜索
		mSearch = RoutePlanSearch.newInstance();
		// The listener is attached before initClass issues the search, so the answer reaches
		// onGetTransitRouteResult.
		mSearch.setOnGetRoutePlanResultListener(this);
		initClass(new LatLng(l1.lat, l1.lng), new LatLng(l2.lat, l2.lng));
		return contentView;
	}

	/**
	 * Shows the loading dialog that onGetTransitRouteResult closes.
	 * The city comes from the "cityname" preference.
	 */
	private void initClass(LatLng p1, LatLng p2) {
		// 启动加载框
		AppUtil.showProgress((Context) getActivity());

		PlanNode stNode = PlanNode.withLocation(p1);
		PlanNode enNode = PlanNode.withLocation(p2);

		// 城市取自设置，默认郑州
		String cityName = DemoApplication.getPreferences().getString("cityname",
				"郑州");
		// The answer arrives asynchronously in onGetTransitRouteResult.
		mSearch.transitSearch((new TransitRoutePlanOption()).from(stNode)
				.city(cityName).to(enNode)
				.policy(TransitRoutePlanOption.TransitPolicy.EBUS_TIME_FIRST));//最短时间
	}

	@Override
	public void onPause() {
		super.onPause();
		// Analytics session tracking is paused and resumed together with the fragment.
		MobclickAgent.onPause(getActivity());
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releases the search object created in onCreateView; each new view creates its own.
		mSearch.destroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(getActivity());

	}

	/**
	 * Maps a clicked row position straight to the same position in both res1's route lines and
	 * stationlist.
	 */
	static class AddrList_OnItemClickListener implements AdapterView.OnItemClickListener {
		final HCStationResultFragment1 fragment;

		AddrList_OnItemClickListener(HCStationResultFragment1 fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int index,
				long arg3) {
			TransitRouteLine r1 = (TransitRouteLine) fragment.res1.getRouteLines().get(index);
			//根据选中的方案 写到全局中 在结果界面的方案一致
			AppUtil.selectedRoute = r1;
			// bd is the fragment's own argument bundle, so "transfer" stays in it and is
			// overwritten by the next click.
			fragment.bd.putString("transfer",AppUtil.toJson(fragment.stationlist.get(index)));
			Intent hcdata = new Intent(fragment.getActivity(),HCFAResult.class);
			hcdata.putExtras(fragment.bd);
			fragment.startActivity(hcdata);
		}

	}

	/**
	 * Sends one request through HttpRequester: the first argument is the action name and the
	 * second is the JSON body.
	 */
	static class HCStationTask extends
			AsyncTask<String, String, String> {
		final HCStationResultFragment1 fragment;

		HCStationTask(HCStationResultFragment1 fragment) {
			this.fragment = fragment;
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(String... arg0) {
			String result = null;
			// Any exception is swallowed here and leaves result null.
			try {
				HttpRequester r = new HttpRequester();
				result = r.request(arg0[0], arg0[1]);
			} catch (Exception e) {
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				// A null result, whether from an exception or from the client itself, is reported
				// only as a network-timeout toast.
				if (result == null)
					AppUtil.showToast(fragment.getActivity(), "访问超时！请检查您的网络稍后重试。");
			} catch (Exception e) {
				// Exceptions raised while showing the toast are printed and then dropped.
				e.printStackTrace();
				return;
			}
		}
	}
}
