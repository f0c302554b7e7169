/*
 * Flips the line screen between its forward and backward directions. It locks layoutReverse
 * briefly, marks HCLIST for refresh, clears the selected station and toggles isForward. For the
 * new direction, it then swaps the start and end labels, updates the saved state, rebuilds
 * HCLIST.stations, scrolls near the closest station, starts a BusInfoTask and refreshes the time
 * and fare labels. When the new direction is backward and no backward line exists, isForward is
 * flipped back and a toast says the circular line needs no switch.
 */
package com.quanezo.bus.activity;

import android.view.View;

import bean.bus.BusInfoReqBean;

import java.util.ArrayList;

import util.AppUtil;

// 切换经营方向点击
class SwitchDirectionClickListener implements View.OnClickListener {
    final HCLIST activity;

    SwitchDirectionClickListener(HCLIST hCLIST) {
        this.activity = hCLIST;
    }

    @Override
    public void onClick(View v) {
        // With displayCount at 3 and clearRunnable posted now, the runs at roughly 0, 1 and 2
        // seconds bring the count to 2, 1 and 0. layoutReverse stays unclickable until the third
        // run.
        activity.displayCount = 3;
        activity.handler.post(activity.clearRunnable);
        HCLIST.needRefresh = true;
        HCLIST.selectedIndex = -1;
        // After this toggle, isForward names the direction being switched to, and the branches
        // below test that new value.
        if (activity.isForward) {
            activity.isForward = false;
        } else {
            activity.isForward = true;
        }

        if (activity.isForward) {
            // The start and end button texts are swapped in place, not reloaded from the line
            // data.
            String change1 = activity.btnStart.getText().toString();
            String change2 = activity.btnEnd.getText().toString();
            activity.btnEnd.setText(change1);
            activity.btnStart.setText(change2);
            // Called after the flip, so any read of isForward inside it sees the new direction.
            activity.updateCollectState();
            HCLIST.stations = new ArrayList<String[]>();
            // Rows are built as in RefreshClickListener2: a new nine-slot array for each station,
            // with source columns 0 to 4 in slots 0, 1, 4, 5 and 6 and "0" in the rest.
            for (int i = 0; i < activity.lineForward.getStations().size(); i++) {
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
            // nearestIndex is read right after this call, once the new station list is in place,
            // and handed to the adapter with that list.
            activity.locateNearestStation();
            activity.stationAdapter.stations = HCLIST.stations;
            activity.stationAdapter.nearbyIndex = activity.nearestIndex;
            activity.stationAdapter.notifyDataSetChanged();
            // Scrolls so that one row above the nearest station is visible: nearestIndex 5 selects
            // row 4, while 0 and 1 select themselves, and -1 leaves the scroll unchanged.
            if (activity.nearestIndex != -1) {
                if (activity.nearestIndex > 1) {
                    activity.stationListView.setSelection(activity.nearestIndex - 1);
                } else {
                    activity.stationListView.setSelection(activity.nearestIndex);
                }
            }
            // lineUd is updated so other handlers, such as the GPS map listener, send the new
            // direction.
            activity.lineUd = activity.lineForward.getLineud();
            BusInfoReqBean busInfoReqBean = new BusInfoReqBean();
            busInfoReqBean.setLinename(activity.lineNo);
            busInfoReqBean.setLineud(activity.lineForward.getLineud());
            activity.busInfoTask = new BusInfoTask(activity);
            if (activity.isRunning) {
                activity.busInfoTask.execute("BusInfo", AppUtil.toJson(busInfoReqBean));
            }
            // Removes any pending periodic refresh; isForward is then set again to the value it
            // already holds.
            activity.refreshHandler.removeCallbacks(activity.refreshRunnable);
            activity.isForward = true;

            // 更新首末班和票价
            if (activity.lineForward.getFirstt() == null) {
                activity.timeText.setVisibility(View.GONE);
            } else {
                activity.timeText.setVisibility(View.VISIBLE);
                // Only when cityno is "0371", which is also the default when it is unset, the
                // label shows the first time alone; any other city shows the first and last times
                // joined by "--".
                if (activity.prefs.getString("cityno", "0371").equals("0371")) {
                    activity.timeText.setText("首末班："
                            + activity.lineForward.getFirstt());
                } else {
                    activity.timeText.setText("首末班："
                            + activity.lineForward.getFirstt()
                            + "--" + activity.lineForward.getLastt());
                }
            }
            // The fare label is shown only for a non-null, non-empty carfare; for example, "2"
            // gives 票价2元.
            if (activity.lineForward.getCarfare() != null
                    && !activity.lineForward.getCarfare().equals("")) {
                activity.priceText.setText("票价"
                        + activity.lineForward.getCarfare() + "元");
                activity.priceText.setVisibility(View.VISIBLE);
            } else {
                activity.priceText.setVisibility(View.GONE);
            }

        } else {
            // A null lineBackward is the only case in which no switch happens.
            if (activity.lineBackward != null) {
                String change1 = activity.btnStart.getText().toString();
                String change2 = activity.btnEnd.getText().toString();
                activity.btnEnd.setText(change1);
                activity.btnStart.setText(change2);
                activity.updateCollectState();
                HCLIST.stations = new ArrayList<String[]>();
                // Mirrors the forward branch with lineBackward: the same row layout,
                // nearest-station scroll, lineUd update, bus info request and label refresh.
                for (int i = 0; i < activity.lineBackward.getStations()
                        .size(); i++) {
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
                activity.locateNearestStation();
                activity.stationAdapter.stations = HCLIST.stations;
                activity.stationAdapter.nearbyIndex = activity.nearestIndex;
                activity.stationAdapter.notifyDataSetChanged();
                if (activity.nearestIndex != -1) {
                    if (activity.nearestIndex > 1) {
                        activity.stationListView.setSelection(activity.nearestIndex - 1);
                    } else {
                        activity.stationListView.setSelection(activity.nearestIndex);
                    }
                }
                activity.lineUd = activity.lineBackward.getLineud();
                BusInfoReqBean busInfoReqBean = new BusInfoReqBean();
                busInfoReqBean.setLinename(activity.lineNo);
                busInfoReqBean.setLineud(activity.lineBackward.getLineud());
                activity.busInfoTask = new BusInfoTask(activity);
                if (activity.isRunning) {
                    activity.busInfoTask.execute("BusInfo", AppUtil.toJson(busInfoReqBean));
                }
                activity.refreshHandler.removeCallbacks(activity.refreshRunnable);
                activity.isForward = false;

                // 更新首末班和票价
                if (activity.lineBackward.getFirstt() == null) {
                    activity.timeText.setVisibility(View.GONE);
                } else {
                    activity.timeText.setVisibility(View.VISIBLE);
                    // Applies the same cityno rule as the forward branch.
                    if (activity.prefs.getString("cityno", "0371").equals("0371")) {
                        activity.timeText.setText("首末班："
                                + activity.lineBackward.getFirstt());
                    } else {
                        activity.timeText.setText("首末班："
                                + activity.lineBackward.getFirstt()
                                + "--" + activity.lineBackward.getLastt());
                    }
                }
                if (activity.lineBackward.getCarfare() != null
                        && !activity.lineBackward.getCarfare().equals("")) {
                    activity.priceText.setText("票价"
                            + activity.lineBackward.getCarfare() + "元");
                    activity.priceText.setVisibility(View.VISIBLE);
                } else {
                    activity.priceText.setVisibility(View.GONE);
                }

            } else {
                // isForward is always false here, so this sets it back to true, undoing the flip
                // made above so the screen stays on its forward data.
                if (activity.isForward) {
                    activity.isForward = false;
                } else {
                    activity.isForward = true;
                }
                AppUtil.showToast(activity, "环线线路无需切换");
            }
        }
    }
}
