/*
 * Validates and posts a new review from STDetail's reply box. Blank text and text over 100
 * characters are rejected with a toast. Otherwise it builds a request from the article id, the
 * reply prefix plus the typed text, the date and the user from prefs, sends it through
 * STDetailSubmitReviewTask, and hides the soft keyboard.
 */
package com.quanezo.bus.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import bean.account.ReviewReqBean;

import util.AppUtil;

class STDetailSubmitReviewListener implements View.OnClickListener {

	private final STDetail stDetail;

	STDetailSubmitReviewListener(STDetail stDetail) {
		this.stDetail = stDetail;
	}

	@Override
	public void onClick(View v) {
		if (!stDetail.replyEdit.getText().toString().trim().equals("")) {
			// The 100-character limit counts only the typed text, untrimmed; the "@nickname:"
			// prefix in stDetail.reply is not included.
			if (stDetail.replyEdit.getText().toString().length() <= 100) {
				final ReviewReqBean reviewReqBean = new ReviewReqBean();
				reviewReqBean.setArciyleid(stDetail.article.getId());
				reviewReqBean.setContent(stDetail.reply
						+ stDetail.replyEdit.getText().toString());
				// Keeps only the first 10 characters of AppUtil.getNowTime as the date.
				reviewReqBean.setDate(AppUtil.getNowTime()
						.substring(0, 10));
				// Without a stored nickname, the name becomes "游客" followed by the stored user id.
				if (stDetail.prefs.getString("nickname", "").equals("")) {
					reviewReqBean.setNickname("游客"
							+ stDetail.prefs.getString("userid", ""));
				} else {
					reviewReqBean.setNickname(stDetail.prefs.getString(
							"nickname", ""));
				}
				// Requires a numeric "userid" in prefs; with the empty default, parseInt throws
				// NumberFormatException.
				reviewReqBean.setUserid(Integer.parseInt(stDetail.prefs
						.getString("userid", "")));
				stDetail.postHandler = new STDetailSubmitReviewTask(
						stDetail);
				stDetail.postHandler.execute(new String[] { "Review",
						AppUtil.toJson(reviewReqBean) });

				InputMethodManager imm = (InputMethodManager) stDetail
						.getApplicationContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(
						stDetail.replyEdit.getWindowToken(), 0);
			} else {
				AppUtil.showToast(stDetail, "评论字数不超过100");
			}
		} else {
			AppUtil.showToast(stDetail, "评论不为空");
		}
	}

}
