/*
 * Fetches the lines that pass the current station for WaitMes and shows them in its grid.
 * doInBackground runs the request off the UI thread and returns null on any failure. handleResult,
 * on the UI thread, merges the reply into activity.lines and attaches a LineStopAdapter and a
 * LineClickListener. A null reply shows a timeout toast instead.
 */
package com.quanezo.bus;

import android.os.AsyncTask;
import android.widget.GridView;

import bean.MessageRespBean;
import bean.bus.PassLineRespBean;
import bean.bus.PassLineRespBean.PassLine;

import com.google.gson.Gson;

import net.api.http.client.HttpRequester;

import util.AppUtil;
import util.LineStopAdapter;

class PassLineTask extends AsyncTask<String, String, String> {
	final WaitMes activity;
	PassLineTask(WaitMes activity) {
	this.activity = activity;
	}
	@Override
	protected String doInBackground(String... params) {// 异步处理
		String r = null;
		try {
			HttpRequester httpRequester = new HttpRequester();
			r = httpRequester.request(params[0], params[1]);
		} catch (Exception e) {
			r = null;
		}
		return r;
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
	}

	protected void handleResult(String result) {
		try {
			if (result != null) {
				MessageRespBean ms = new Gson().fromJson(result,MessageRespBean.class);
				PassLineRespBean bir=new Gson().fromJson(ms.getContent(),PassLineRespBean.class);
				// Only the first 10 reply entries are examined. The current lineno is skipped, and
				// names already in activity.lines are dropped, including names added earlier in
				// this loop. Example: twelve entries, where index 2 is the current line and index
				// 5 repeats the name at index 1, add eight lines.
				for(int i=0;i<bir.getList().size();i++){
					if(i<10){
						PassLine pl=(PassLine)bir.getList().get(i);
						if(pl.getLineno().equals(activity.b.getString("lineno"))){
							continue;
						}
						// Adding straight to an empty list gives the same result as a duplicate
						// scan that finds nothing.
						if(activity.lines.size()>0){
							boolean isReside=false;
							for(int j=0;j<activity.lines.size();j++){
								if(activity.lines.get(j).getLinename().equals(pl.getLinename())){
									isReside=true;
									break;
								}
							}
							if(!isReside){
								activity.lines.add(pl);
							}
						}else{
							activity.lines.add(pl);
						}
					}else{
						break;
					}
				}
				// The adapter and the click listener both read activity.lines, so grid positions
				// map to list indices.
				GridView g=(GridView)activity.findViewById(R.id.grid);
				g.setAdapter(new LineStopAdapter(activity,activity.lines));
				g.setOnItemClickListener(new LineClickListener(this));
			}else{
				AppUtil.showToast(activity, "访问超时！请检查您的网络稍后重试。");
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
