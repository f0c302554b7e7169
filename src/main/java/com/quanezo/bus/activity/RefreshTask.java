/*
 * Advances the banner index by one, wrapping at the number of banner views (with 4 views, 3
 * becomes 0), then messages host.handler to apply it.
 */
package com.quanezo.bus.activity;

class RefreshTask implements Runnable {
    final TabTZGG3 host;

    RefreshTask(TabTZGG3 host) {
        this.host = host;
    }

    public void run() {
        synchronized (TabTZGG3.bannerPager) {
            System.out.println("currentItem: " + host.refreshCount);
            host.refreshCount = ((1 + host.refreshCount) % TabTZGG3.bannerViews
					.size());
			host.handler.obtainMessage().sendToTarget();
		}
	}
}
