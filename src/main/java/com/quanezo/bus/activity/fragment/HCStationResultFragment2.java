/*
 * Lists public-transit routes between two points, searched with the walk-first policy, with one
 * row for each route of one or two buses. onCreateView parses the endpoints from the argument
 * bundle, fires a background "Transfer" HTTP request and starts a transit search whose answer
 * comes back in onGetTransitRouteResult. That callback fills stationlist and prunes res1 so that
 * both share indexes. A row click then stores the matching route line in AppUtil.selectedRoute and
 * opens HCFAResult with the bundle plus that row as JSON. No loading dialog is shown around this
 * search.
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

public class HCStationResultFragment2 extends Fragment implements
		OnGetRoutePlanResultListener {
	ListView main_list;
	TextView tvfx;
	RoutePlanSearch mSearch = null;
	String starts;
	String ends;
	String lineName;
	/**
	 * Last successful search result after pruning; the click listener indexes into its route
	 * lines.
	 */
	TransitRouteResult res1;
	String[] templines;
	Bundle bd;
	DemoApplication app; // 应用实例
	TransferListAdapter dataAdapter;
	/**
	 * Rows for the list; row i describes route line i of res1 once a result has been handled.
	 */
	List<TransferRespBean.Transfer> stationlist = new ArrayList<TransferRespBean.Transfer>();
	HCStationTask ht;

	public HCStationResultFragment2() {
	}

	/**
	 * The bundle needs "place1", "place2", "value1" and "value2". The click handler adds
	 * "transfer" to this same object before forwarding it.
	 * It is kept as the arguments too, so a fragment rebuilt by the system reads it back.
	 */
	public HCStationResultFragment2(Bundle bd) {
		super();
		this.bd = bd;
		setArguments(bd);
	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult arg0) {
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult res) {

		// A null result shows a no-plan toast and leaves the list as it was.
		if (res == null){
			AppUtil.showToast(this.getActivity(), "暂无换乘方案");
			return;
		}

		if (res.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			// 起终点或途经点地址有岐义
			return;
		}
		// Only NO_ERROR builds rows; any other error code ends the callback without a change.
		if (res.error == SearchResult.ERRORNO.NO_ERROR) {

			// Cleared so that a second callback replaces the earlier rows rather than adding to
			// them.
			stationlist.clear();
			res1 = res;
            // res and res1 are the same object, so removing from res also prunes the list the
            // click listener reads. size() is re-read on each pass, and i-- after a removal makes
            // the next line be read at the same index.
            for(int i=0;i<res.getRouteLines().size();i++) {
				TransferRespBean.Transfer tf = new TransferRespBean.Transfer();
                List<TransitRouteLine.TransitStep> ts=res1.getRouteLines().get(i).getAllStep();
                // Five steps are taken as walk, bus, walk, bus, walk. Other routes are dropped
                // from the result, so rows and route lines keep the same index.
                if(ts.size()==5 && ts.get(1).getVehicleInfo()!=null && ts.get(3).getVehicleInfo()!=null) {
                    // Example: step distances of 150, 2200, 80, 3600 and 250 give a distance of
                    // 6280, while distance1 and distance2 keep only the bus legs, 2200 and 3600.
                    int distance=0;
					int busnum1 = 0;//总站数
                    for(int j=0;j<ts.size();j++) {
                        if(j==1) {
							tf.setBusno1(ts.get(j).getVehicleInfo().getTitle());//第一公交
							tf.setStationnum1(ts.get(j).getVehicleInfo().getPassStationNum()+"");
							tf.setDistance1(ts.get(j).getDistance()+"");
                        }

                        if(j==3){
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
                	// Read as walk, bus, walk; distance1 receives the full trip, e.g. 300 + 1800 +
                	// 120 = 2220, and stationnum1 the pass-station count summed over the steps
                	// that have vehicle info.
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
                else res.getRouteLines().remove(i--);// 其他方案不列出，行与方案保持一致
            }

			// A fresh adapter is built for each successful result.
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
		// Taken from the arguments so that the empty-constructor path, used when the system
		// rebuilds the fragment, still finds the bundle.
		bd = getArguments();
		DemoApplication.getInstance().registerActivity(getActivity());
		View contentView = inflater.inflate(R.layout.hcstationlist1, container,
				false);
		starts = bd.getString("place1");
		ends = bd.getString("place2");
		// value1 and value2 hold JSON Location objects whose lat and lng are the route endpoints.
		Location l1 = new Gson().fromJson(bd.getString("value1").toString(),
				Location.class);
		Location l2 = new Gson().fromJson(bd.getString("value2").toString(),
				Location.class);

		// Bound before the search starts, since the result callback sets this list's adapter.
		main_list = (ListView) contentView.findViewById(R.id.main_list);

		TransferReqBean t = new TransferReqBean();
		t.setEstation("1");//指定终点站的id
		t.setSstation("1");//指定起点站的id
		// Fixed station ids are sent; the reply is checked only for null.
		ht = new HCStationTask(this);
		ht.execute("Transfer", AppUtil.toJson(t));
		main_list.setOnItemClickListener(new AddrList_OnItemClickListener(this));//注册监听 onItemClick 事件

		// 初始化路线搜索
		mSearch = RoutePlanSearch.newInstance();
		// Set before initClass so that the search answer is delivered to this fragment.
		mSearch.setOnGetRoutePlanResultListener(this);
		initClass(new LatLng(l1.lat, l1.lng), new LatLng(l2.lat, l2.lng));
		return contentView;
	}

	private void initClass(LatLng p1, LatLng p2) {
		app = (DemoApplication) this.getActivity().getApplication();

		PlanNode stNode = PlanNode.withLocation(p1);
		PlanNode enNode = PlanNode.withLocation(p2);

		// 城市取自设置，默认郑州
		String cityName = DemoApplication.getPreferences().getString("cityname",
				"郑州");
		// The answer is delivered asynchronously to onGetTransitRouteResult.
		mSearch.transitSearch((new TransitRoutePlanOption()).from(stNode)
				.city(cityName).to(enNode)
				.policy(TransitRoutePlanOption.TransitPolicy.EBUS_WALK_FIRST));
		// 步行优先
	}

	@Override
	public void onPause() {
		super.onPause();
		// Analytics session tracking follows the fragment's pause and resume.
		MobclickAgent.onPause(getActivity());
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Frees the search object that onCreateView created for this view.
		mSearch.destroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(getActivity());

	}

	/**
	 * 换乘方案列表的 OnItemClickListener 事件
	 */
	static class AddrList_OnItemClickListener implements AdapterView.OnItemClickListener {
		final HCStationResultFragment2 fragment;

		AddrList_OnItemClickListener(HCStationResultFragment2 fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int index,
				long arg3) {
			// The row position is used directly as the route-line index, which holds because
			// unlisted routes were removed from res1.
			TransitRouteLine r1 = (TransitRouteLine) fragment.res1.getRouteLines().get(index);
			//根据选中的方案 写到全局中 在结果界面的方案一致
			AppUtil.selectedRoute = r1;
			// Written into the fragment's own argument bundle, so a later click replaces this
			// value.
			fragment.bd.putString("transfer",AppUtil.toJson(fragment.stationlist.get(index)));

			Intent hcdata = new Intent(fragment.getActivity(),HCFAResult.class);
			hcdata.putExtras(fragment.bd);
			fragment.startActivity(hcdata);
		}

	}

	/**
	 * Runs one HTTP request off the main thread, taking the action name and then a JSON body.
	 */
	static class HCStationTask extends
			AsyncTask<String, String, String> {
		final HCStationResultFragment2 fragment;

		HCStationTask(HCStationResultFragment2 fragment) {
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
			// Exceptions are swallowed, so any failure returns null.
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
				// Null, from any failure, is shown only as a network-timeout toast; exceptions
				// from that toast are printed and dropped.
				if (result == null)
					AppUtil.showToast(fragment.getActivity(), "访问超时！请检查您的网络稍后重试。");
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
		}
	}
}
