/*
 * Validates the feedback form on Suggestion and, when all three fields are filled, sends it
 * through a new FeedbackSubmitTask.
 */
package com.quanezo.bus.activity;

import android.view.View;

import bean.base.FeedBackInfoReqBean;

import util.AppUtil;

class FeedbackClickListener implements View.OnClickListener {
    final Suggestion host;

    FeedbackClickListener(Suggestion host) {
        this.host = host;
    }

    public void onClick(View view)
    {
        // Checks run in the order content, name, contact; the first empty field shows its toast
        // and stops. Text is compared untrimmed, so spaces alone pass.
        if (host.contentEdit.getText().toString().equals(""))
        {
            AppUtil.showToast(host, "\u8bf7\u586b\u5199\u610f\u89c1\u5185\u5bb9");
            return;
        }
        if (host.nameEdit.getText().toString().equals(""))
        {
            AppUtil.showToast(host, "\u8bf7\u586b\u5199\u60a8\u7684\u59d3\u540d");
            return;
        }
        if (host.mobileEdit.getText().toString().equals(""))
        {
            AppUtil.showToast(host, "\u8bf7\u586b\u5199\u60a8\u7684\u8054\u7cfb\u65b9\u5f0f");
            return;
        }
        FeedBackInfoReqBean feedBackInfoReqBean = new FeedBackInfoReqBean();
        feedBackInfoReqBean.setContent(host.contentEdit.getText().toString());
        // The contact text from mobileEdit goes into the bean's link field.
        feedBackInfoReqBean.setLink(host.mobileEdit.getText().toString());
        feedBackInfoReqBean.setName(host.nameEdit.getText().toString());

        // The task is kept on host.submitTask. The first parameter names the server action and the
        // second is the JSON body.
        host.submitTask = new FeedbackSubmitTask(host);
        host.submitTask.execute(new String[] { "FeedBack", AppUtil.toJson(feedBackInfoReqBean) });
    }
}
