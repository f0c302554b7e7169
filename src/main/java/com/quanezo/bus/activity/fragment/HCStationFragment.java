/*
 * Lets the user choose a start and an end point for a transfer query, and keeps a per-city history
 * of past queries. Points come from three sources: a station search screen, a nearby-station
 * picker fed by a NearStation request, or a map point screen. Each pick sets the shown text in
 * stext/etext and its data string in the static value1/value2; when a device location is known,
 * "我的位置" is the default start. The query button checks both points, opens HCMainActivity with
 * place1, place2, value1 and value2, and adds the pair to a JSON history kept in SharedPreferences
 * under "hcstationlist" plus the city number. getlist rebuilds the history list from that key on
 * resume and after every activity result, and tapping a history row reruns that query or clears
 * the history.
 */
package com.quanezo.bus.activity.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.CXXX;
import bean.MessageRespBean;
import bean.bus.NearStationReqBean;
import bean.bus.NearStationRespBean;
import bean.bus.TransferRespBean;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;
import com.quanezo.bus.adapter.HistoryRecordAdapter;
import com.quanezo.bus.adapter.TransferListAdapter;
import com.quanezo.bus.activity.HCStationQuery;
import com.quanezo.bus.activity.HCStationResult;
import com.quanezo.bus.activity.main.HCMainActivity;
import com.quanezo.bus.database.StationListDatabase;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.api.http.client.HttpRequester;
import util.AppUtil;
import util.DTCX;
import util.DTZD;

/**
 * All clicks from the views wired in initlayout go through onClick, which tells them apart by
 * comparing view references.
 */
public class HCStationFragment extends Fragment implements View.OnClickListener{
	/**
	 * These are the shown start and end texts; the placeholders "请输入起点"/"请输入终点" or "" mean no
	 * point is chosen, as the changequery check relies on.
	 */
	public static TextView stext, etext;
	RelativeLayout rlstext,rletext;
	Button changequery;
	/**
	 * value1 and value2 hold the data string for the start and end: either a JSON Location built
	 * from lat/lng, or the "value" extra a picker returns. tempvalue only carries value1 during
	 * the swap in onClick.
	 */
	public static String tempvalue,value1,value2;
	SharedPreferences userInfo;
	ImageView ivhc,ivhc1,ivhc2,btnmap,btnmap2;
	TextView tv1,tv2,tv;
	ListView lineslist = null;		//线路列表
	HistoryRecordAdapter dataAdapter;
	/**
	 * Display rows for lineslist: one "place1-place2" per record of hcrecordlist at the same
	 * index, plus a trailing clear entry when any records exist.
	 */
	List<String> strhcrecordlist;
	List<HCRecord> hcrecordlist;
	TransferListAdapter adapter;
	NearStationTask nt;
	HCStationResultTask ht;
	StationListDatabase db111 = new StationListDatabase(getActivity());
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		DemoApplication.getInstance().registerActivity(getActivity());
		View view = inflater.inflate(R.layout.hcstation, container, false);
		// userInfo must be set before initlayout, because initlayout reads the stored lat and lng.
		userInfo = DemoApplication.getPreferences();
		initlayout(view);
		return view;
	}
	//获取数据方法
		public void getlist(){
			try{
				if(hcrecordlist == null){
					hcrecordlist = new ArrayList<HCRecord>();
				}
				// The key is "hcstationlist" plus the city number (default "0371"), so each city
				// has its own history; an empty or cleared value makes Gson return null, which the
				// else branch turns into an empty list.
				HCRecordList list = new Gson().fromJson(
						userInfo.getString("hcstationlist"+userInfo.getString("cityno", "0371"), ""),
						HCRecordList.class);
				if (list != null){
					hcrecordlist = list.hcrecordlist;
				}else{
					hcrecordlist = new ArrayList<HCRecord>();
				}
				strhcrecordlist= new ArrayList<String>();
				for(int i=0;i<hcrecordlist.size();i++){
					strhcrecordlist.add(hcrecordlist.get(i).place1+"-"+hcrecordlist.get(i).place2);
				}
				// The clear entry goes after the records so positions 0..n-1 still index
				// hcrecordlist; e.g. records A/B and C/D give rows "A-B", "C-D", "清空历史记录", and
				// only row 2 opens the clear dialog.
				if(strhcrecordlist.size()>0){
					strhcrecordlist.add("清空历史记录");
					tv.setVisibility(View.VISIBLE);
				}else{
					tv.setVisibility(View.GONE);
				}
				dataAdapter = new HistoryRecordAdapter(getActivity(),strhcrecordlist );
				lineslist.setAdapter(dataAdapter);
			}catch(Exception e){
			}
		}
	//历史记录类
	class HCRecord {
		public String place1;
		public String place2;
		public String value1;
		public String value2;
	}
	class HCRecordList {
		public List<HCRecord> hcrecordlist;
	}
	void initlayout(View v) {
		stext = (TextView) v.findViewById(R.id.stext);
		etext = (TextView) v.findViewById(R.id.etext);
		rlstext = (RelativeLayout) v.findViewById(R.id.rlstext);
		rletext = (RelativeLayout) v.findViewById(R.id.rletext);
		changequery = (Button) v.findViewById(R.id.changequery);
		tv1 = (TextView) v.findViewById(R.id.tv1);
		tv2 = (TextView) v.findViewById(R.id.tv2);
		tv = (TextView) v.findViewById(R.id.tv);
		ivhc = (ImageView) v.findViewById(R.id.ivhc);
		ivhc1 = (ImageView) v.findViewById(R.id.ivhc1);
		ivhc2 = (ImageView) v.findViewById(R.id.ivhc2);
		lineslist = (ListView) v.findViewById(R.id.lineslist);
		btnmap = (ImageView) v.findViewById(R.id.btnmap);
		btnmap2 = (ImageView) v.findViewById(R.id.btnmap2);
		btnmap.setOnClickListener(this);
		btnmap2.setOnClickListener(this);
		rlstext.setOnClickListener(this);
		rletext.setOnClickListener(this);
		tv1.setOnClickListener(this);
		tv2.setOnClickListener(this);
		ivhc.setOnClickListener(this);
		changequery.setOnClickListener(this);
		// A stored lat other than "0" means a location is known, so the start defaults to "我的位置"
		// with value1 set to that point as JSON; lat and lng must parse as doubles.
		if (!userInfo.getString("lat", "0").equals("0")) {
			stext.setText("我的位置");
			CXXX.Location l = new CXXX.Location();
			l.lat = Double.parseDouble(userInfo.getString("lat", "0"));
			l.lng = Double.parseDouble(userInfo.getString("lng", "0"));
			value1 = AppUtil.toJson(l);
		}
		lineslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Rows are told apart by their text; any other row uses its position to look up
				// the matching record in hcrecordlist.
				if (strhcrecordlist.get(position).equals("清空历史记录")) {
					new AlertDialog.Builder(getActivity()).setTitle("手机公交提醒您")
							.setCancelable(false).setMessage("要清空记录吗？")
							.setPositiveButton("清空", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// Writing "" wipes this city's history; getlist then reads it
									// back as empty, which hides tv and the clear row.
									userInfo.edit()
											.putString("hcstationlist"+userInfo.getString("cityno", "0371"), "").commit();
									getlist();
								}
							}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}

							}).show();
				} else {
					Bundle bundle = new Bundle();
					bundle.putString("place1",
							hcrecordlist.get(position).place1);
					bundle.putString("place2",
							hcrecordlist.get(position).place2);
					bundle.putString("value1", hcrecordlist.get(position).value1);
					bundle.putString("value2", hcrecordlist.get(position).value2);
					Intent intent = new Intent(getActivity(),
							HCMainActivity.class).putExtras(bundle);
					startActivity(intent);
				}
			}

		});
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 0) {//选择起点
				// Results for codes 0 and 1 apply only while AppUtil.selectedStation is non-empty.
				// Null data resets it to "" and blanks the field, and the start falls back to
				// "我的位置" when a location is stored.
				if (!AppUtil.selectedStation.equals("")) {
					if (data == null) {
						AppUtil.selectedStation = "";
						stext.setText(AppUtil.selectedStation);
						if (!userInfo.getString("lat", "0").equals("0")) {
							stext.setText("我的位置");
							CXXX.Location l = new CXXX.Location();
							l.lat = Double.parseDouble(userInfo
									.getString("lat", "0"));
							l.lng = Double.parseDouble(userInfo
									.getString("lng", "0"));
							value1 = AppUtil.toJson(l);
						}
					} else {
						// Only result code 22 carries a pick: the text comes from
						// AppUtil.selectedStation and the data string from the "value" extra.
						if (resultCode == 22) {
							stext.setText(AppUtil.selectedStation);
							value1 = data.getExtras().getString("value");
						}
					}
				}
			} else if (requestCode == 1) {//选择终点
				if (!AppUtil.selectedStation.equals("")) {
					if (data == null) {
						AppUtil.selectedStation = "";
						etext.setText(AppUtil.selectedStation);
					} else {
						if (resultCode == 22) {
							etext.setText(AppUtil.selectedStation);
							value2 = data.getExtras().getString("value");
						}
					}
				}
			}else if(AppUtil.pickTarget !=null && data != null){
				if (AppUtil.pickTarget.equals("1")) {
					stext.setText(AppUtil.selectedStation);
					value1 = data.getExtras().getString("value");
				}else{
					etext.setText(AppUtil.selectedStation);
					value2 = data.getExtras().getString("value");
				}
			};
		// Codes 2 and 3 with result 100 bring a map point from DTCX: its "value" extra becomes the
		// text and its lat/lng become a JSON Location, for the start on 2 and the end on 3.
		if(requestCode==2 && resultCode==100){
			String s = data.getExtras().getString("value");
			String lat = data.getExtras().getString("lat");
			String lng = data.getExtras().getString("lng");
			CXXX.Location l = new CXXX.Location();
			l.lat = Double.parseDouble(lat);
			l.lng = Double.parseDouble(lng);
			value1 = AppUtil.toJson(l);
			stext.setText(s);
		}else if(requestCode==3 && resultCode==100){
			String s = data.getExtras().getString("value");
			String lat = data.getExtras().getString("lat");
			String lng = data.getExtras().getString("lng");
			CXXX.Location l = new CXXX.Location();
			l.lat = Double.parseDouble(lat);
			l.lng = Double.parseDouble(lng);
			value2 = AppUtil.toJson(l);
			etext.setText(s);
		}
		// The history list is reloaded after every result, whatever the request code.
		getlist();
	}

	@Override
	public void onClick(View v) {
		// Requests started through getParentFragment() return their results to the parent
		// fragment's onActivityResult: 0/1 for station search, 2/3 for a map point, 8 for the
		// query.
		if (v == rlstext) {
			getParentFragment().startActivityForResult(
					new Intent(getActivity(), HCStationQuery.class), 0);
		} else if (v == rletext) {
			getParentFragment().startActivityForResult(
					new Intent(getActivity(), HCStationQuery.class), 1);
		} else if (v == ivhc) {
			String str111 = stext.getText().toString();
			String str222 = etext.getText().toString();
			int color1 = stext.getCurrentTextColor();
			int color2 = etext.getCurrentTextColor();
			Drawable d1 = ivhc1.getDrawable();
			Drawable d2 = ivhc2.getDrawable();
			// Placeholders swap as placeholders rather than moving as text: start "A" with end
			// "请输入终点" becomes start "请输入起点" with end "A".
			if(str111.equals("请输入起点")){
				etext.setText("请输入终点");
			}else{
				etext.setText(str111);
			}
			if(str222.equals("请输入终点")){
			    stext.setText("请输入起点");
			}else{
				stext.setText(str222);
			}
			etext.setTextColor(color1);
			stext.setTextColor(color2);
			// The icons, text colours and data strings move with the texts, so each point keeps
			// its look and its value.
			ivhc1.setImageDrawable(d2);
			ivhc2.setImageDrawable(d1);
			tempvalue=value1;
			value1=value2;
			value2=tempvalue;
		} else if (v == btnmap || v == btnmap2) {
			// 附近站点地图选站：起点"1"，终点"2"
			NearStationReqBean req = new NearStationReqBean();
			// lat and lng default to "" when no location is stored; the first parameter is "1" for
			// the start or "2" for the end, and NearStationTask keeps it for the picker.
			req.setLat(userInfo.getString("lat", ""));
			req.setLng(userInfo.getString("lng", ""));
			nt = new NearStationTask();
			nt.execute(v == btnmap ? "1" : "2", AppUtil.toJson(req));
		} else if (v == tv1) {
			getParentFragment().startActivityForResult(new Intent(getActivity(), DTCX.class),2);
		} else if (v == tv2) {
			getParentFragment().startActivityForResult(new Intent(getActivity(), DTCX.class),3);
		} else if (v == changequery) {
			// The checks run in this order, so two empty fields report equal points first; the two
			// placeholders differ from each other and fall through to the end-point check.
			if (stext.getText().toString().equals(etext.getText().toString())) {
				AppUtil.showToast(getActivity(), "起点终点不能一致");
			} else if (etext.getText().toString().equals("请输入终点")
					|| etext.getText().toString().equals("")) {
				AppUtil.showToast(getActivity(), "请输入终点");
			} else if (stext.getText().toString().equals("请输入起点")
					|| stext.getText().toString().equals("")) {
				AppUtil.showToast(getActivity(), "请输入起点");
			} else {
				String place1 = stext.getText().toString();
				String place2 = etext.getText().toString();
				Bundle bundle = new Bundle();
				bundle.putString("place1", place1);
				bundle.putString("place2", place2);
				bundle.putString("value1", value1);
				bundle.putString("value2", value2);
				Intent intent = new Intent(getActivity(), HCMainActivity.class)
						.putExtras(bundle);
				// The query screen is opened before the history is written, so the write happens
				// whatever that activity returns.
				getParentFragment().startActivityForResult(intent, 8);
				//写历史文件
				HCRecord hcr = new HCRecord();
				hcr.place1 = place1;
				hcr.place2 = place2;
				hcr.value1 = value1;
				hcr.value2 = value2;
				// A pair is skipped if a stored record has the same places in either order, e.g. a
				// stored A/B blocks both A/B and B/A. New pairs go at the end, and the whole list
				// is saved again with commit.
				if (hcrecordlist .size() >0){
					boolean isadd = true;
					for (int i = 0 ; i < hcrecordlist .size();i++){
						String name1 = hcrecordlist .get(i).place1;
						String name2 = hcrecordlist .get(i).place2;
						if((name1+name2).equals(place1+place2)||(name1+name2).equals(place2+place1)){
							isadd = false;
							break;
						}
					}
					if(isadd){
						hcrecordlist .add(hcr);
						HCRecordList list = new HCRecordList();
						list.hcrecordlist = hcrecordlist ;
						userInfo.edit().putString("hcstationlist"+userInfo.getString("cityno", "0371"),
								AppUtil.toJson(list)).commit();
					}
					}else{
						hcrecordlist .add(hcr);
						HCRecordList list = new HCRecordList();
						list.hcrecordlist = hcrecordlist;
						userInfo.edit().putString("hcstationlist"+userInfo.getString("cityno", "0371"),
								AppUtil.toJson(list)).commit();
				}
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(getActivity());
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloading here shows history saved since the list was last built, such as the record
		// changequery adds before opening the query.
		getlist();
		MobclickAgent.onResume(getActivity());
	}
	/**
	 * Requests nearby stations and opens the DTZD picker with them; params[0] is "1" or "2" for
	 * start or end, and params[1] is the JSON request.
	 */
	class NearStationTask extends AsyncTask<String, String, String> {
		String qszd;

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			try {
				qszd = params[0];
				// Any exception leaves result null, which onPostExecute reports as a timeout.
				result = new HttpRequester().request(
						"NearStation", params[1]);
			} catch (Exception e) {
				
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				if (result == null) {
					AppUtil.showToast(getActivity(), "访问超时！请检查您的网络稍后重试。");
				} else {
					MessageRespBean jg = new Gson().fromJson(result,
							MessageRespBean.class);
					// Only errorcode "0000" counts as success. The stations reach DTZD through the
					// static AppUtil.nearStations rather than the intent, so they are set before
					// it starts.
					if (jg.getErrorcode().equals("0000")) {
						NearStationRespBean nsrb = new Gson().fromJson(
								jg.getContent(), NearStationRespBean.class);
						AppUtil.nearStations = new ArrayList<>();
						AppUtil.nearStations = nsrb.getStations();
						Bundle bt = new Bundle();
						bt.putString("qszd", qszd);
						Intent i = new Intent(getActivity(),
								DTZD.class).putExtras(bt);
						// This starts from this fragment, not the parent: its result arrives here as
						// request code 0 (start) or 1 (end), like the station picker's.
						startActivityForResult(i, "1".equals(qszd) ? 0 : 1);
					} else {
						AppUtil.showToast(getActivity(), jg.getErrorinfo());
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	
	}
	/**
	 * Sends the request named by params[0] with the JSON body params[1], shows a progress dialog
	 * meanwhile, and opens HCStationResult with the parsed transfer list.
	 */
	class HCStationResultTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			try {
				AppUtil.showProgress((Context) getActivity());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			try {
				result = new HttpRequester().request(
						params[0], params[1]);
			} catch (Exception e) {
				
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				// The progress dialog is dismissed before either outcome is handled, so it also
				// closes when the result is null.
				AppUtil.dismissProgress();
				if (result == null) {
					AppUtil.showToast(getActivity(), "访问超时！请检查您的网络稍后重试。");
				} else {
					AppUtil.transferList = new ArrayList<>();
					MessageRespBean mrs = new Gson().fromJson(result,
							MessageRespBean.class);
					TransferRespBean blrs = new Gson().fromJson(
							mrs.getContent(), TransferRespBean.class);
					// The transfer list is handed to HCStationResult through the static
					// AppUtil.transferList, the places through the extras HCStationResult reads.
					AppUtil.transferList = blrs.getList();
					Bundle bundle = new Bundle();
					// Places and values are read when the response arrives, not when the request
					// was made.
					bundle.putString("place1", stext.getText().toString());
					bundle.putString("place2", etext.getText().toString());
					bundle.putString("value1", value1);
					bundle.putString("value2", value2);
					Intent i = new Intent(getActivity(),
							HCStationResult.class).putExtras(bundle);
					startActivity(i);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
