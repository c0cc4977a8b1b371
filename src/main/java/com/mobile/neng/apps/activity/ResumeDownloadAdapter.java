/*
 * Lists resumable download tasks from the static `AppUrls.resumeTaskList`, filling it from the
 * download database when it is null or empty. It also starts download-service operations for those
 * tasks. Each row shows the task's name, an icon fetched on a background thread, and a progress
 * bar read from the task's `.info` file in the app temp directory. The pause, resume, plain
 * download and cancel-all methods each build an `apk_download_action` intent for
 * `NengApkDownloadService`, with an `ops` code of 1, 2, none or 3. The list is static, so changes
 * made here, such as clearing it, are seen by every other holder of `AppUrls.resumeTaskList`.
 */
package com.mobile.neng.apps.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.R;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.database.DownloadDbHelper;
import com.mobile.neng.apps.database.DownloadTaskLoader;
import com.mobile.neng.apps.service.NengApkDownloadService;
import com.mobile.neng.apps.vo.AppsInfo;
import com.mobile.neng.apps.vo.ResumeDownloadTaskVO;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TimeZone;

public final class ResumeDownloadAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	Context context;
	private DownloadDbHelper taskStore;
	private DownloadTaskLoader taskLoader;
	public BroadcastReceiver receiver = new DownloadStatusReceiver(this);
	Handler handler = new DownloadProgressHandler3(this);
	DecimalFormat speedFormat = new DecimalFormat("0.0");
	/**
	 * `formatRemainingTime` sets this formatter to GMT, so a millisecond count since the epoch
	 * prints as a plain duration with no local offset added.
	 */
	SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
	GridView gridView;
	
	/**
	 * 
	 * 构造函数
	 */	
	public ResumeDownloadAdapter(Context context,LayoutInflater inflater,GridView gridView) {
		super();
		this.context = context;
		this.inflater= inflater;
		this.taskStore = new DownloadDbHelper(context);
		this.taskLoader = new DownloadTaskLoader(taskStore);
		// `taskLoader` has to exist before this call. `bindGridView` checks again afterwards, and
		// that second check does nothing once the list is filled.
		loadTasksIfEmpty();
		
		bindGridView(gridView);
	}

	/**
	 * 加载数据为Adapter提供数据源
	 */
	private void loadTasksIfEmpty() {
		// The database is only queried while the list is null or empty. If `queryAll` returns an
		// empty list, every later call queries it again.
		if (AppUrls.resumeTaskList == null || AppUrls.resumeTaskList.size() == 0){
			AppUrls.resumeTaskList = taskLoader.queryAll();
		}
	}
	
	/**
	 * 为GridView绑定数据
	 * @param gridView
	 */
	public final void bindGridView(GridView gridView){
		this.gridView = gridView;
		gridView.setNumColumns(1);
		gridView.setAdapter(this);
		gridView.setDrawSelectorOnTop(true);		
		gridView.setSelector(R.drawable.download_list_item_background);
		gridView.setBackgroundColor(Color.WHITE);
		gridView.setOnItemClickListener(new DownloadListItemClickListener(this));
		loadTasksIfEmpty();
		this.notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		// With no tasks the count is 1, which gives room for the single blank placeholder row that
		// `getView` returns in that case.
		if(AppUrls.resumeTaskList== null || AppUrls.resumeTaskList .size() == 0)
			return 1;
		return AppUrls.resumeTaskList.size();
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int id) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (AppUrls.resumeTaskList == null || AppUrls.resumeTaskList.size() == 0){
			//如果没有任何下载任务，显示一个空白的无下载列表背景
			View view = inflater.inflate(R.layout.download_blank_list_item,null);
			return view;
		}
		ResumeDownloadTaskVO task = AppUrls.resumeTaskList.get(position);

		LinearLayout view = (LinearLayout) inflater.inflate(R.layout.resume_download_item, null);
		// The row is tagged with the task's package name, the same key that `findTaskByPackage`
		// matches on.
		view.setTag(task.getAppsPackage());
		view.setOnClickListener(new ResumeDownloadItemClickListener(this,task));
		view.setOnLongClickListener(new DownloadItemLongClickListener(this,task));
		
		TextView appName = (TextView)view.findViewById(R.id.resume_item_line1);
		appName.setText(task.getAppsName());
		Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		// Bold is applied only when the width is not 240 and the height is not 320. For example,
		// 240x400 stays plain and 480x800 becomes bold.
		if(width != 240 && height != 320){
			appName.getPaint().setFakeBoldText(true);
		}
		
		if (task.getAppsIcon() != null && !"".equals(task.getAppsIcon())){
			new ImageLoadTarget(this, task.getAppsPackage(),task.getAppsIcon()).start();
		}
		
		// The progress file path is the temp directory, a separator, the package name and `.info`.
		File infFile = new File(((NengApplication)((Activity) context).getApplication()).getMyNengTempDir()+ File.separator + task.getAppsPackage()  +".info");
		HashMap<String, Long> resumeProgress = null;
		int progress = 0;
		if(infFile.exists()){
			resumeProgress = readProgressFile(infFile);
			// A non-null map from `readProgressFile` always holds three keys. Its `offset` value
			// is a whole percentage and becomes the bar position.
			if(resumeProgress != null && resumeProgress.size() == 3){
				progress = resumeProgress.get("offset").intValue();
				
				long fStartPos = resumeProgress.get("fStartPos");
				long fileLength = resumeProgress.get("fileLength");
			}
		}

		ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.resume_item_progress);
		progressBar.setIndeterminate(false);
		progressBar.setProgress(progress);
		progressBar.setMax(100);

		TextView downloadSpeed = (TextView) view.findViewById(R.id.resume_item_eta);
		// Passing -1 makes `formatSpeed` return its `0KB/S` default, because this row has no live
		// speed yet.
		downloadSpeed.setText(formatSpeed((long) -1));

		return view;
	}

	/** 
	 * 读取下载进度文件*.info内容 
	 * @param infoFile
	 * @return 
	 */  
	private static HashMap<String, Long> readProgressFile(File infoFile) {   
		// Reads two longs in `DataInputStream` (big-endian) order: the bytes already written, then
		// the total length. It returns both values plus their percentage under `offset`.
		DataInputStream fis;
		try {   
			HashMap<String, Long> progress = new HashMap<String, Long>();
			fis = new DataInputStream(new FileInputStream(infoFile));
			long fStartPos = 0;
			long fileLength = 0;
			try {
				// A file shorter than 16 bytes throws `EOFException` here. That exception is
				// caught below, so the method returns null.
				fStartPos = fis.readLong();
				fileLength = fis.readLong();
			} finally {
				fis.close();
			}
			progress.put("fStartPos", fStartPos);
			progress.put("fileLength", fileLength);
			// The percentage is truncated toward zero. For example, 512000 of 2048000 gives 25.
			// The division is done in floating point, so a zero length does not throw here.
			progress.put("offset",Double.valueOf((double)fStartPos/fileLength * 100).longValue());
			return progress;
		} catch (IOException e) {   
			e.printStackTrace();   
		}catch (Exception e) {   
			e.printStackTrace();   
		}
		return null;   
	}  
	
	/**
	 * 格式化下载速度
	 * @param speed
	 * @return
	 */
	String formatSpeed(long speed){
		// `speed` is divided by 1024 to give kilobytes. Results above 1000 KB are shown in
		// megabytes. For example, 512000 gives `500.0KB/S` and 2097152 gives 2048 KB, shown as
		// `2.0MB/S`.
		String speedString = "0KB/S  "; 
		if(speed !=-1){
			if((float) speed / 1024 > 1000){
				speedString = speedFormat.format((float) speed / 1024 / 1024) + "MB/S  ";
			}else{
				speedString = speedFormat.format((float) speed / 1024) + "KB/S  ";
			}
		}
		return speedString;
	}
	
	/**
	 * 根据下载速度估算剩余时间
	 * @param speed
	 * @param remaining
	 * @return
	 */
	String formatRemainingTime(long speed, long remaining){
		String timeString;
		if(speed > 0){
			timeFormat.setTimeZone(TimeZone.getTimeZone("Etc/Greenwich"));
			// Integer division gives whole seconds. For example, 3000000 remaining at 1000 per
			// second is 3000 s, which prints as `00:50:00`. `HH` wraps after 24 hours, and a speed
			// of zero or less returns the fixed text in the else branch.
			long seconds = remaining / speed;
			timeString = timeFormat.format(new Date(seconds * 1000));
		}else{
			timeString = "\u8ba1\u7b97\u4e2d";
		}
		return timeString;
	}
	
	/**
	 * 从下载任务列表中查找指定包名的任务
	 * 
	 */
	private static ResumeDownloadTaskVO findTaskByPackage(String appPackage) {
		ResumeDownloadTaskVO task = null;
		// Scans linearly, skipping null tasks and tasks without a package, and returns the first
		// match.
		for(Iterator<ResumeDownloadTaskVO> iter=AppUrls.resumeTaskList.iterator();iter.hasNext();){
			task = iter.next();
			if(task == null || task.getAppsPackage() == null) continue;
			if(task.getAppsPackage().equals(appPackage)){
				return task;
			}
		}
        return null;
	}
	
	/**
	 * 启动续传任务
	 * @param login
	 */
	void startResumeTask(ResumeDownloadTaskVO login) {
		// When the list holds at most one task, it is emptied before the resume request is sent.
		if(AppUrls.resumeTaskList.size() <= 1){
			AppUrls.resumeTaskList.clear();			
		}
		
		Intent intent = new Intent(this.context,
				NengApkDownloadService.class);

		intent.setAction("apk_download_action");
		Bundle bundle = new Bundle();	
		
		String id = String.valueOf(System.currentTimeMillis());
		// The id keeps the current-millisecond string from index 6 onward. For example,
		// `1700000123456` becomes `0123456`, which parses to 123456. A 13-digit value therefore
		// always fits in an int.
		int notificationId = Integer.parseInt(id.substring(6, id.length()));
		bundle.putInt("notificationId", notificationId);
		bundle.putParcelable("AppVO", login);
		bundle.putInt("ops", 2);
		intent.putExtras(bundle);	
		
		context.startService(intent);
	}
	
	/**
	 * 按包名查找任务并启动续传，始终返回false
	 * @param appPackage
	 * @return
	 */
	boolean resumeTaskByPackage(String appPackage) {
		ResumeDownloadTaskVO task = findTaskByPackage(appPackage);
		if(task != null){
			startResumeTask(task);
		}
		return false;
	}
	
	/**
	 * A task finished or failed, so the grid is redrawn from AppUrls.resumeTaskList, which the
	 * download service keeps up to date.
	 */
	final void refreshAppsInfo(AppsInfo appsInfo) {
		notifyDataSetChanged();
	}

	/**
	 * 按包名查找任务，向下载服务发送ops为1的任务操作
	 * @param appPackage
	 * @return 找到任务时返回true
	 */
	boolean pauseTaskByPackage(String appPackage) {
		boolean found = true;
		ResumeDownloadTaskVO task = findTaskByPackage(appPackage);
		if(task != null){
			Intent intent = new Intent(this.context,
					NengApkDownloadService.class);
			intent.setAction("apk_download_action");
			Bundle bundle = new Bundle();
			String id = String.valueOf(System.currentTimeMillis());
			// The notification id is derived the same way as in `startResumeTask`.
			bundle.putInt("notificationId", Integer.parseInt(id.substring(6, id.length())));
			bundle.putParcelable("AppVO", task);
			bundle.putInt("ops", 1);
			intent.putExtras(bundle);
			context.startService(intent);
		}else{
			found = false;
		}
		return found;
	}
	
	/**
	 * 按包名查找任务，不带ops交给下载服务处理
	 * @param appPackage
	 * @return 找到任务时返回true
	 */
	boolean downloadTaskByPackage(String appPackage) {
		ResumeDownloadTaskVO task = findTaskByPackage(appPackage);
		boolean found;
		if(task != null){
			Intent intent = new Intent(this.context,
					NengApkDownloadService.class);
			intent.setAction("apk_download_action");
			Bundle bundle = new Bundle();
			String id = String.valueOf(System.currentTimeMillis());
			bundle.putInt("notificationId", Integer.parseInt(id.substring(6, id.length())));
			bundle.putParcelable("AppVO", task);
			// No `ops` key is put here, so the service receives this request without any operation
			// code.
			intent.putExtras(bundle);
			context.startService(intent);
			found = true;
		}else{
			found = false;
		}
		return found;
	}
	
	/**
	 * 向下载服务发送ops为3的操作，并清空任务列表
	 * @return
	 */
	boolean cancelAllTasks() {
		Intent intent = new Intent(this.context,
				NengApkDownloadService.class);
		intent.setAction("apk_download_action");
		Bundle bundle = new Bundle();
		String id = String.valueOf(System.currentTimeMillis());
		bundle.putInt("notificationId", Integer.parseInt(id.substring(6, id.length())));
		// No `AppVO` is attached, because this request applies to all tasks rather than one.
		bundle.putInt("ops", 3);
		intent.putExtras(bundle);
		context.startService(intent);
		// The shared list is cleared here without calling `notifyDataSetChanged`, so the grid only
		// redraws when something else triggers it.
		AppUrls.resumeTaskList.clear();
		return true;
	}
	
}
