/*
 * Slides the refresh header up toward view.hiddenTopMargin in 20 px steps every 10 ms, publishing
 * each intermediate margin. On the UI thread it then applies the clamped final margin and sets
 * state 3.
 */
package com.quanezo.bus;

import android.os.AsyncTask;

class HeaderShrinkTask extends AsyncTask<Void, Integer, Integer> {
	final RefreshableView view;

	HeaderShrinkTask(RefreshableView view) {
		this.view = view;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		int topMargin = view.headerParams.topMargin;
		// 不断压缩顶部的距离，直到达到临界点
		while (true) {
			topMargin = topMargin - 20;
			// Clamping stops overshoot. From 30 with a hidden margin of -60, it publishes 10, -10,
			// -30 and -50. The next value, -70, is replaced by -60, and only onPostExecute applies
			// it.
			if (topMargin <= view.hiddenTopMargin) {
				topMargin = view.hiddenTopMargin;
				break;
			}
			publishProgress(topMargin);
			view.pause(10);
		}
		return topMargin;
	}

	@Override
	protected void onProgressUpdate(Integer... topMargin) {
		applyTopMargin(topMargin);
	}

	@Override
	protected void onPostExecute(Integer topMargin) {
		view.headerParams.topMargin = topMargin;
		view.headerView.setLayoutParams(view.headerParams);
		view.state = 3;
	}

	protected void applyTopMargin(Integer... topMargin) {
		view.headerParams.topMargin = topMargin[0];
		view.headerView.setLayoutParams(view.headerParams);
	}

}
