package com.mobile.neng.apps.activity;

final class FlipLoopThread extends Thread {

	private ShakeGridAdapter host;

	FlipLoopThread(ShakeGridAdapter host) {
		super();
		this.host = host;
	}

	@Override
	public final void run() {
		try {
			// Sends what 3 every 3 seconds until listening turns false. An interrupt ends the loop
			// through the catch.
			while (this.host.listening) {
				this.host.uiHandler.sendEmptyMessage(3);
				Thread.sleep(3000);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
