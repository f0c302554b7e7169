/*
 * Handles a manual refresh of the line screen. It removes the pending periodic refresh, starts the
 * button countdown by setting pageSize to 10 and posting loadRunnable, then rebuilds
 * HCLIST.stations for the direction shown and starts a BusInfoTask for it. Any exception along the
 * way, such as a null lineBackward, ends in the network timeout toast.
 */
package com.quanezo.bus.activity;

import android.view.View;

import bean.bus.BusInfoReqBean;

import java.util.ArrayList;

import util.AppUtil;

// 刷新按钮点击
class RefreshClickListener2 implements View.OnClickListener {
    final HCLIST activity;

    RefreshClickListener2(HCLIST hCLIST) {
        this.activity = hCLIST;
    }

    @Override
    public void onClick(View v) {
        try {
            //冻结刷新
            activity.refreshHandler.removeCallbacks(activity.refreshRunnable);
            // A pageSize of 10 works with RefreshCountdownRunnable, which decrements it on each
            // run and keeps layoutFilter unclickable until it reaches a multiple of ten, here 0 on
            // the tenth run.
            activity.pageSize = 10;
            activity.handler.post(activity.loadRunnable);
            HCLIST.stations = new ArrayList<String[]>();
            String lineud;

            if (activity.isForward) {
                // A missing forward line falls back to the backward one, the same as in
                // PeriodicRefreshRunnable.
                if (activity.lineForward == null) {
                    activity.lineForward = activity.lineBackward;
                }
                lineud = activity.lineForward.getLineud();
                for (int i = 0; i < activity.lineForward.getStations().size(); i++) {
                    // Builds a new nine-slot row for each station: slots 0, 1, 4, 5 and 6 take
                    // source columns 0 to 4, and the other four slots are "0".
                    activity.stationRow = new String[9];
                    activity.stationRow[0] = activity.lineForward
                            .getStations().get(i)[0];
                    activity.stationRow[1] = activity.lineForward
                            .getStations().get(i)[1];
                    activity.stationRow[2] = "0";
                    activity.stationRow[3] = "0";
                    activity.stationRow[4] = activity.lineForward
                            .getStations().get(i)[2];
                    activity.stationRow[5] = activity.lineForward
                            .getStations().get(i)[3];
                    activity.stationRow[6] = activity.lineForward
                            .getStations().get(i)[4];
                    activity.stationRow[7] = "0";
                    activity.stationRow[8] = "0";
                    HCLIST.stations.add(activity.stationRow);
                }
            } else {
                // This branch has no fallback: a null lineBackward throws here and reaches the
                // catch below after the countdown has already been posted.
                lineud = activity.lineBackward.getLineud();
                for (int i = 0; i < activity.lineBackward.getStations().size(); i++) {
                    activity.stationRow = new String[9];
                    activity.stationRow[0] = activity.lineBackward
                            .getStations().get(i)[0];
                    activity.stationRow[1] = activity.lineBackward
                            .getStations().get(i)[1];
                    activity.stationRow[2] = "0";
                    activity.stationRow[3] = "0";
                    activity.stationRow[4] = activity.lineBackward
                            .getStations().get(i)[2];
                    activity.stationRow[5] = activity.lineBackward
                            .getStations().get(i)[3];
                    activity.stationRow[6] = activity.lineBackward
                            .getStations().get(i)[4];
                    activity.stationRow[7] = "0";
                    activity.stationRow[8] = "0";
                    HCLIST.stations.add(activity.stationRow);
                }
            }

            BusInfoReqBean busInfoReqBean = new BusInfoReqBean();
            busInfoReqBean.setLinename(activity.lineNo);
            busInfoReqBean.setLineud(lineud);
            activity.busInfoTask = new BusInfoTask(activity);
            // The request carries lineNo and the chosen lineud, and is sent only while isRunning
            // holds.
            if (activity.isRunning) {
                activity.busInfoTask.execute("BusInfo", AppUtil.toJson(busInfoReqBean));
            }
        } catch (Exception ex) {
            AppUtil.showToast(activity, "访问超时！请检查您的网络稍后重试。");
        }
    }
}
