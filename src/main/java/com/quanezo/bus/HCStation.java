/*
 * Lets the user choose a start and an end station and ask for transfer plans. It handles every
 * click itself in onClick, checking which view was clicked. Tapping a station row opens
 * HCStationQuery for a result, and the result is read back from the shared
 * AppUtil.selectedStation. The talk icons open a station picker on AppUtil, after recording in
 * AppUtil.pickTarget which field it fills. The query button and the map icons start network tasks,
 * each with a request bean serialized by AppUtil.buildRequest.
 */
package com.quanezo.bus;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.bus.NearStationReqBean;
import bean.bus.TransferReqBean;

import util.AppUtil;

public class HCStation extends Activity implements View.OnClickListener {
	TextView fromText;
	TextView toText;
	RelativeLayout fromLayout;
	RelativeLayout toLayout;
	ImageView fromTalkIcon;
	ImageView toTalkIcon;
	ImageView mapIcon;
	ImageView mapIcon2;
	Button queryButton;
	ProgressDialog progressDialog;
	TransferTask transferTask;
	NearStationTask nearTask;
	SharedPreferences prefs;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 0 fills the start field and 1 fills the end field. In both cases an empty
		// selection leaves the field unchanged.
		if (requestCode == 0) {
			if (!AppUtil.selectedStation.equals("")) {
				fromText.setText(AppUtil.selectedStation);
			}
		} else if (requestCode == 1) {
			if (!AppUtil.selectedStation.equals("")) {
				toText.setText(AppUtil.selectedStation);
			}
		} else {
			if (AppUtil.pickTarget.equals("1")) {
				fromText.setText(AppUtil.selectedStation);
			} else {
				toText.setText(AppUtil.selectedStation);
			}
		}
	}

	@Override
	public void onClick(View v) {

		if (v == fromLayout) {
			Intent intent0 = new Intent(this, HCStationQuery.class);
			startActivityForResult(intent0, 0);

		} else if (v == toLayout) {
			Intent intent1 = new Intent(this, HCStationQuery.class);
			startActivityForResult(intent1, 1);
		}
		/* 查询按钮 */
		else if (v == queryButton) {
			// Two fields with the same text are rejected with a toast, and no request is sent. Two
			// empty fields also count as the same.
			if (fromText.getText().toString()
					.equals(toText.getText().toString())) {
				AppUtil.showToast(this, "起点终点不能一致");
			} else {
				TransferReqBean clReq = new TransferReqBean();
				clReq.setSstation(fromText.getText().toString());
				clReq.setEstation(toText.getText().toString());

				transferTask = new TransferTask(this);
				transferTask.execute(
						new String[] { "Transfer", AppUtil.buildRequest(clReq) });
			}
		}
		/* 对讲机选择起点站 */
		else if (v == fromTalkIcon) {
			// pickTarget has to be set before the picker opens, so a later result is sent to the
			// right field.
			AppUtil.pickTarget = "1";
			AppUtil.showStationPicker(this, fromText);
		}
		/* 对讲机选择终点站 */
		else if (v == toTalkIcon) {
			AppUtil.pickTarget = "2";
			AppUtil.showStationPicker(this, toText);
		}
		/* 地图站点 */
		else if (v == mapIcon2) {
			NearStationReqBean clReq = new NearStationReqBean();
			clReq.setLat(prefs.getString("lat", ""));
			clReq.setLng(prefs.getString("lng", ""));

			nearTask = new NearStationTask(this);
			nearTask.execute(
					new String[] { "NearStation", AppUtil.buildRequest(clReq) });
		}
		else if (v == mapIcon) {
			NearStationReqBean clReq = new NearStationReqBean();
			clReq.setLat(prefs.getString("lat", ""));
			clReq.setLng(prefs.getString("lng", ""));

			nearTask = new NearStationTask(this);
			nearTask.execute(
					new String[] { "NearStation", AppUtil.buildRequest(clReq) });
		}
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hcstation);

		prefs = getSharedPreferences("user_info", Context.MODE_PRIVATE);
		fromText = (TextView) findViewById(R.id.stext);
		toText = (TextView) findViewById(R.id.etext);
		fromLayout = (RelativeLayout) findViewById(R.id.rlstext);
		toLayout = (RelativeLayout) findViewById(R.id.rletext);
		fromTalkIcon = (ImageView) findViewById(R.id.ivtalk1);
		toTalkIcon = (ImageView) findViewById(R.id.ivtalk2);
		mapIcon = (ImageView) findViewById(R.id.btnmap);
		mapIcon2 = (ImageView) findViewById(R.id.btnmap2);
		queryButton = (Button) findViewById(R.id.changequery);

		fromLayout.setOnClickListener(this);
		toLayout.setOnClickListener(this);
		fromTalkIcon.setOnClickListener(this);
		toTalkIcon.setOnClickListener(this);
		mapIcon.setOnClickListener(this);
		mapIcon2.setOnClickListener(this);
		queryButton.setOnClickListener(this);
	}

}
