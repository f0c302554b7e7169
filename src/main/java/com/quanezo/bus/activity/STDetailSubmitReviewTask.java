/*
 * Sends a new review in the background and, on success, shows it locally without reloading from
 * the server. While the request runs, the progress bar is shown and the send button is disabled;
 * both are restored afterwards. A null reply or a non-"0000" code is toasted. On success the
 * review is rebuilt from prefs and the reply text and inserted at the top of the list, the input
 * is cleared, and the article's review count rises by one.
 */
package com.quanezo.bus.activity;

import android.os.AsyncTask;
import android.view.View;

import bean.MessageRespBean;
import bean.account.ReviewInfoRespBean;

import com.quanezo.bus.adapter.ReviewAdapter;
import com.google.gson.Gson;

import net.api.http.client.HttpRequester;
import util.AppUtil;

class STDetailSubmitReviewTask extends AsyncTask {

	private final STDetail stDetail;

	STDetailSubmitReviewTask(STDetail stDetail) {
		this.stDetail = stDetail;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return request((String[]) params);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(Object result) {
		showReviewResult((String) result);
	}

	@Override
	protected void onPreExecute() {
		try {
			stDetail.progressBar.setVisibility(View.VISIBLE);
			// Disabling the button stops a second tap from sending the same review while this
			// request is in flight.
			stDetail.sendButton.setClickable(false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	protected String request(String... params) {
		String message = null;

		try {
			message = new HttpRequester().call(params[0], params[1]);
		} catch (Exception ex) {
		}

		return message;
	}

	protected void showReviewResult(String result) {
		try {
			stDetail.progressBar.setVisibility(View.GONE);
			stDetail.sendButton.setClickable(true);
			// Parsing is skipped for a null result, so the timeout branch is reached without
			// dereferencing null.
			final MessageRespBean messageRespBean = result == null ? null : new Gson().fromJson(result, MessageRespBean.class);
			if (result == null) {
				AppUtil.showToast(stDetail, "访问超时！请检查您的网络稍后重试。");
			} else if (!"0000".equals(messageRespBean.getErrorcode())) {
				AppUtil.showToast(stDetail, messageRespBean.getErrorinfo());
			} else {
				final ReviewInfoRespBean.Review review = new ReviewInfoRespBean.Review();
				// The edit box and reply prefix are read again here, at reply time; they are
				// cleared only further down, after the review is built.
				review.setContent(stDetail.reply
						+ stDetail.replyEdit.getText().toString());
				review.setDate(AppUtil.getNowTime()
						.substring(0, 10));
				if (stDetail.prefs.getString("nickname", "").equals("")) {
					review.setNickname("游客"
							+ stDetail.prefs.getString("userid", ""));
				} else {
					review.setNickname(stDetail.prefs.getString(
							"nickname", ""));
				}
				review.setUserid(Integer.parseInt(stDetail.prefs
						.getString("userid", "")));
				review.setHeadpic(stDetail.prefs.getString("head", ""));
				// Index 0 places the new review first, ahead of the loaded ones.
				stDetail.reviews.add(0, review);
				if (stDetail.reviews.size() > 0) {
					stDetail.listView.setVisibility(View.VISIBLE);
				} else {
					stDetail.listView.setVisibility(View.INVISIBLE);
				}
				stDetail.adapter = new ReviewAdapter(stDetail,
						stDetail.reviews);
				stDetail.listView.setAdapter(stDetail.adapter);
				stDetail.tsView.setVisibility(View.GONE);
				stDetail.replyEdit.setText("");
				stDetail.replyEdit.setHint("");
				stDetail.reply = "";

				stDetail.reviewCountView.setText((stDetail.article
						.getReview() + 1) + "");
				stDetail.article.setReview(stDetail.article.getReview() + 1);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
