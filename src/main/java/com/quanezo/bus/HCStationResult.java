/*
 * Lists the transfer plans held in the shared AppUtil.transferResults, with the start and end
 * names taken from the "s" and "e" extras. The count label and the adapter both read that same
 * shared list, so they show whatever it holds when onCreate runs. Item clicks and the filter icon
 * are handled by listener classes that receive this activity.
 */
package com.quanezo.bus;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import util.AppUtil;

public class HCStationResult extends Activity {

	ListView resultList;
	TextView startText;
	TextView endText;
	TextView countText;

	TransferResultAdapter resultAdapter;

	ProgressDialog progressDialog;
	DetailDialogTask detailDialog;

	String startName;
	String endName;
	ImageView filterIcon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hcstationlist_show);
		AppUtil.initActivity(this);
		// The extras are required: onCreate reads "s" and "e" without checking for null.
		Bundle extras = getIntent().getExtras();

		startName = extras.getString("s");
		endName = extras.getString("e");
		resultList = (ListView) findViewById(R.id.main_list);
		startText = (TextView) findViewById(R.id.tvs);
		endText = (TextView) findViewById(R.id.tve);
		countText = (TextView) findViewById(R.id.tvhcs);
		filterIcon = (ImageView)findViewById(R.id.ivfgx);

		startText.setText(startName);
		endText.setText(endName);
		// The count is read once here. If the shared list changes later, the label is not updated.
		countText.setText("共有" + AppUtil.transferResults.size()
				+ "种换乘方案(点击查看详情)");

		resultList
				.setOnItemClickListener(new HCStationResultItemClickListener(
						this));
		resultAdapter = new TransferResultAdapter(this,
				AppUtil.transferResults);
		resultList.setAdapter(resultAdapter);

		filterIcon.setOnClickListener(new HCStationResultFilterClickListener(this));
	}

}
