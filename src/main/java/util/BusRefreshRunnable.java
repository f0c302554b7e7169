package util;

import bean.bus.BusInfoReqBean;

class BusRefreshRunnable implements Runnable {
	final DTZS4 activity;
	
	BusRefreshRunnable(DTZS4 activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Ticks once a second; every tenth tick (index 10, 20, 30) fetches instead of
		// rescheduling, and BusInfoTask reposts on each reply.
		activity.index++;
		if(activity.index%10 == 0) {
			final BusInfoReqBean req = new BusInfoReqBean();
			req.setLinename(activity.extras.getString("lineno"));
			req.setLineud(activity.extras.getString("lineud"));
			activity.busInfoTask = new BusInfoTask(activity);
			activity.busInfoTask.execute(new String[] {"BusInfo", AppUtil.toJson(req)});
		} else {
			activity.handler.postDelayed(activity.timeoutTask, 1000);
		}
	}
}
