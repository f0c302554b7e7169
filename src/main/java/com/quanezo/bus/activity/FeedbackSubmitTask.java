/*
 * Posts feedback on a background thread while a progress dialog shows, then reports the outcome. A
 * null response gives a timeout toast. Error code "0000" gives a success toast and closes
 * Suggestion. Any other code gives a failure toast and leaves the form open for another try.
 */
package com.quanezo.bus.activity;

import android.os.AsyncTask;

import bean.MessageRespBean;

import com.google.gson.Gson;

import net.api.http.client.HttpRequester;
import util.AppUtil;

class FeedbackSubmitTask extends AsyncTask<String, String, String> {
    final Suggestion host;

    FeedbackSubmitTask(Suggestion host) {
        this.host = host;
    }

    protected String doInBackground(String[] params)
    {
        String str = null;
        try
        {
            str = new HttpRequester().post(params[0], params[1]);
        }
        catch (Exception e)
        {
        }
        return str;
    }

    protected void onCancelled()
    {
        super.onCancelled();
    }

    protected void onPostExecute(String result)
    {
        try
        {
            // Dismissed before any branch so the dialog closes on every outcome, including parse
            // errors caught below.
            AppUtil.dismissProgress();
            if (result == null)
            {
                AppUtil.showToast(host, "\u8bbf\u95ee\u8d85\u65f6\uff01\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u7a0d\u540e\u91cd\u8bd5\u3002");
                return;
 			}
			else {
				MessageRespBean messageRespBean = new Gson().fromJson(result,
						MessageRespBean.class);
				if (messageRespBean.getErrorcode().equals("0000")) {
					AppUtil.showToast(host, "反馈成功!");
					host.finish();
					return;
				} else {
					AppUtil.showToast(host, "反馈失败!");

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void onPreExecute() {
		try {
			AppUtil.showProgress(host);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
