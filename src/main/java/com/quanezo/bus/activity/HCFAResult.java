/*
 * Shows one transit plan. Start and end names come from the "place1" and "place2" extras. The
 * totals come from a TransferRespBean.Transfer parsed from the "transfer" JSON extra. The step
 * texts come from AppUtil.selectedRoute, a Baidu TransitRouteLine. Steps are placed by index into
 * five fixed rows, in the order walk, bus, walk, bus, walk. Each filled row and the submit text
 * get their own click listener.
 */
package com.quanezo.bus.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.bus.TransferRespBean;

import com.baidu.mapapi.search.route.TransitRouteLine;
import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;
import com.google.gson.Gson;

import util.AppUtil;

public class HCFAResult extends Activity {
	TextView  walk1Text, walk2Text, walk3Text, submitText, 
			busNo1Text, busNo2Text, totalStationsText,
			totalDistanceText;
	RelativeLayout walk3Layout, walk2Layout, walk1Layout,
			allLayout, hc2Layout;
	TransferRespBean.Transfer transfer;
	/**
	 * Static, so every instance shares one value. onCreate copies AppUtil.selectedRoute into it.
	 */
	public static TransitRouteLine transitRoute;
    TextView station1Text;
    TextView station2Text;
	TextView startText;
	TextView endText;
    TextView jtText;
	Bundle extras;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hcfa_list_row);
		AppUtil.initActivity(this);
		DemoApplication.getInstance().registerActivity(this);
		// The extras must exist and carry "transfer". A null bundle throws here on the first
		// getString.
		extras = this.getIntent().getExtras();
		Gson gson = new Gson();
		transfer = gson.fromJson(extras.getString("transfer"),
				TransferRespBean.Transfer.class);
		jtText = (TextView) findViewById(R.id.tvjt);
		startText = (TextView) findViewById(R.id.tvstart);
		endText = (TextView) findViewById(R.id.tvend);
		station1Text = (TextView) findViewById(R.id.tvstation1);
		station2Text = (TextView) findViewById(R.id.tvstation2);
		walk1Text = (TextView) findViewById(R.id.tvwalk1);
		walk2Text = (TextView) findViewById(R.id.tvwalk2);
		walk3Text = (TextView) findViewById(R.id.tvwalk3);
		submitText = (TextView) findViewById(R.id.btnsubmit);
		walk3Layout = (RelativeLayout) findViewById(R.id.rlwalk3);
		walk2Layout = (RelativeLayout) findViewById(R.id.rlwalk2);
		walk1Layout = (RelativeLayout) findViewById(R.id.rlwlak1);
		allLayout = (RelativeLayout) findViewById(R.id.rlall1);
		hc2Layout = (RelativeLayout) findViewById(R.id.rlhc2);
		busNo1Text = (TextView) findViewById(R.id.tvbusno1);
		busNo2Text = (TextView) findViewById(R.id.tvbusno2);
		totalStationsText = (TextView) findViewById(R.id.tvsumz);
		totalDistanceText = (TextView) findViewById(R.id.tvsumjl);
		startText.setText(extras.getString("place1"));
		endText.setText(extras.getString("place2"));
		// AppUtil.selectedRoute must be set before this activity starts; a null route throws on
		// getAllStep.
		transitRoute = AppUtil.selectedRoute;
		// Step i fills row i only. Steps past index 4 are ignored. For example, with three steps,
		// rows 0 to 2 are filled, while the second bus row and the last walk row are never made
		// visible here.
		for (int i = 0; i < transitRoute.getAllStep().size(); i++) {
			// The first two rows are not made visible here. Their visibility comes from the
			// layout.
			if (i == 0) {
				walk1Text
						.setText(transitRoute.getAllStep().get(i).getInstructions());
				walk1Layout.setOnClickListener(new RouteStepZeroClickListener(
						this));
			}
			if (i == 1) {
				station1Text.setText(transitRoute.getAllStep().get(i)
						.getInstructions());
				allLayout.setOnClickListener(new RouteStepOneClickListener(this));
			}
			if (i == 2) {
				walk2Text
						.setText(transitRoute.getAllStep().get(i).getInstructions());
				walk2Layout.setVisibility(View.VISIBLE);
				walk2Layout
						.setOnClickListener(new RouteStepTwoClickListener(this));
			}
			if (i == 3) {
				station2Text.setText(transitRoute.getAllStep().get(i)
						.getInstructions());
				hc2Layout.setVisibility(View.VISIBLE);
				hc2Layout
						.setOnClickListener(new RouteStepThreeClickListener(this));
			}
			if (i == 4) {
				walk3Text
						.setText(transitRoute.getAllStep().get(i).getInstructions());
				walk3Layout.setVisibility(View.VISIBLE);
				walk3Layout
						.setOnClickListener(new RouteStepFourClickListener(this));
			}
		}

		busNo1Text.setText(transfer.getBusno1());
		// With no transfer station, the plan is a single bus: the arrow and the second bus number
		// are hidden.
		if (transfer.getTransferstation() == null
				|| transfer.getTransferstation().equals("")) {
			try {
				jtText.setVisibility(View.INVISIBLE);
				busNo2Text.setVisibility(View.INVISIBLE);
				// A non-numeric count or distance throws, and the empty catch swallows it.
				// Whatever was already set stays, and the rest keeps the layout's text.
				totalStationsText.setText((Integer.parseInt(transfer
						.getStationnum1())) + "站");
				// The distance is parsed to an int only to reject non-integers. "1200" passes
				// through unchanged, while "1200.5" throws.
				int length = Integer.parseInt(transfer.getDistance1());
				String length1 = (length) + "";
				totalDistanceText.setText(AppUtil.formatDistance(length1));
			} catch (Exception ex) {
			}
		} else {
			jtText.setVisibility(View.VISIBLE);
			busNo2Text.setVisibility(View.VISIBLE);
			busNo2Text.setText(transfer.getBusno2());
			// Adds both legs' stop counts. For example, 5 and 7 give "12站". This is outside any
			// try, so a bad number throws out of onCreate.
			totalStationsText.setText((Integer.parseInt(transfer
					.getStationnum1()) + Integer.parseInt(transfer
					.getStationnum2())) + "站");
			// Uses the plan's overall distance rather than adding up the two legs.
			totalDistanceText.setText(AppUtil.formatDistance(transfer.getDistance() + ""));
		}
		submitText.setOnClickListener(new RouteDetailClickListener(this));
	}



	@Override
	public void onPause() {

		super.onPause();
		// Paired with MobclickAgent.onResume so that Umeng analytics can time this screen.
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}
}
