package com.mobile.neng.apps.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

/**
 * Asks for confirmation before deleting all downloads of one app by name. While the host's
 * popupEnabled flag is false, it shows a loading toast instead of the dialog. Confirming hands the
 * name to a RetryDownloadListener, and cancelling uses an EmptyDialogListener.
 */
final class DeleteConfirmClickListener implements View.OnClickListener {
	
	final AppDataHost host;
	private final String name;
	
	DeleteConfirmClickListener(AppDataHost host,String name){
		this.host = host;
		this.name = name;
	}
	
	@Override
	public final void onClick(View v) {
	    if (!this.host.popupEnabled)
	    	Toast.makeText(this.host.context, "数据载入中，请稍后", Toast.LENGTH_SHORT).show();
	    else
	      new AlertDialog.Builder(this.host.context).setTitle("已下载").
	      setMessage("您确认要将" + this.name + "所有已下载删除吗？").
	      setPositiveButton("确认", new RetryDownloadListener(this, this.name)).
	      setNegativeButton("取消", new EmptyDialogListener(this)).show();
	  }

}
