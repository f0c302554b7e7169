/*
 * Sends the email and nickname typed on the Zhmm screen to the "RetrievePwd" endpoint through a
 * new RetrievePwdTask. The task is kept in activity.retrieveTask before it runs, and the inputs
 * are sent as typed, even when empty.
 */
package com.quanezo.bus.activity;

import android.view.View;

import bean.account.RetrievePwdReqBean;
import util.AppUtil;

class RetrievePwdClickListener implements View.OnClickListener {

	final Zhmm activity;

	RetrievePwdClickListener(Zhmm a) {
		this.activity = a;
	}

	@Override
	public void onClick(View v) {
		RetrievePwdReqBean retrieveBean = new RetrievePwdReqBean();
		retrieveBean.setEmail(activity.emailInput.getText().toString());
		retrieveBean.setNickname(activity.nicknameInput.getText().toString());
		activity.retrieveTask = new RetrievePwdTask(activity);
		activity.retrieveTask.execute("RetrievePwd", AppUtil.toJson(retrieveBean));
	}
}
