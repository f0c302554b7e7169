/*
 * Runs on each tick of the refresh loop. On most ticks it only re-posts activity.refreshRunnable
 * one second later. On every tenth tick it rebuilds HCLIST.stations from the current direction and
 * creates a new BusInfoTask for that lineud. The tenth tick does not re-post refreshRunnable in
 * this method.
 */
package com.quanezo.bus.activity;

import bean.bus.BusInfoReqBean;

import java.util.ArrayList;

import util.AppUtil;

// 定时刷新任务
class PeriodicRefreshRunnable implements Runnable {
    final HCLIST activity;

    PeriodicRefreshRunnable(HCLIST hCLIST) {
        this.activity = hCLIST;
    }

    @Override
    public void run() {
        activity.refreshCount++;
        // A reload happens on the run that brings refreshCount to a multiple of ten, such as 10,
        // 20 or 30; the other nine runs of each ten re-post after 1000 ms.
        if (activity.refreshCount % 10 == 0) {
            HCLIST.stations = new ArrayList<String[]>();
            String lineud;
            if (activity.isForward) {
                // With no forward line, the backward line is copied into lineForward, so later
                // forward reads use the same data.
                if (activity.lineForward == null) {
                    activity.lineForward = activity.lineBackward;
                }
                lineud = activity.lineForward.getLineud();
                for (int i = 0; i < activity.lineForward.getStations().size(); i++) {
                    // Each station becomes a new nine-slot row: slots 0, 1, 4, 5 and 6 copy
                    // columns 0 to 4 of the source row, and slots 2, 3, 7 and 8 start as "0". A
                    // new array is needed for each row because stationRow is a shared field;
                    // reusing it would make every list entry the same array.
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
            // The task object is replaced even when isRunning is false, but it is executed only
            // while isRunning holds.
            if (activity.isRunning) {
                activity.busInfoTask.execute("BusInfo", AppUtil.toJson(busInfoReqBean));
            }
        } else {
            activity.refreshHandler.postDelayed(activity.refreshRunnable, 1000);
        }
    }
}
