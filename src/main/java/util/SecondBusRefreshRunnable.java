/*
 * Counts ticks for a DTZS5 screen. On every tenth tick it starts a BusInfoTask2 for the line named
 * in the extras; otherwise it reposts timeoutTask after 1000 ms.
 */
package util;

import bean.bus.BusInfoReqBean;

class SecondBusRefreshRunnable implements Runnable {
	final DTZS5 activity;
	
	SecondBusRefreshRunnable(DTZS5 activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.index++;
		// On a tenth tick nothing is posted here. BusInfoTask2.onResponse reposts timeoutTask when
		// the reply arrives, failed or not.
		if(activity.index%10 == 0) {
			final BusInfoReqBean req = new BusInfoReqBean();
			req.setLinename(activity.extras.getString("lineno"));
			req.setLineud(activity.extras.getString("lineud"));
			activity.busInfoTask = new BusInfoTask2(activity);
			activity.busInfoTask.execute(new String[] {"BusInfo", AppUtil.toJson(req)});
		} else {
			activity.handler.postDelayed(activity.timeoutTask, 1000);
		}
	}
}
