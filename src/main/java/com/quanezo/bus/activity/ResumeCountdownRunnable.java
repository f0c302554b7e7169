/*
 * Counts displayCount down once a second through clearRunnable and keeps layoutReverse unclickable
 * until the count reaches a multiple of ten. From the 3 set by SwitchDirectionClickListener, that
 * takes three runs down to 0.
 */
package com.quanezo.bus.activity;

// 恢复倒计时任务
class ResumeCountdownRunnable implements Runnable {
    final HCLIST activity;

    ResumeCountdownRunnable(HCLIST hCLIST) {
        this.activity = hCLIST;
    }

    @Override
    public void run() {
        activity.displayCount--;
        if (activity.displayCount % 10 == 0) {
            activity.handler.removeCallbacks(activity.clearRunnable);
            activity.layoutReverse.setClickable(true);
        } else {
            activity.layoutReverse.setClickable(false);
            activity.handler.postDelayed(activity.clearRunnable, 1000);
        }
    }
}
