/*
 * Handles the load-more footer on STDetail. It requests the next page of reviews for the current
 * article through a new STDetailReviewLoadTask, which appends the reply to stDetail.reviews.
 */
package com.quanezo.bus.activity;

import android.view.View;

import bean.account.ReviewInfoReqBean;

import util.AppUtil;

class STDetailLoadMoreListener implements View.OnClickListener {

	private final STDetail stDetail;

	STDetailLoadMoreListener(STDetail stDetail) {
		this.stDetail = stDetail;
	}

	@Override
	public void onClick(View v) {
		final ReviewInfoReqBean reviewInfoReqBean = new ReviewInfoReqBean();
		reviewInfoReqBean.setArciyleid(stDetail.article.getId());
		// Post-increment: this request uses the current page number, and the field advances ready
		// for the next click.
		reviewInfoReqBean.setPageno(stDetail.page++);
		reviewInfoReqBean.setPagesize(stDetail.pageSize);

		stDetail.reviewTask = new STDetailReviewLoadTask(stDetail);
		stDetail.reviewTask.execute(new String[] { "ReviewInfo",
				AppUtil.toJson(reviewInfoReqBean) });
	}

}
