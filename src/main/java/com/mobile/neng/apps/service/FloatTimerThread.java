/*
 * Sends empty message 0 to the float service's handler every 1.5 s until stopTimer clears the
 * volatile flag, which is rechecked after each sleep.
 */
package com.mobile.neng.apps.service;

final class FloatTimerThread extends Thread {
	
	private FloatService floatService;
	private volatile boolean running = true;
	
	FloatTimerThread(FloatService floatService) {
		this.floatService = floatService;
	}
	
	public final void stopTimer() {
		this.running = false;
	}
	
	@Override
	public final void run() {
		super.run();
		try {
			while (this.running) {
				Thread.sleep(1500);
				if (this.running) {
					this.floatService.handler.sendEmptyMessage(0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
