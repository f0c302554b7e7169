/*
 * Fetches one page of announcements in the background and merges it into the owning GGZXList
 * screen on the UI thread. doInBackground sends the service name and JSON body in params through
 * HttpRequester. onPostExecute passes the reply to handleResult, which unwraps a MessageRespBean
 * whose content holds an AnnouncementInfoRespBean, appends its items to owner.announcements and
 * refreshes or installs the list adapter. It also stores a date under the "gglasttime" preference.
 * The task shares owner's loading, pageOffset, adapter and announcements fields with
 * AnnouncementScrollListener, which starts it for later pages.
 */
package com.quanezo.bus.activity;

import android.os.AsyncTask;
import android.view.View;

import bean.MessageRespBean;
import bean.base.AnnouncementInfoRespBean;

import com.quanezo.bus.adapter.AnnouncementListAdapter;
import com.google.gson.Gson;

import net.api.http.client.HttpRequester;

import util.AppUtil;

class AnnouncementLoadTask extends AsyncTask<String, Object, String> {
    final GGZXList owner;

    AnnouncementLoadTask(GGZXList list) {
        this.owner = list;
    }

    /**
     * params[0] is the service name and params[1] the JSON request; any exception yields null,
     * which handleResult reports with a timeout toast.
     */
    protected String request(String... params) {
        try {
            HttpRequester httpRequester = new HttpRequester();
            return httpRequester.send(params[0], params[1]);
        } catch (Exception exception) {
        }

        return null;
    }

    protected void handleResult(String json) {
        try {
            owner.progressBar.setVisibility(View.INVISIBLE);

            if (json != null) {
                MessageRespBean msg = new Gson().fromJson(json,
                        MessageRespBean.class);
                // The reply is encoded twice: the outer message's content field is itself a JSON
                // string that parses to the page bean.
                AnnouncementInfoRespBean resp = new Gson().fromJson(
                        msg.getContent(), AnnouncementInfoRespBean.class);

                // pageOffset holds the total count reported by the server; the scroll listener
                // compares it with announcements.size() to detect the last page.
                owner.pageOffset = resp.getCount();
                if (resp.getList().size() > 0) {
                    owner.contentLayout.setVisibility(View.GONE);
                    owner.listView.setVisibility(View.VISIBLE);
                }
                // 将加载后的数据放入到list集合
                for (int i = 0; i < resp.getList().size(); i++) {
                    owner.announcements.add(resp.getList().get(i));
                }
                // loading is true when the scroll listener started this task, so only the existing
                // adapter is refreshed; otherwise a new adapter is built over the shared list and
                // attached.
                if (owner.loading == true) {
                    owner.adapter.notifyDataSetChanged();
                    owner.loading = false;
                } else {
                    owner.adapter = new AnnouncementListAdapter(owner,
                            owner.announcements);
                    owner.listView.setAdapter(owner.adapter);
                }

                // 记录最近的公告时间
                String startTime = "";//首条非置顶公告时间
                String endTime = "";//首条置顶公告时间
                // gglasttime first gets the date of the earliest non-pinned item; if a pinned item
                // also exists, compareDates picks the stored value instead. When there is no
                // non-pinned item, startTime stays empty and is passed to compareDates as is.
                if (owner.announcements.size() > 0) {
                    //非置顶时间
                    for (int i = 0; i < owner.announcements.size(); i++) {
                        if (!owner.announcements.get(i).isIstop()) {
                            startTime = owner.announcements.get(i)
                                    .getDate();
                            owner.prefs.edit()
                                    .putString("gglasttime",
                                            owner.announcements.get(i).getDate())
                                    .commit();
                            break;
                        }
                    }
                    //置顶时间
                    for (int i = 0; i < owner.announcements.size(); i++) {
                        if (owner.announcements.get(i).isIstop()) {
                            endTime = owner.announcements.get(i)
                                    .getDate();
                            break;
                        }
                    }
                    // Example: for items [pinned A, normal B], startTime is B's date and endTime
                    // A's; a positive compareDates(B, A) stores B, otherwise A.
                    if (!endTime.equals("")) {
                        int num = AppUtil.compareDates(startTime, endTime);
                        if (num > 0) {
                            owner.prefs.edit()
                                    .putString("gglasttime", startTime)
                                    .commit();
                        } else {
                            owner.prefs.edit()
                                    .putString("gglasttime", endTime)
                                    .commit();
                        }
                    }
                } else {
                    // An empty list after merging shows loadingImage instead of the list.
                    owner.loadingImage.setVisibility(View.VISIBLE);
                }
            } else {
                AppUtil.showToast(owner, "访问超时！请检查您的网络稍后重试。");
            }
        } catch (Exception exception) {
            exception.printStackTrace();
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
    protected void onPostExecute(String json) {
        handleResult(json);
    }

    @Override
    protected void onPreExecute() {
        try {
            owner.progressBar.setVisibility(View.VISIBLE);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
