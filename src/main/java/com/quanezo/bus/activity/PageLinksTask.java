/*
 * Fetches an HTML page with util.HttpClient.get in the background, then on the UI thread collects
 * the text of every a[href] with a fixed prefix. The list goes into routeListView through
 * CityListAdapter, replacing stationListView. onPreExecute creates the progress dialog and stores
 * it on the activity for showPageLinks to dismiss. Cancelling that dialog cancels activity.helper
 * through TaskCancelListener, and AsyncTask then calls onCancelled instead of onPostExecute.
 */
package com.quanezo.bus.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import util.AppUtil;
import util.HttpClient;

class PageLinksTask extends AsyncTask {

    final HCLIST activity;

    PageLinksTask(HCLIST hclist) {
        activity = hclist;
    }

    protected String fetchPage(String as[])
    {
        String s = null;
        try
        {
            // Any exception becomes null, which showPageLinks reports with a toast.
            s = HttpClient.get(as[0]);
        }
        catch(Exception _ex) { }
        return s;
    }

    protected void showPageLinks(String s) {
        try {
        // Closes the dialog created in onPreExecute, whichever way the reply turns out.
        activity.progressDialog.dismiss();
        if(s != null)
        {
            // Jsoup's a[href] selector matches only anchors that carry an href attribute.
            Elements elements = Jsoup.parse(s).select("a[href]");
            List list = new ArrayList();
            Element element;
            // The body assigns the next element and then the update clause appends its prefixed
            // text, so the list keeps page order.
            for(Iterator iterator = elements.iterator(); iterator.hasNext(); list.add((new StringBuilder("\u5F00\u5F80\uFF1A")).append(element.text()).toString()))
                element = (Element)iterator.next();

            // The row count is fixed at 2, so the adapter shows the first two links; the click
            // listener indexes the same list.
            CityListAdapter citylistadapter = new CityListAdapter(activity, activity, list, 2);
            activity.stationListView.setVisibility(View.GONE);
            activity.routeListView.setVisibility(View.VISIBLE);
            activity.routeListView.setAdapter(citylistadapter);
            activity.routeListView.setOnItemClickListener(new LinkItemClickListener(this, list));
        } else
        {
            AppUtil.showToast(activity, "\u8BBF\u95EE\u8D85\u65F6\uFF01\u8BBF\u95EE\u8D85\u65F6\uFF01\u8BF7\u68C0\u67E5\u60A8\u7684\u7F51\u7EDC\u7A0D\u540E\u91CD\u8BD5\u3002\u540E\u7A0D\u540E\u91CD\u8BD5\uFF01");
        }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The cast holds because LineInfoTask2 calls execute with a String[] holding the page
        // address.
        return fetchPage((String[]) params);
    }

    @Override
    protected void onCancelled() {

        super.onCancelled();
    }

    @Override
    protected void onPostExecute(Object result) {
        showPageLinks((String) result);
    }

    @Override
    protected void onPreExecute() {
        try {
        // Each run creates a new dialog and stores it on the activity, replacing any earlier one.
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setOnCancelListener(new TaskCancelListener(this));
        activity.progressDialog.setMessage("\u6B63\u5728\u52A0\u8F7D\u2026\u2026");
        activity.progressDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
