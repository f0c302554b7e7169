/*
 * Animates the refresh header back to a top margin of 0 on a background thread and publishes each
 * step to the UI thread. It then sets the view state to 2 and calls the registered
 * RefreshCallback.
 */
package com.quanezo.bus;

import android.os.AsyncTask;

class HeaderResetTask extends AsyncTask<Void, Integer, Void> {
	final RefreshableView view;

	HeaderResetTask(RefreshableView view) {
		this.view = view;
	}

	@Override
	protected Void doInBackground(Void... params) {
		int topMargin = view.headerParams.topMargin;
		// 不断减小顶部的距离，直到顶部完全显示
		while (true) {
			topMargin = topMargin - 20;
			if (topMargin <= 0) {
				break;
			}
			publishProgress(topMargin);
			view.pause(10);
		}
		view.state = 2;
		publishProgress(0);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// 如果有注册后台任务的callback，则开始执行后台任务 (on the UI thread: it starts a load that touches views)
		if (view.listener != null) {
			view.listener.onComplete();
		}
	}

	@Override
	protected void onProgressUpdate(Integer... topMargin) {
		applyTopMargin(topMargin);
	}

	/**
	 * The header content is refreshed before each margin change is applied.
	 */
	protected void applyTopMargin(Integer... topMargin) {
		view.refreshHeaderView();
		view.headerParams.topMargin = topMargin[0];
		view.headerView.setLayoutParams(view.headerParams);
	}

}
