/*
 * Fetches one page of channel nodes for WDLIST1 and appends them to list.nodes. onPreExecute shows
 * a cancelable ProgressDialog and doInBackground sends the two execute arguments. handleResult
 * dismisses that dialog, parses the nested JSON reply and updates the list. WDList1ScrollListener
 * starts this task for later pages and stores it in list.channelTask, where the dialog's cancel
 * listener finds it.
 */
package com.quanezo.bus.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import bean.MessageRespBean;
import bean.bus.ChannelNodeRespBean;

import com.quanezo.bus.adapter.NodeAdapter;

import com.google.gson.Gson;

import net.api.http.client.HttpRequester;

import util.AppUtil;

class ChannelNodeDialogTask extends AsyncTask<String, Void, String> {
	final WDLIST1 list;

	ChannelNodeDialogTask(WDLIST1 _nodeList) {
		list = _nodeList;
	}

	protected String request(String... params) {
		String returnMsg = null;
		try {
			HttpRequester request = new HttpRequester();
			returnMsg = request.sendData(params[0], params[1]);
		} catch (Exception e) {
		}
		return returnMsg;
	}

	protected void handleResult(String returnMsg) {
		try {
			list.progressDialog.dismiss();
			if (returnMsg == null) {
				AppUtil.showToast(list, "访问超时！请检查您的网络稍后重试。");
				return;
			}
			
            MessageRespBean rm = (MessageRespBean) new Gson().fromJson(returnMsg, MessageRespBean.class);
			ChannelNodeRespBean pd = (ChannelNodeRespBean) new Gson().fromJson(rm.getContent(), ChannelNodeRespBean.class);
			// Nodes are appended and never cleared here, so successive pages accumulate in
			// list.nodes.
			for (int i = 0; i < pd.getList().size(); i++) {
				list.nodes.add(pd.getList().get(i));
			}
			// The server's total count is the stop condition for paging: with a count of 25 and 20
			// nodes loaded, the scroll listener asks for one more page.
			list.listMode = pd.getCount();
			// The first page attaches an adapter over the node list; later pages (loading, set by
			// the scroll listener) refresh it.
			if (!list.loading) {
				list.busAdapter = new NodeAdapter(list, list.nodes);
				list.listView.setAdapter(list.busAdapter);
			}
			// On later pages this call is what makes the appended nodes appear in the existing
			// adapter.
			list.busAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected String doInBackground(String... params) {
		return request(params);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(String result) {
		handleResult(result);
	}

	@Override
	protected void onPreExecute() {
		try {
			// A new dialog is made on each run and stored on the activity, so handleResult
			// dismisses the same instance.
			list.progressDialog = new ProgressDialog(list);
			// Canceling the dialog cancels list.channelTask; a canceled AsyncTask does not get
			// onPostExecute, so nothing is appended.
			list.progressDialog
					.setOnCancelListener(new DialogCancelTaskListener(this));
			list.progressDialog.setMessage("正在加载……");
			list.progressDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
