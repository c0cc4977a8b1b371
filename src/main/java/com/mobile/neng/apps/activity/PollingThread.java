/*
 * Thread that sends message 3 to the adapter's handler every three seconds, for as long as the
 * adapter's running flag stays true.
 */
package com.mobile.neng.apps.activity;

/**
 * 轮询线程
 */
final class PollingThread extends Thread {
	
	private ScrollingGridAdapter owner;
	
	PollingThread(ScrollingGridAdapter owner){
		this.owner = owner;
	}
	
	public final void run() {
		try{
			while(owner.running){
				owner.handler.sendEmptyMessage(3);
				Thread.sleep(3000);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
