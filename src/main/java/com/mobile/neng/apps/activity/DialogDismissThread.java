/*
 * Thread that waits three seconds and then cancels the adapter's alert dialog, but only if the
 * dialog is still showing and active is still true.
 */
package com.mobile.neng.apps.activity;

/**
 * 延时关闭对话框线程
 */
final class DialogDismissThread extends Thread {
	
	private ShakeGridAdapter activity;
	/**
	 * The constructor sets this to true; clearing it within the three seconds keeps the dialog
	 * open.
	 */
	public boolean active = false;
	
	public DialogDismissThread(ShakeGridAdapter activity){
		this.activity = activity;
		this.active = true;
	}
	
	public final void run() {
		try{
			Thread.sleep(3000);
			if(activity.alertDialog != null && activity.alertDialog.isShowing() && active){
				activity.alertDialog.cancel();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
