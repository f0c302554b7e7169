/*
 * Loads one page of channel nodes for WDLIST and shows them in list.listView. The page is either
 * the first one or a further page requested by WDListScrollListener. A progress bar is shown
 * before the request and hidden after it. The static LCT.progressBar is used when the "type" extra
 * is "lct", and the list's own bar otherwise. A null reply produces a timeout toast instead of any
 * list change.
 */
package com.quanezo.bus.activity;

import android.os.AsyncTask;
import android.view.View;

import bean.MessageRespBean;
import bean.bus.ChannelNodeRespBean;

import com.quanezo.bus.adapter.NodeAdapter;

import com.google.gson.Gson;

import net.api.http.client.HttpRequester;

import util.AppUtil;

class ChannelNodeTask extends AsyncTask<String, Void, String> {
	final WDLIST list;

	ChannelNodeTask(WDLIST _nodeList) {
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
			// extras must hold a "type" string; if it is null, equals throws, and the catch below
			// skips the whole result.
			if(list.extras.getString("type").equals("lct"))
				LCT.progressBar.setVisibility(View.GONE);
			else
				list.progressBar.setVisibility(View.GONE);
			if(returnMsg!=null){
	            MessageRespBean rm = (MessageRespBean) new Gson().fromJson(returnMsg, MessageRespBean.class);
				ChannelNodeRespBean pd = (ChannelNodeRespBean) new Gson().fromJson(rm.getContent(), ChannelNodeRespBean.class);
				for (int i = 0; i < pd.getList().size(); i++) {
					list.nodes.add(pd.getList().get(i));
				}
				// hasMore is set by the scroll listener, so a true value marks a follow-up page:
				// the existing adapter is refreshed and the flag is cleared. Otherwise a new
				// NodeAdapter is attached.
				if (list.hasMore) {
					list.busAdapter.notifyDataSetChanged();
					list.hasMore = false;
				} else {
					list.busAdapter = new NodeAdapter(list, list.nodes);
					list.listView.setAdapter(list.busAdapter);
				}
				// WDListScrollListener stops requesting pages once list.nodes.size() equals this
				// count.
				list.listMode = pd.getCount();
			}else{
				AppUtil.showToast(list, "访问超时！请检查您的网络稍后重试。");
			}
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
			if(list.extras.getString("type").equals("lct"))
				LCT.progressBar.setVisibility(View.VISIBLE);
			else
				list.progressBar.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
