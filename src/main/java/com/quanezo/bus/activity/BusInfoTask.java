/*
 * Polls live bus positions for the line shown in HCLIST and folds them into the screen's shared
 * station table. doInBackground sends the method name and request JSON through HttpRequester.
 * onPostExecute hands the reply to showBusInfo, which parses it with Gson and updates the static
 * HCLIST.stations rows, the adapter and several views. onPreExecute clears activity.isRunning and
 * shows the progress bar. showBusInfo sets isRunning again and posts activity.refreshRunnable, so
 * the two always run as a pair around one request. Per-station bus counts are kept as decimal
 * strings inside the String[] station rows.
 */
package com.quanezo.bus.activity;

import android.app.Dialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.GridView;

import bean.MessageRespBean;
import bean.bus.BusInfoRespBean;

import com.quanezo.bus.R;
import com.quanezo.bus.adapter.PlanGridAdapter;
import com.quanezo.bus.dialog.AlertSoundDialog;
import com.quanezo.bus.dialog.MyDialog;
import com.google.gson.Gson;

import net.api.http.client.HttpRequester;

import util.AppUtil;

class BusInfoTask extends AsyncTask<String, Object, Object> {

    /**
     * Owning screen; every view update and the instance fields departTime, refreshCount and
     * stationsLocated go through it, while the station tables live in HCLIST's static fields.
     */
    final HCLIST activity;

    BusInfoTask(HCLIST hclistactivity) {
        activity = hclistactivity;
    }

    /**
     * Runs on the background thread. as[0] and as[1] go to HttpRequester.post unchanged. Any exception
     * is swallowed and returns null, which showBusInfo reports as a timeout.
     */
    protected String fetchBusInfo(String as[])
    {
        String s = null;
        try
        {
            s = (new HttpRequester()).post(as[0], as[1]);
        }
        catch(Exception _ex) { }
        return s;
    }

    /**
     * Runs on the UI thread. Every exception is caught and only printed.
     */
    protected void showBusInfo(String s)
    {
        try
        {
        activity.progressBar.setVisibility(View.GONE);
        if(s == null)
        {
            AppUtil.showToast(activity, "访问超时！请检查您的网络稍后重试。");
        } else
        {
            // The reply is an envelope: errorcode "0000" marks success and getContent holds a
            // second JSON string, which is parsed again into BusInfoRespBean below.
            MessageRespBean messagerespbean = (MessageRespBean)(new Gson()).fromJson(s, bean.MessageRespBean.class);
            if(messagerespbean.getErrorcode().equals("0000"))
            {
                BusInfoRespBean businforespbean = (BusInfoRespBean)(new Gson()).fromJson(messagerespbean.getContent(), bean.bus.BusInfoRespBean.class);
                // Replaces the shared static list. In each row, [0] is matched against a station's
                // [0], [1] is the direction code "0" or "1", [2] is read as a number in the alert
                // check and [5] is copied into station [7].
                HCLIST.lineStops = businforespbean.getList();
                // An empty list skips all counting and goes to the else branch below, which may
                // show a dialog with no vehicles.
                if (HCLIST.lineStops.size() > 0) {
                    if(businforespbean.getWaitbus() != null) {
                        // The waitbus value is appended to a fixed prefix and kept in departTime
                        // as well as shown.
                        activity.departTime = (new StringBuilder("始发站下班车发车时间为")).append(businforespbean.getWaitbus()).toString();
                        activity.departTimeText.setText(activity.departTime);
                        activity.layoutDepartTime.setVisibility(View.VISIBLE);
                    } else
                    {
                        activity.layoutDepartTime.setVisibility(View.GONE);
                    }
                    // tally the buses reported at each station
                    for(int i = 0; i < HCLIST.lineStops.size(); i++)
                    {
                        // For each bus row, stations are scanned in order for the first one whose
                        // [0] equals the bus row's [0].
                        for(int k2 = 0; k2 < HCLIST.stations.size(); k2++)
                        {
                        String upDown; String s7 = HCLIST.lineStops.get(i)[0];
                        String s11;
                        try
                        {
                            // This runs for every station visited, matched or not, so each scanned
                            // station up to the match gets this bus row's [5] in [7].
                            HCLIST.stations.get(k2)[7] = HCLIST.lineStops.get(i)[5];
                            if(HCLIST.stations.get(k2)[0].equals(s7))
                            {
                                // If [7] is "2", the bus is counted in [8] whatever its direction;
                                // otherwise direction "0" adds to [2], "1" adds to [3], and any
                                // other code adds nothing. Example: station [2] is "1", bus [1] is
                                // "0" and [5] is "1", so [2] becomes "2".
                                if(HCLIST.stations.get(k2)[7].equals("2"))
                                {
                                    s11 = HCLIST.stations.get(k2)[8];
                                    HCLIST.stations.get(k2)[8] = (new StringBuilder(String.valueOf(Integer.parseInt(s11) + 1))).toString();
                                } else
                                if(HCLIST.lineStops.get(i)[1].equals("0"))
                                {
                                    String s15 = HCLIST.stations.get(k2)[2];
                                    HCLIST.stations.get(k2)[2] = (new StringBuilder(String.valueOf(Integer.parseInt(s15) + 1))).toString();
                                } else
                                if(HCLIST.lineStops.get(i)[1].equals("1"))
                                {
                                    String s12 = HCLIST.stations.get(k2)[3];
                                    HCLIST.stations.get(k2)[3] = (new StringBuilder(String.valueOf(Integer.parseInt(s12) + 1))).toString();
                                }
                                // Leaving the inner loop after the first match means each bus row
                                // is counted at most once on this path.
                                break;
                            }
                        }
                        catch(Exception _ex)
                        {
                            // If any step in the try throws, for example a row too short for index
                            // 7 or 8, a null [7] or a non-numeric count, the match is tested again
                            // and counted by direction only. This path has no break, so the scan
                            // goes on.
                            if(HCLIST.stations.get(k2)[0].equals(s7))
                            {
                                upDown = HCLIST.lineStops.get(i)[1];
                                if(upDown.equals("0"))
                                {
                                    String s9 = HCLIST.stations.get(k2)[2];
                                    HCLIST.stations.get(k2)[2] = (new StringBuilder(String.valueOf(Integer.parseInt(s9) + 1))).toString();
                                } else
                                if(upDown.equals("1"))
                                {
                                    String s10 = HCLIST.stations.get(k2)[3];
                                    HCLIST.stations.get(k2)[3] = (new StringBuilder(String.valueOf(Integer.parseInt(s10) + 1))).toString();
                                }
                            }
                        }
                    }
                }
                // Hands the updated static table to the adapter and redraws the list with the new
                // counts.
                activity.stationAdapter.stations = HCLIST.stations;
                activity.stationAdapter.notifyDataSetChanged();
                // dtButton becomes clickable only after a "0000" reply that lists at least one
                // bus.
                activity.dtButton.setClickable(true);
                // A routeIndex of -1 means no route is chosen; otherwise the wait view for that
                // index is reopened with false.
                if(HCLIST.routeIndex != -1)
                    activity.openStationWait(HCLIST.routeIndex, false);
                // A null planlist hides the special-city layout; otherwise the grid gets a new
                // PlanGridAdapter.
                if(businforespbean.getPlanlist() != null)
                {
                    GridView gridview = (GridView)activity.findViewById(R.id.grid);
                    PlanGridAdapter planGridAdapter = new PlanGridAdapter(activity, businforespbean.getPlanlist());
                    gridview.setAdapter(planGridAdapter);
                    activity.layoutSpecialCity.setVisibility(View.VISIBLE);
                } else
                {
                    activity.layoutSpecialCity.setVisibility(View.GONE);
                }
                String s8;
                // Reads the direction code of the direction now shown; it is only compared with
                // activity.lineUd in the alert check below.
                if(activity.isForward)
                    s8 = activity.lineForward.getLineud();
                else
                    s8 = activity.lineBackward.getLineud();
                activity.refreshCount = 0;
                // alert once a bus before the selected station gets close to it
                if(HCLIST.needRefresh && HCLIST.selectedIndex != -1 && s8.equals(activity.lineUd))
                {
                    // Station numbers are parsed with Integer.parseInt. A non-numeric value throws
                    // into the outer catch, which skips the listener reset below but still posts
                    // the refresh.
                    for(int j = 0; j < HCLIST.lineStops.size(); j++)
                    {
                        String s1 = HCLIST.lineStops.get(j)[0];
                        int k = Integer.parseInt(s1);
                        String s2 = HCLIST.stations.get(HCLIST.selectedIndex)[0];
                        int l = Integer.parseInt(s2);
                        // Only buses with a lower station number than the selected station are
                        // checked.
                        if(l > k)
                        {
                            String s4 = HCLIST.stations.get(HCLIST.selectedIndex)[4];
                            int j1 = activity.toIntOrZero(s4);
                            String s3 = HCLIST.lineStops.get(j)[2];
                            int i1 = activity.toIntOrZero(s3);
                            // This is the selected station's [4] minus the bus row's [2], both
                            // read through toIntOrZero. Example: 1500 - 1300 = 200, which is under
                            // 300, so the alert fires. A negative difference is also under 300.
                            int k1 = j1 - i1;
                            if(k1 < 300)
                            {
                                // Clearing needRefresh before showing the dialog stops later
                                // replies from raising the alert again until it is set back to
                                // true.
                                HCLIST.needRefresh = false;
                                // QueueAlertListener clears the selected station when the dialog
                                // reports "-1".
                                AlertSoundDialog alertsounddialog = new AlertSoundDialog(activity, "车辆即将到站，请您排队上车", 1, new QueueAlertListener(this));
                                alertsounddialog.show();
                                alertsounddialog.setCanceledOnTouchOutside(false);
                                // The dialog can't be closed by Back or by touching outside it, so
                                // the user has to choose an option.
                                alertsounddialog.setCancelable(false);
                                break;
                            }
                            // A bus that is ahead but not yet close keeps needRefresh true, so
                            // later replies check again.
                            HCLIST.needRefresh = true;
                        }
                    }

                }
                } else {
                    // The default says the line has no GPS data; when timeText is visible, the
                    // text says there is no vehicle information.
                    String msg = "此线路车辆暂未开通GPS信息";
                    if (activity.timeText.getVisibility() == View.VISIBLE) {
                        msg = "暂无车辆信息";
                    }
                    // The dialog appears only while stationsLocated is true, and the flag is then
                    // cleared, so it shows once until something sets the flag again.
                    if (activity.stationsLocated) {
                        Dialog dialog = new MyDialog(activity, msg, "确定", null);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                        activity.stationsLocated = false;
                    }
                }
                // Only a "0000" reply re-attaches the click listener.
                activity.stationListView.setOnItemClickListener(new LineItemClickListener(activity));
            } else
            {
                AppUtil.showToast(activity, messagerespbean.getErrorinfo());
                // On an error code the station list stops reacting to item clicks.
                activity.stationListView.setOnItemClickListener(null);
            }
        }
        } catch (Exception ex) {
            // A parse or view failure ends the update early but still falls through to the refresh
            // posting below.
            ex.printStackTrace();
        }
        // Every reply, failed or not, schedules the next refresh.
        activity.isRunning = true;
        // Skipping the post while the activity is finishing stops the refresh from being queued
        // after the screen closes.
        if (!activity.isFinishing()) activity.refreshHandler.post(activity.refreshRunnable);
    }

    /**
     * params: the method name and the request JSON.
     */
    @Override
    protected Object doInBackground(String... params) {
        // The result is the raw reply string, or null if the request threw.
        return fetchBusInfo(params);
    }

    @Override
    protected void onCancelled() {

        super.onCancelled();
    }

    @Override
    protected void onPostExecute(Object result) {
        // The cast holds because fetchBusInfo returns only a String or null.
        showBusInfo((String) result);
    }

    @Override
    protected void onPreExecute() {
        try {
        // isRunning stays false from here until showBusInfo finishes.
        activity.isRunning = false;
        activity.progressBar.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
