/*
 * Fetches the lines that pass a station over HTTP and shows their names on the owner screen. The
 * reply is parsed in two layers: an outer MessageRespBean whose content string is itself JSON for
 * PassLineRespBean. The parsed list replaces owner.lines, and the names are joined into
 * owner.linesText.
 */
package com.quanezo.bus;

import android.os.AsyncTask;

import bean.MessageRespBean;
import bean.bus.PassLineRespBean;

import com.google.gson.Gson;

import net.api.http.client.HttpRequester;
import util.AppUtil;

/**
 * 经过线路查询请求任务
 *
 */
class PassLineQueryTask extends AsyncTask<String, Void, String> {
    final WaitMesZp owner;

    PassLineQueryTask(WaitMesZp owner) {
        super();
        this.owner = owner;
    }

    /**
     * params[0] and params[1] go to HttpRequester.request in that order. Any exception yields
     * null, which showPassLines reports as a timeout toast.
     */
    protected String fetchResponse(String... params) {
        String rslt = null;
        try {
            rslt = new HttpRequester().request(params[0], params[1]);
        } catch (Exception e) {
        }
        return rslt;
    }

    /**
     * 显示响应内容
     */
    protected void showPassLines(String result) {
        try {
            if (result == null) {
                AppUtil.showToast(owner, "访问超时！请检查您的网络稍后重试。");
            } else {
                Gson gson = new Gson();
                MessageRespBean resp2 = gson.fromJson(result,
                        MessageRespBean.class);


                Gson gson2 = new Gson();
                PassLineRespBean rslt = gson2.fromJson(resp2.getContent(),
                        PassLineRespBean.class);

                // owner.lines is replaced before the label is built. If a later step throws, the
                // list is already updated while the label still shows the old names.
                owner.lines = rslt.getList();
                String names = "";

                for (int i = 0; i < owner.lines.size(); i++) {
                    // Each name is followed by one space, so names "1" and "2" give "1 2 ". An
                    // empty list leaves the label empty.
                    names += owner.lines.get(i).getLinename() + " ";
                }
                owner.linesText.setText(names);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPreExecute() {
        // 哈哈，什么也不做
    }

    @Override
    protected String doInBackground(String... params) {
        return fetchResponse(params);
    }

    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(String result) {
        showPassLines(result);
    }
}
