/*
 * Lists the resumable download tasks from the shared static list AppUrls.resumeTaskList as rows
 * with title, icon, progress bar and speed text. The rows sit inside a ScrollView added to this
 * screen's root layout. Pause, start, delete and clear-all requests become intents for
 * NengApkDownloadService. onCreate registers a receiver for the download state broadcast and opens
 * the download database, both released in onDestroy, then calls loadTasks. The list comes from the
 * database only when it is null or empty, and updateTaskUIComplete clears and rebuilds every row
 * from it.
 */
package com.mobile.neng.apps.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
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
import java.util.TimeZone;

public class AppsDownloadListActivity extends BaseActivity {
	LinearLayout taskListLayout;
	private LayoutInflater inflater;
	private DownloadDbHelper downloadStore;
	private DownloadTaskLoader taskLoader;
	Handler updateHandler = new DownloadProgressHandler2(this);

	private BroadcastReceiver stateReceiver = new DownloadReceiver(this);
	
	DecimalFormat speedFormat = new DecimalFormat("0.0");
	/**
	 * Used by formatRemainingTime, which sets it to GMT before each use so that a Date of n
	 * seconds after the epoch prints as n seconds.
	 */
	SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
	private LinearLayout rootLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.my_app_download_list_layout);
		
		// Paired with the unregisterReceiver call in onDestroy.
		registerReceiver(stateReceiver, new IntentFilter(
				"apk_download_state_broadcast_intent_filter"));
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		//实始化数据库；
		downloadStore = new DownloadDbHelper(this);
		// loadTasks runs at the end of onCreate and needs inflater, taskLoader and taskListLayout,
		// so these are set first.
		taskLoader = new DownloadTaskLoader(downloadStore);

		ScrollView innerView = (ScrollView) inflater.inflate(R.layout.download_task_list_layout,null);
		// Given MATCH_PARENT both ways because it is inflated without a parent before being added
		// to rootLayout.
		innerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		taskListLayout = (LinearLayout)innerView.findViewById(R.id.downloadlistViewId);
		
		rootLayout = (LinearLayout)this.findViewById(R.id.downloadListLayoutId);
		rootLayout.addView(innerView);
		//加载任务
		this.loadTasks(); //加载任务列表
	}

	/**
	 * Returns the first task in the shared list whose package equals appsPackage, skipping null
	 * entries and null packages. Returns null when there is no match.
	 */
	private static ResumeDownloadTaskVO findTaskByPackage(String appsPackage){
		for(ResumeDownloadTaskVO vo : AppUrls.resumeTaskList){
			if(vo != null && vo.getAppsPackage() !=null && vo.getAppsPackage().equals(appsPackage)){
				return vo;
			}
		}
		return null;
	}

	//格式化下载的速度
	String formatSpeed(long down) {
		if (down != -1) {
			if (down / 1024F > 1000) {
				return speedFormat.format(down / 1024F / 1024F) + "MB/S  ";
			} else {
				return speedFormat.format(down / 1024F) + "KB/S  ";
			}
		} else {
			return "0KB/S  ";
		}
	}

	// Remaining time as HH:mm:ss, or a placeholder while the speed is unknown
	String formatRemainingTime(long speed, long remaining) {
		String text;
		if (speed > 0L) {
			timeFormat.setTimeZone(TimeZone.getTimeZone("Etc/Greenwich"));
			long seconds = remaining / speed;
			text = timeFormat.format(new Date(seconds * 1000L));
		} else {
			text = "\u8ba1\u7b97\u4e2d";
		}
		return text;
	}
	
	/**
	 * Reads downloaded and total byte counts as two big-endian longs and stores a truncated
	 * percentage under offset; 3,000,000 of 4,000,000 gives 75. Any exception, including the
	 * EOFException of a file under 16 bytes, returns null, so success always means three entries.
	 */
	private static HashMap<String, Long> readResumeInfo(File infoFile){
		try {
			HashMap<String, Long> resumeInfo = new HashMap<String, Long>();
			DataInputStream dis = new DataInputStream(new FileInputStream(infoFile));
			long localFileSize;
			long fileSize;
			try {
				localFileSize = dis.readLong();
				fileSize = dis.readLong();
			} finally {
				dis.close();
			}
			resumeInfo.put("fStartPos", localFileSize);
			resumeInfo.put("fileLength", fileSize);
			resumeInfo.put("offset", (long)(localFileSize/(double)fileSize*100));
			return resumeInfo;
		} catch (IOException e) {
			e.printStackTrace();
	     } catch (Exception e) {
	    	 e.printStackTrace();
	     }	
		return null;
	}
	
	/**
	 * Builds one row per task from the static list, loading it from the database only when it is
	 * null or empty.
	 */
	private void loadTasks(){
		if(AppUrls.resumeTaskList == null || AppUrls.resumeTaskList.size() == 0){
			AppUrls.resumeTaskList = taskLoader.queryAll();
		}
		int len = AppUrls.resumeTaskList.size();
		if(len > 0){
			LinearLayout resumeTaskLayout;
			//后期的排在最上面，且依次向下排列
			for(int i= len-1; i >= 0; i--){
				ResumeDownloadTaskVO appsVO = AppUrls.resumeTaskList.get(i);
				resumeTaskLayout = (LinearLayout) inflater.inflate(R.layout.download_progress_item_layout, null);
				taskListLayout.addView(resumeTaskLayout);
				// removeTask finds the row again through findViewWithTag with this package tag.
				resumeTaskLayout.setTag(appsVO.getAppsPackage());
				
				resumeTaskLayout.setOnClickListener(new ResumeTaskClickListener2(this, appsVO));
				resumeTaskLayout.setOnLongClickListener(new ResumeTaskLongClickListener2(this, appsVO));
				TextView titleView = (TextView) resumeTaskLayout.findViewById(R.id.downloadtitleid);
				titleView.setText(appsVO.getAppsName());
				
				Display dd = activity.getWindowManager().getDefaultDisplay();
				int dispWidth = dd.getWidth();
				int dispHeight = dd.getHeight();
				// Bold is skipped when either the width is 240 or the height is 320, since both
				// tests must hold.
				if(dispWidth != 240 && dispHeight != 320){
					titleView.getPaint().setFakeBoldText(true);
				}
				
				if(appsVO.getAppsIcon() != null && !"".equals(appsVO.getAppsIcon())){
					AvatarLoadThread appFetchThread = new AvatarLoadThread(this, appsVO.getAppsPackage(), appsVO.getAppsIcon());
					appFetchThread.start();
				}
				// Progress is read from the temp dir file named after the package with a .info
				// suffix.
				StringBuilder resumeFileBuilder = new  StringBuilder(String.valueOf(((NengApplication)activity.getApplication()).getMyNengTempDir()));
				resumeFileBuilder.append(File.separator).append(appsVO.getAppsPackage()).append(".info");
				int pc = 0;
				File resumeFile = new File(resumeFileBuilder.toString());
				if(resumeFile.exists()){
					HashMap<String, Long> resumeInfo = readResumeInfo(resumeFile);
					// A bad file skips the remaining setup, so the row already added keeps its
					// layout defaults and no divider follows it.
					if(resumeInfo == null || resumeInfo.size() != 3){
						continue;
					}
					pc = resumeInfo.get("offset").intValue();
					resumeInfo.get("fStartPos").longValue();
					resumeInfo.get("fileLength").longValue();
				}
				ProgressBar  progressBar = (ProgressBar)resumeTaskLayout.findViewById(R.id.downloadprogressid);
				progressBar.setIndeterminate(false);
				progressBar.setProgress(pc);
				progressBar.setMax(100);
				TextView speedTextView = (TextView)resumeTaskLayout.findViewById(R.id.downloadspeedid);
				// Every row starts with the unknown-speed text from formatSpeed(-1).
				speedTextView.setText(formatSpeed(-1));
				ImageView imgView = new ImageView(activity);
				imgView.setImageResource(R.drawable.widget_list_divider);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
				imgView.setLayoutParams(params);
				// The one-pixel divider is added only after a row is fully set up.
				taskListLayout.addView(imgView);
			}
		}else{
			taskListLayout.addView(inflater.inflate(R.layout.download_task_empty_layout, null));
		}
	}

	/**
	 * Removes just the tagged row while more than one task is listed, otherwise shows the empty
	 * view. Then sends ops 2 with the task to the service.
	 */
	private void removeTask(ResumeDownloadTaskVO task){
		if(AppUrls.resumeTaskList.size() > 1){
			taskListLayout.removeView(taskListLayout.findViewWithTag(task.getAppsPackage()));
		}else{
			showEmptyView();
		}
		Intent intent = new Intent(activity, NengApkDownloadService.class);
		intent.setAction("apk_download_action");
		Bundle b = new Bundle();
		String notificationText = String.valueOf(System.currentTimeMillis());
		// Id from the clock digits after index 6; 1234567890123 gives 7890123.
		b.putInt("notificationId", Integer.parseInt(notificationText.substring(6, notificationText.length())));
		b.putParcelable("AppVO", task);
		b.putInt("ops", 2);
		intent.putExtras(b);
		activity.startService(intent);
	}

	/**
	 * Always returns false, found or not.
	 */
	boolean deleteTask(String appsPackage){
		ResumeDownloadTaskVO task = findTaskByPackage(appsPackage);
		if(task != null){
			removeTask(task);
		}
		return false;
	}

	private Handler refreshHandler = new DownloadHandler(this);

	final void showEmptyView(){
		taskListLayout.removeAllViews();
		View emptyTaskLayout = inflater.inflate(R.layout.download_task_empty_layout, null);
	    taskListLayout.addView(emptyTaskLayout);
	}

	/**
	 * A task finished or failed, so the rows are rebuilt from AppUrls.resumeTaskList, which the
	 * download service keeps up to date.
	 */
	final void updateTaskUIComplete(AppsInfo appsInfo) {
		// Clears the old rows and dividers first so that loadTasks does not add them a second
		// time.
		taskListLayout.removeAllViews();
		loadTasks();
	}

	/**
	 * Sends ops 1 for the matching task. Returns false and sends nothing when no task has that
	 * package.
	 */
	boolean pauseTask(String appsPackage){
		boolean found = true;
		ResumeDownloadTaskVO task = findTaskByPackage(appsPackage);
		if(task != null){
			Intent intent = new Intent(activity, NengApkDownloadService.class);
			intent.setAction("apk_download_action");
			Bundle b = new Bundle();
			String notificationText = String.valueOf(System.currentTimeMillis());
			b.putInt("notificationId", Integer.parseInt(notificationText.substring(6, notificationText.length())));
			b.putParcelable("AppVO", task);
			b.putInt("ops", 1);
			intent.putExtras(b);
			activity.startService(intent);
		}else{
			found = false;
		}
		return found;
	}

	/**
	 * Sends ops 3 with no task, shows the empty view immediately and returns true.
	 */
	boolean clearAllTasks(){
		Intent intent = new Intent(activity, NengApkDownloadService.class);
		intent.setAction("apk_download_action");
		Bundle b = new Bundle();
		String notificationText = String.valueOf(System.currentTimeMillis());
		b.putInt("notificationId", Integer.parseInt(notificationText.substring(6, notificationText.length())));
		b.putInt("ops", 3);
		intent.putExtras(b);
		activity.startService(intent);
		showEmptyView();
		return true;
	}

	/**
	 * Same intent as pauseTask without an ops value. Returns false when no task has that package.
	 */
	boolean startTask(String appsPackage){
		ResumeDownloadTaskVO task = findTaskByPackage(appsPackage);
		boolean found;
		if(task != null){
			Intent intent = new Intent(activity, NengApkDownloadService.class);
			intent.setAction("apk_download_action");
			Bundle b = new Bundle();
			String notificationText = String.valueOf(System.currentTimeMillis());
			b.putInt("notificationId", Integer.parseInt(notificationText.substring(6, notificationText.length())));
			b.putParcelable("AppVO", task);
			intent.putExtras(b);
			activity.startService(intent);
			found = true;
		}else{
			found = false;
		}
		return found;
	}
	
	@Override
	public void onDestroy(){
		// Undoes the onCreate registration and closes the database helper before the base class
		// cleans up.
		unregisterReceiver(stateReceiver);
		if(downloadStore != null){
			downloadStore.close();
			downloadStore = null;
		}
		taskLoader = null;
		super.onDestroy();
	}
	@Override
	public void onResume()
	{
		super.onResume();
	}
}
