/*
 * Runs the poll loop of the service. Each call increments service.count. On every tenth call it
 * starts a BusInfoTask, whose result handling reposts service.runnable. Other calls reschedule
 * after 1000 ms, so requests go out about nine seconds plus network time apart.
 */
package com.quanezo.bus;

import bean.bus.BusInfoReqBean;

import util.AppUtil;

class BusPollRunnable implements Runnable {
	final NlService service;

	BusPollRunnable(NlService service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.count++;
		// 每十次轮询请求一次车辆信息
		if(service.count%10==0){
			BusInfoReqBean bi=new BusInfoReqBean();
			bi.setLinename(service.reminder.getDistance1());
			bi.setLineud(service.reminder.getLineud());
			service.busInfoTask=new BusInfoTask(service);
			service.busInfoTask.execute("BusInfo",AppUtil.toJson(bi));
		}else{
			service.handler.postDelayed(service.runnable, 1000);
		}
	}
}
