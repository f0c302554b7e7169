/*
 * Handles the like button on STDetail. If the local database already records a like for this
 * article on the current date, it only toasts "已赞"; otherwise it starts an STDetailExellentTask
 * that posts an "Exellent" request carrying the article id.
 */
package com.quanezo.bus.activity;

import android.view.View;

import bean.account.ExellentReqBean;

import util.AppUtil;

class STDetailExellentListener implements View.OnClickListener {

	private final STDetail stDetail;

	STDetailExellentListener(STDetail stDetail) {
		this.stDetail = stDetail;
	}

	@Override
	public void onClick(View v) {
		if (stDetail.db.queryDzByPositionTime(stDetail.article.getId() + "", AppUtil.getCurrentDate())
				.getCount() > 0) {
			AppUtil.showToast(stDetail, "已赞");
		} else {
			final ExellentReqBean exellentReqBean = new ExellentReqBean();
			exellentReqBean.setArciyleid(stDetail.article.getId());

			stDetail.actionHandler = new STDetailExellentTask(stDetail);
			stDetail.actionHandler.execute(new String[] { "Exellent",
					AppUtil.toJson(exellentReqBean) });
		}
	}

}
