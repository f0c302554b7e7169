/*
 * Shows the details of one transfer plan. The plan is passed as JSON under the "value" extra, with
 * the start and end station names as separate extras. If the plan has no transfer station, one leg
 * is described as riding straight to the end station and the second-leg views are hidden.
 * Otherwise two legs are described, meeting at the transfer station. Each label gets its own click
 * listener, which receives this activity.
 */
package com.quanezo.bus;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.bus.TransferRespBean;

import com.google.gson.Gson;

import util.AppUtil;

public class HCFAResult extends Activity {

	TextView startText;
	TextView endText;
	TextView station1Text;
	TextView station2Text;
	TextView transferText;
	RelativeLayout transferLayout;
	RelativeLayout transferStationLayout;

	TransferRespBean.Transfer transfer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hcfa_list_row);
		AppUtil.initActivity(this);

		// The extras and the "value" key are required: onCreate reads them without checking for
		// null.
		Bundle extras = getIntent().getExtras();
		Gson gson = new Gson();
		transfer = gson.fromJson(extras.getString("value"),
				TransferRespBean.Transfer.class);

		startText = (TextView) findViewById(R.id.tvstart);
		endText = (TextView) findViewById(R.id.tvend);
		station1Text = (TextView) findViewById(R.id.tvstation1);
		station2Text = (TextView) findViewById(R.id.tvstation2);
		transferText = (TextView) findViewById(R.id.tvmid);
		transferStationLayout = (RelativeLayout) findViewById(R.id.rlmidstation);
		transferLayout = (RelativeLayout) findViewById(R.id.rlhc2);

		startText.setText(extras.getString("start"));
		endText.setText(extras.getString("end"));
		// A null transfer station marks a direct route with a single bus.
		if (transfer.getTransferstation() == null) {
			// The leg text is HTML with the values coloured. The bus number, stop count, end
			// station and formatted distance are put into a fixed sentence.
			station1Text
					.setText(Html
							.fromHtml("乘坐 <font color=#11aca6>"
									+ transfer.getBusno1()
									+ "</font>经过<font color=#11aca6>"
									+ transfer.getStationnum1()
									+ "站</font>到<font color=#11aca6>"
									+ extras.getString("end")
									+ "</font>站下车,共<font color=#11aca6>"
									+ AppUtil.formatDistance(transfer
											.getDistance1()) + "</font>"));
			transferText.setText(transfer.getTransferstation());
			// Hides both the transfer station row and the second-leg row, so only the first leg
			// shows for a direct route.
			transferStationLayout.setVisibility(View.GONE);
			transferLayout.setVisibility(View.GONE);
		} else {
			// The first leg ends at the transfer station, not the destination.
			station1Text
					.setText(Html
							.fromHtml("乘坐 <font color=#11aca6>"
									+ transfer.getBusno1()
									+ "</font>经过<font color=#11aca6>"
									+ transfer.getStationnum1()
									+ "站</font>到<font color=#11aca6>"
									+ transfer.getTransferstation()
									+ "</font>站下车,共<font color=#11aca6>"
									+ AppUtil.formatDistance(transfer
											.getDistance1()) + "</font>"));
			// The second leg goes from the transfer station to the end station, using the bus
			// number, stop count and distance fields numbered 2.
			station2Text
					.setText(Html
							.fromHtml("乘坐 <font color=#11aca6>"
									+ transfer.getBusno2()
									+ "</font>经过<font color=#11aca6>"
									+ transfer.getStationnum2()
									+ "站</font>到<font color=#11aca6>"
									+ extras.getString("end")
									+ "</font>站下车,共<font color=#11aca6>"
									+ AppUtil.formatDistance(transfer
											.getDistance2()) + "</font>"));
			transferText.setText(transfer.getTransferstation());
		}

		startText.setOnClickListener(new HCFAStartClickListener(this));
		endText.setOnClickListener(new HCFAEndClickListener(this));
		transferText.setOnClickListener(new HCFATransferClickListener(this));
		station1Text.setOnClickListener(new HCFAStation1ClickListener(this));
		station2Text.setOnClickListener(new HCFAStation2ClickListener(this));

	}
}
