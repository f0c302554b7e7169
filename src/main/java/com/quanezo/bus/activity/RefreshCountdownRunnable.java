/*
 * Counts pageSize down once a second, keeping layoutFilter unclickable and re-posting loadRunnable
 * until pageSize reaches a multiple of ten. Starting from 10, that takes ten runs, and then the
 * layout becomes clickable.
 */
package com.quanezo.bus.activity;

// 倒计时刷新任务
class RefreshCountdownRunnable implements Runnable {
    final HCLIST activity;

    RefreshCountdownRunnable(HCLIST hCLIST) {
        this.activity = hCLIST;
    }

    @Override
    public void run() {
        activity.pageSize--;
        if (activity.pageSize % 10 == 0) {
            activity.handler.removeCallbacks(activity.loadRunnable);
            activity.layoutFilter.setClickable(true);
        } else {
            activity.layoutFilter.setClickable(false);
            activity.handler.postDelayed(activity.loadRunnable, 1000);
        }
    }
}
