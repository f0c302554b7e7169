/*
 * Loads one page of reviews in the background and merges it into STDetail's list. The progress bar
 * shows before the request. On reply the JSON content is parsed, the reported total is stored, and
 * the new items are appended to stDetail.reviews. The list view, empty-state text, adapter and
 * load-more footer are then updated together.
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

class STDetailReviewLoadTask extends AsyncTask {

	private final STDetail stDetail;

	STDetailReviewLoadTask(STDetail stDetail) {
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
		showReviews((String) result);
	}

	@Override
	protected void onPreExecute() {
		try {
			stDetail.progressBar.setVisibility(View.VISIBLE);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Any exception during the call is swallowed and returns null, which showReviews reports as a
	 * timeout toast.
	 */
	protected String request(String... params) {
		String message = null;

		try {
			message = new HttpRequester().call(params[0], params[1]);
		} catch (Exception ex) {
		}

		return message;
	}

	protected void showReviews(String result) {
		try {
			stDetail.progressBar.setVisibility(View.GONE);
			if (result == null) {
				AppUtil.showToast(stDetail, "访问超时！请检查您的网络稍后重试。");
			} else {
				final MessageRespBean messageRespBean = new Gson().fromJson(
						result, MessageRespBean.class);
				final ReviewInfoRespBean reviewInfoRespBean = new Gson()
						.fromJson(messageRespBean.getContent(),
								ReviewInfoRespBean.class);
				// scrollOffset holds the server's total review count, not a scroll position; the
				// check below compares it with the number of loaded reviews.
				stDetail.scrollOffset = reviewInfoRespBean.getCount();

				for (int i = 0; i < reviewInfoRespBean.getList().size(); i++) {
					stDetail.reviews.add(reviewInfoRespBean.getList()
							.get(i));
				}

				if (stDetail.reviews.size() > 0) {
					stDetail.listView.setVisibility(View.VISIBLE);
					stDetail.tsView.setVisibility(View.GONE);
				} else {
					stDetail.tsView.setVisibility(View.VISIBLE);
					stDetail.tsView.setText("暂无评论");
					stDetail.listView.setVisibility(View.INVISIBLE);
				}

				stDetail.adapter = new ReviewAdapter(stDetail,
						stDetail.reviews);
				// The footer stays only while fewer reviews are loaded than the total; for
				// example, 10 loaded of 25 keeps it. Removing it first keeps it from being added
				// twice across pages.
				if (stDetail.reviews.size() < stDetail.scrollOffset) {
					stDetail.listView.removeFooterView(stDetail.footer);
					stDetail.listView.addFooterView(stDetail.footer);
				} else {
					stDetail.listView.removeFooterView(stDetail.footer);
				}
				stDetail.listView.setAdapter(stDetail.adapter);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
