/*
 * Loads a line's station data for HCLIST. It posts a method name and JSON in the background and
 * handles the reply on the UI thread. On success it passes the content to activity.showLineInfo,
 * caches it by line name, current date, city number and lineUd, and switches to the station list.
 * For city number "0371" with one specific error message, it builds a page address from the line
 * name and starts PageLinksTask instead. Any other error, or any exception, shows a dialog whose
 * dismissal finishes the screen.
 */
package com.quanezo.bus.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import bean.MessageRespBean;

import com.quanezo.bus.dialog.MyDialog;
import com.google.gson.Gson;

import java.net.URLEncoder;

import net.api.http.client.HttpRequester;

import util.AppUtil;

class LineInfoTask2 extends AsyncTask {

    final HCLIST activity;

    LineInfoTask2(HCLIST hclistactivity) {
        activity = hclistactivity;
    }

    /**
     * Any exception from the request becomes null, which showLineInfo reports as a timeout.
     */
    protected String fetchLineInfo(String as[])
    {
        String s = null;
        try
        {
            s = (new HttpRequester()).post(as[0], as[1]);
        }
        catch(Exception _ex) { }
        return s;
    }

    protected void showLineInfo(String s)
    {
        try
        {
        // Closes the progress shown in onPreExecute before any branch runs.
        AppUtil.dismissProgress();
        if(s == null)
        {
            AppUtil.showToast(activity, "访问超时！请检查您的网络稍后重试。");
        } else
        {
            MessageRespBean messagerespbean = (MessageRespBean)(new Gson()).fromJson(s, bean.MessageRespBean.class);
            if(messagerespbean.getErrorcode().equals("0000"))
            {
                activity.showLineInfo(messagerespbean.getContent());
                // Without a saved "cityno", the city number defaults to "0371", both here and in
                // the check below.
                activity.lineInfoCache.save(activity.lineName, AppUtil.getCurrentDate(), messagerespbean.getContent(), activity.prefs.getString("cityno", "0371"), activity.lineUd);
                activity.stationListView.setVisibility(View.VISIBLE);
                activity.routeListView.setVisibility(View.GONE);
            } else
            if(activity.prefs.getString("cityno", "0371").equals("0371") && messagerespbean.getErrorinfo().equals("\u7EBF\u8DEF\u6B63\u5E38\u8FD0\u8425\uFF0C\u6570\u636E\u7EF4\u62A4\u4E2D\uFF01"))
            {
                // The line name is URL-encoded as UTF-8; an encoding failure lands in the catch
                // below.
                String s1 = (new StringBuilder("http://wap.zhengzhoubus.com/gps.asp?xl=")).append(URLEncoder.encode(activity.lineName, "utf-8")).append("&ud=&ref=2").toString();
                activity.layoutRouteSwitch.setVisibility(View.GONE);
                activity.layoutTotal.setVisibility(View.GONE);
                activity.layoutFilter.setVisibility(View.GONE);
                // The task is stored in activity.helper so that TaskCancelListener can cancel it
                // from the progress dialog.
                activity.helper = new PageLinksTask(activity);
                activity.helper.execute(new String[] {
                    s1
                });
            } else
            {
                Dialog dialog = new MyDialog(activity, messagerespbean.getErrorinfo(), "确定", null);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                // Dismissing this dialog, including by touching outside it, finishes the screen.
                dialog.setOnDismissListener(new DismissFinishListener(this, dialog));
            }
        }
        } catch (Exception ex) {
            // Covers failures such as an unparsable reply or a null error code; the dialog says
            // the line has no information, and dismissing it closes the screen.
            ex.printStackTrace();
            Dialog dialog = new MyDialog(activity, "暂无该线路信息", "确定", null);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            dialog.setOnDismissListener(new ErrorDismissListener(this, dialog));
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        // With raw varargs, execute(new String[]{method, json}) passes that same String[] here, so
        // the cast holds only when the caller passes a String[].
        return fetchLineInfo((String[]) params);
    }

    @Override
    protected void onCancelled() {

        super.onCancelled();
    }

    @Override
    protected void onPostExecute(Object result) {
        showLineInfo((String) result);
    }

    @Override
    protected void onPreExecute() {
        try {
        // Shows the progress that showLineInfo dismisses.
        AppUtil.showProgress((Context) activity);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
