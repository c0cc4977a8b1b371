/*
 * Shows the resumable download tasks from the shared static list AppUrls.resumeTaskList as rows
 * inside a ViewFlow, each with title, icon, progress bar and speed text. It also sends pause,
 * start, remove and clear-all commands to NengApkDownloadService as intents. onCreate registers a
 * receiver for the download state broadcast and opens the download database before loadTasks
 * builds the rows, and onDestroy undoes both. The list is read from the database only when it is
 * null or empty, and retry and updateTaskUIComplete rebuild every row from it. onResume fills the
 * header with the saved user name, starts a photo load and binds the header action buttons.
 */
package com.mobile.neng.apps.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import com.mobile.neng.apps.components.MarqueeTextView;
import com.mobile.neng.apps.components.ViewFlow;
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

public class AppDownloadManagerActivity extends BaseActivity {
	/**
	 * Shown by refreshAvatar, which does nothing while this is null.
	 */
	Bitmap photoBitmap;

	private LinearLayout headerLayout;
	private LayoutInflater inflater;
	LinearLayout taskListLayout;
	private DownloadDbHelper downloadStore;
	private DownloadTaskLoader taskLoader;
	Handler updateHandler = new DownloadProgressHandler(this);

	private BroadcastReceiver stateReceiver = new DownloadProgressReceiver2(this);
	
	DecimalFormat speedFormat = new DecimalFormat("0.0");
	/**
	 * Used by formatRemainingTime, which sets its zone to GMT before each use so that a Date n
	 * seconds after the epoch prints as n seconds.
	 */
	SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
	
	private ViewFlow viewFlow;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.my_app_download_contianer_layout);
		
		// Registered here and unregistered in onDestroy; the two calls must stay paired or the
		// receiver outlives the activity.
		registerReceiver(stateReceiver, new IntentFilter(
				"apk_download_state_broadcast_intent_filter"));
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		//实始化数据库；
		downloadStore = new DownloadDbHelper(this);
		// loadTasks needs inflater, taskLoader and taskListLayout, so all three must be set before
		// the call at the end of onCreate.
		taskLoader = new DownloadTaskLoader(downloadStore);

		// Inflated without a parent and then added to the ViewFlow, so the task rows live inside
		// this ScrollView rather than in the content layout itself.
		ScrollView innerView = (ScrollView) inflater.inflate(R.layout.download_task_list_layout,null);
		taskListLayout = (LinearLayout)innerView.findViewById(R.id.downloadlistViewId);
		headerLayout = (LinearLayout)this.findViewById(R.id.headerlayoutId);
		viewFlow = (ViewFlow)this.findViewById(R.id.viewflow);
		
		viewFlow.addView(innerView);
		viewFlow.setBackgroundColor(Color.WHITE);  //设置背景色
		
		//加载任务
		this.loadTasks(); //加载任务列表
	}

	/**
	 * Linear search of the shared list for the first task whose package equals appsPackage. Null
	 * entries and entries without a package are skipped, and null is returned when nothing
	 * matches.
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
	 * Reads two big-endian longs, downloaded bytes then total bytes, and adds a truncated whole
	 * percentage under offset; 2,500,000 of 10,000,000 gives 25. A file shorter than 16 bytes
	 * raises EOFException, and that or any other exception returns null. Callers therefore get
	 * either null or a map of exactly three entries.
	 */
	private static HashMap<String, Long> readResumeInfo(File infoFile){
		try {
			HashMap<String, Long> resumeInfo = new HashMap<String, Long>();
			DataInputStream dis = new DataInputStream(new FileInputStream(infoFile));
			long downloadedSize;
			long fileSize;
			try {
				downloadedSize = dis.readLong();
				fileSize = dis.readLong();
			} finally {
				// Closed in finally so the stream is released even when a read throws.
				dis.close();
			}
			resumeInfo.put("fStartPos", downloadedSize);
			resumeInfo.put("fileLength", fileSize);
			resumeInfo.put("offset", (long)(downloadedSize/(double)fileSize*100));
			return resumeInfo;
		} catch (IOException e) {
			e.printStackTrace();
	     } catch (Exception e) {
	    	 e.printStackTrace();
	     }	
		return null;
	}
	
	/**
	 * Removes the row tagged with the task's package while other tasks remain, otherwise replaces
	 * everything with the empty view. Then sends ops 2 with the task to the download service.
	 */
	private void removeTask(ResumeDownloadTaskVO task){
		if(AppUrls.resumeTaskList.size() > 1){
			taskListLayout.removeView(taskListLayout.findViewWithTag(task.getAppsPackage()));
		}else{
			showEmptyView();
		}
		Intent intent = new Intent(this, NengApkDownloadService.class);
		intent.setAction("apk_download_action");
		Bundle b = new Bundle();
		String notificationText = String.valueOf(System.currentTimeMillis());
		// Keeps the clock's digits from index 6 onward as the id; 1234567890123 gives 7890123,
		// which fits in an int.
		b.putInt("notificationId", Integer.parseInt(notificationText.substring(6, notificationText.length())));
		b.putParcelable("AppVO", task);
		b.putInt("ops", 2);
		intent.putExtras(b);
		this.startService(intent);
	}

	/**
	 * Returns false whether or not a task was found and removed.
	 */
	boolean deleteTask(String appsPackage){
		ResumeDownloadTaskVO task = findTaskByPackage(appsPackage);
		if(task != null){
			removeTask(task);
		}
		return false;
	}
	
	/**
	 * The list is static and shared, so the rows built here reflect whatever state it was last
	 * left in. The database is queried only when the list is null or empty.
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
				// removeTask later passes this package tag to findViewWithTag to locate the row.
				resumeTaskLayout.setTag(appsVO.getAppsPackage());
				
				resumeTaskLayout.setOnClickListener(new ResumeTaskClickListener(this, appsVO));
				resumeTaskLayout.setOnLongClickListener(new ResumeTaskLongClickListener(this, appsVO));
				TextView titleView = (TextView) resumeTaskLayout.findViewById(R.id.downloadtitleid);
				titleView.setText(appsVO.getAppsName());
				
				Display dd = getWindowManager().getDefaultDisplay();
				int dispWidth = dd.getWidth();
				int dispHeight = dd.getHeight();
				// Both tests must hold, so a display that is 240 wide or 320 high, in either
				// dimension alone, keeps the normal title weight.
				if(dispWidth != 240 && dispHeight != 320){
					titleView.getPaint().setFakeBoldText(true);
				}
				
				if(appsVO.getAppsIcon() != null && !"".equals(appsVO.getAppsIcon())){
					AppIconFetchThread appFetchThread = new AppIconFetchThread(this, appsVO.getAppsPackage(), appsVO.getAppsIcon());
					appFetchThread.start(); 
				}
				// The progress file path is the app temp dir, a separator, the package name and
				// .info.
				StringBuilder resumeFileBuilder = new  StringBuilder(String.valueOf(((NengApplication)this.getApplication()).getMyNengTempDir()));
				resumeFileBuilder.append(File.separator).append(appsVO.getAppsPackage()).append(".info");
				int pc = 0;
				File resumeFile = new File(resumeFileBuilder.toString());
				if(resumeFile.exists()){
					HashMap<String, Long> resumeInfo = readResumeInfo(resumeFile);
					// An unreadable file skips the rest of this pass, so the row, already added,
					// keeps its layout's default progress and speed text and gets no divider.
					if(resumeInfo == null || resumeInfo.size() != 3){
						continue;
					}
					pc = resumeInfo.get("offset").intValue();
					resumeInfo.get("fStartPos").longValue();
					resumeInfo.get("fileLength").longValue();
				}
				ProgressBar  progressBar = (ProgressBar)resumeTaskLayout.findViewById(R.id.downloadprogressid);
				progressBar.setIndeterminate(false);
				// pc stays 0 when no progress file exists.
				progressBar.setProgress(pc);
				progressBar.setMax(100);
				TextView speedTextView = (TextView)resumeTaskLayout.findViewById(R.id.downloadspeedid);
				speedTextView.setText(formatSpeed(-1));
				ImageView imgView = new ImageView(this);
				imgView.setImageResource(R.drawable.widget_list_divider);
				// A divider one pixel high follows each fully built row.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
				imgView.setLayoutParams(params);
				taskListLayout.addView(imgView);
			}
		}else{
		   View emptyTaskLayout = inflater.inflate(R.layout.download_task_empty_layout, null);
		   taskListLayout.addView(emptyTaskLayout);
		}
	}

	/**
	 * A task finished or failed, so the rows are rebuilt from AppUrls.resumeTaskList, which the
	 * download service keeps up to date.
	 */
	final void updateTaskUIComplete(AppsInfo appsInfo) {
		retry();
	}

	/**
	 * Refresh button of the header: builds the task rows again from the task list.
	 */
	final void retry() {
		// Rows and dividers are all removed first, or loadTasks would add a second copy of each.
		taskListLayout.removeAllViews();
		loadTasks();
	}

	/**
	 * Sends ops 1 with the matching task to the service. Returns false, without sending anything,
	 * when no task has that package.
	 */
	boolean pauseTask(String appsPackage){
		boolean found = true;
		ResumeDownloadTaskVO task = findTaskByPackage(appsPackage);
		if(task != null){
			Intent intent = new Intent(this, NengApkDownloadService.class);
			intent.setAction("apk_download_action");
			Bundle b = new Bundle();
			String notificationText = String.valueOf(System.currentTimeMillis());
			b.putInt("notificationId", Integer.parseInt(notificationText.substring(6, notificationText.length())));
			b.putParcelable("AppVO", task);
			b.putInt("ops", 1);
			intent.putExtras(b);
			this.startService(intent);
		}else{
			found = false;
		}
		return found;
	}

	final void showEmptyView(){
		taskListLayout.removeAllViews();
		View emptyTaskLayout = inflater.inflate(R.layout.download_task_empty_layout, null);
	    taskListLayout.addView(emptyTaskLayout);
	}

	/**
	 * Sends ops 3 with no task attached, then shows the empty view at once without waiting for the
	 * service. Always returns true.
	 */
	boolean clearAllTasks(){
		Intent intent = new Intent(this, NengApkDownloadService.class);
		intent.setAction("apk_download_action");
		Bundle b = new Bundle();
		String notificationText = String.valueOf(System.currentTimeMillis());
		b.putInt("notificationId", Integer.parseInt(notificationText.substring(6, notificationText.length())));
		b.putInt("ops", 3);
		intent.putExtras(b);
		this.startService(intent);
		showEmptyView();
		return true;
	}

	/**
	 * Builds the same intent as pauseTask but puts no ops value in it.
	 */
	boolean startTask(String appsPackage){
		ResumeDownloadTaskVO task = findTaskByPackage(appsPackage);
		boolean found;
		if(task != null){
			Intent intent = new Intent(this, NengApkDownloadService.class);
			intent.setAction("apk_download_action");
			Bundle b = new Bundle();
			String notificationText = String.valueOf(System.currentTimeMillis());
			b.putInt("notificationId", Integer.parseInt(notificationText.substring(6, notificationText.length())));
			b.putParcelable("AppVO", task);
			intent.putExtras(b);
			this.startService(intent);
			found = true;
		}else{
			found = false;
		}
		return found;
	}
	
	public Handler refreshHandler = new RefreshHandler(this);
	
	public final void refreshAvatar(){
		ImageView userPhotoView = (ImageView)headerLayout.findViewById(R.id.avatarview);
		  if(photoBitmap != null){
			  userPhotoView.setImageBitmap(photoBitmap);
	        }
	}
	
	@Override
	public void onDestroy(){
		// Releases the receiver registered in onCreate and closes the database helper. Nulling the
		// fields keeps the closed helper from being reached again.
		unregisterReceiver(stateReceiver);
		if(downloadStore != null){
			downloadStore.close();
			downloadStore = null;
		}
		taskLoader = null;
		super.onDestroy();
	}
	private String photoUrl;
	private TextView usernameView;
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		headerLayout.setVisibility(View.VISIBLE);
		// The saved photo URL is loaded on a background thread only when it is non-blank.
		photoUrl = prefs.getString("userphoto", (String) null);
		if(photoUrl != null && !"".equals(photoUrl.trim())){
	  		AppIconLoadThread2 loadThread = new AppIconLoadThread2(this, photoUrl);
	  		loadThread.start();
	  	}
		
		
		//设置标题
		titleView = (MarqueeTextView)headerLayout.findViewById(R.id.titleTextView);
		// The request thread starts only when AppUrls.email is null or empty.
		if(AppUrls.email == null || AppUrls.email.length() == 0){
			ServiceRequestThread2 requestThread = new ServiceRequestThread2(this);
			requestThread.start();		
		}
		
		
		// Each header action is bound only when its view exists in the header layout.
		ImageView actionImageViewStudent = (ImageView)headerLayout.findViewById(R.id.actionImageView1);
		if(actionImageViewStudent != null){
			actionImageViewStudent.setOnClickListener(new SearchClickListener4(this));
		}
		ImageView actionImageViewRefresh = (ImageView)headerLayout.findViewById(R.id.actionImageView2);
		if(actionImageViewRefresh != null){
			actionImageViewRefresh.setOnClickListener(new RetryClickListener(this));
		}
		
		ImageView actionImageViewQr = (ImageView)headerLayout.findViewById(R.id.actionImageView3);
		if(actionImageViewQr != null){
			actionImageViewQr.setOnClickListener(new ScanClickListener(this));
		}
		
		ImageView actionImageViewClose = (ImageView)headerLayout.findViewById(R.id.actionImageView4);
		if(actionImageViewClose != null){
			actionImageViewClose.setOnClickListener(new NoOpClickListener6(this));
		}
		ImageView cloudView = (ImageView)headerLayout.findViewById(R.id.actionImageView5);
		if(cloudView != null){
			cloudView.setOnClickListener(new NoOpClickListener8(this));
		}

		usernameView = (TextView)headerLayout.findViewById(R.id.bottomarea_username_id);
		String un = prefs.getString("username", (String) null);
		if(un != null && !"".equals(un.trim())){
			usernameView.setText(un);
		}
		// Unlike the action buttons, this view is not null-checked, so the header layout must
		// contain it.
		ImageView userPhotoView = (ImageView)headerLayout.findViewById(R.id.avatarview);
		userPhotoView.setOnClickListener(new OpenUserInfoClickListener3(this));
	}

}
