/*
 * Runs the account backup screen, a two-page ViewFlow whose first page is the account backup panel
 * and whose second page is a list of apps grouped by user key. onCreate must run first, since it
 * sets the inflater, the USERINFO preferences and the pages that every dialog and list method
 * relies on. Dialogs choose backup or restore, an account, a backup file, and then show progress
 * and a result count. Worker-side code hands results back through handler, which takes progress
 * messages from sendProgress and runnables posted by the icon, delete and sync methods. Cached
 * icons and the user photo are recycled in onDestroy.
 */
package com.mobile.neng.apps.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.R;
import com.mobile.neng.apps.components.CommonIconImageView;
import com.mobile.neng.apps.components.TitleBar;
import com.mobile.neng.apps.components.ViewFlow;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.util.AppInfoUtil;
import com.mobile.neng.apps.util.DateUtil;
import com.mobile.neng.apps.util.Logger;
import com.mobile.neng.apps.util.prefs.PreferenceHelper;
import com.mobile.neng.apps.vo.BackupCommonVO;
import com.mobile.neng.apps.vo.SocialFriendAppsSyncVO;
import com.mobile.neng.apps.vo.UserAppsSync;

import java.io.File;
import java.lang.ref.SoftReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 
 *         用户备份主界面Activity
 * 
 */
public class AccountBackupActivity extends BaseActivity {
	/**
	 * Tab labels given to titleBar, meaning "Account backup" and "My app library".
	 */
	private String[] tabTitles = { "帐户备份", "我的应用库" };
	/**
	 * Page the ViewFlow opens on, read from the "viewIndex" extra. Page 0 is userInfoView and page
	 * 1 is appsListView, in the order onCreate adds them.
	 */
	private int initialIndex = 0;
	private ScrollView userInfoView = null;
	AccountBackupAdapter appsAdapter;
	private ViewFlow viewFlow;
	private PreferenceHelper userInfoPrefs;
	TitleBar titleBar;
	ListView appsListView;
	String userPhotoUrl;
	ProgressBar progressBar;
	TextView progressText;
	TextView progressPercent;
	/**
	 * Maps a type key ("1" SMS, "2" contacts, "3" call log, "4" bookmarks) to a "time,count"
	 * string, which updateLastBackupInfo shows.
	 */
	Map<String, String> lastBackupInfo;
	AlertDialog choiceDialog;
	AlertDialog accountDialog;
	AlertDialog fileDialog;
	/**
	 * Rows of accountAdapter. checkBackupItem clears every other row when one is checked, and
	 * initAccountList checks row 0.
	 */
	List<BackupCommonVO> backupList;
	/**
	 * Replaced by each showAppPopup call.
	 */
	PopupWindow popupWindow;
	PreferenceHelper accountPrefs;
	/**
	 * False while a backup or restore moves its data, true once the transfer is over; the progress
	 * threads stop their ticking when it turns true.
	 */
	boolean backupFinished;
	AlertDialog progressDialog;
	private LinearLayout progressLayout;
	/**
	 * Set to -1 while the activity is stopped or destroyed. onStop parks the value in savedIndex
	 * and onResume restores it.
	 */
	int activeIndex = -1;
	private int savedIndex = -1;
	LinearLayout listContainer;
	/**
	 * Each of these records the type passed to a dialog: progressType by showProgressDialog,
	 * accountBackupType by showAccountDialog, fileType by showFileDialog and choiceType by
	 * showChoiceDialog.
	 */
	int progressType = 0;
	int accountBackupType = 0;
	int fileType = 0;
	/**
	 * Reset to 0 by showChoiceDialog and showFileDialog, matching the choice dialog's preselected
	 * item 0.
	 */
	int checkedItem = 0;
	int choiceType = 0;
	/**
	 * Package whose saved APK onDeleteResult removes after a successful delete. It is set back to
	 * null afterwards so that a later delete does not touch the file again.
	 */
	String apkPackage;
	boolean firstLoad = true;
	/**
	 * Static, so the value outlives this instance. It stays "4" unless onCreate matches a known
	 * screen height: 960 gives "5", and 1024, 1184 or 1280 give "6".
	 */
	static String screenType = "4";

	/** Items counted for the backup now running (SMS, contacts, call log or bookmarks). */
	int backupCount = 0;
	/**
	 * Held softly so the system can reclaim the photo under memory pressure. In that case
	 * getUserPhoto returns null.
	 */
	SoftReference<Bitmap> userPhotoRef;

	/**
	 * Returns null both when no photo was ever set and when the soft reference has been cleared,
	 * so every caller has to accept null.
	 */
	public final Bitmap getUserPhoto() {
		if (userPhotoRef == null) {
			return null;
		} else {
			return userPhotoRef.get();
		}

	}

	/**
	 * Each call wraps the bitmap in a new soft reference. Passing null leaves a reference whose
	 * get returns null.
	 */
	public final void setUserPhoto(Bitmap bitmap) {
		userPhotoRef = new SoftReference<Bitmap>(bitmap);
	}

	LayoutInflater inflater;

	ListView accountListView;
	BackupListAdapter accountAdapter;

	/** While set, showing the apps screen builds a fresh adapter for the list. */
	boolean isFirstVisit = true;

	/**
	 * Created during construction, so its messages and posted runnables run on the main thread.
	 * sendProgress, loadLocalIcon, loadRemoteIcon, onDeleteResult and onSyncResult all route their
	 * UI work through it.
	 */
	Handler handler = new AccountBackupProgressHandler(this);

	private ViewFlow.OnScreenChangeListener screenChangeListener = new AccountBackupScreenListener(this);

	Vector<String> userKeys = new Vector<String>();
	/**
	 * App rows per user key. showAppPopup compares a key with AppUrls.userId to decide whether
	 * sharing is offered. onDestroy recycles every icon held here.
	 */
	Map<String, List<UserAppsSync>> userAppsMap = new HashMap<String, List<UserAppsSync>>();
	Map<String, SocialFriendAppsSyncVO> friendSyncMap = new HashMap<String, SocialFriendAppsSyncVO>();

	private Handler appsHandler = new AccountBackupGradeHandler(this);

	int pageNo = 1;
	/** Number of backup records the server reports. */
	int total = 0;
	/** 1 while a loading row follows the records (always before the first page). */
	int footerCount = 1;
	/** Set when the first page came back without records. */
	boolean noData = false;

	/** Icon loading runs only while set; a fling clears it. */
	boolean loadIcons = true;
	/** False while a page of records is being fetched. */
	boolean canLoad = true;
	/** False while a BackupIconLoader runs. */
	boolean canLoadIcons = true;
	boolean syncRequested = false;

	/**
	 * These static helpers flip activity state for callers that only hold a reference to the
	 * activity.
	 */
	static void clearFirstVisit(AccountBackupActivity activity) {
		activity.isFirstVisit = false;
	}

	static void markSyncRequested(AccountBackupActivity activity) {
		activity.syncRequested = true;
	}

	static void clearFirstLoad(AccountBackupActivity activity) {
		activity.firstLoad = false;
	}

	/**
	 * Packs progress and total into a Bundle under the keys "progress" and "total", with what as
	 * the message code. A worker thread can call it, because the message is handled on the
	 * handler's thread.
	 */
	static void sendProgress(AccountBackupActivity activity, int progress,
			int total, int what) {
		Message message = activity.handler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putInt("progress", progress);
		bundle.putInt("total", total);
		message.setData(bundle);
		message.what = what;
		activity.handler.sendMessage(message);
	}

	/**
	 * Picks the popup by app state. State -1 gets the local-apps layout with only an install
	 * action. Any other state gets the hide toggle, detail and download actions, and state 2
	 * relabels the toggle as "show". Delete is always wired, and share only when listKey equals
	 * AppUrls.userId.
	 */
	static void showAppPopup(AccountBackupActivity activity, View anchor,
			UserAppsSync sync, String key, int position, String listKey) {
		LinearLayout popupLayout;
		if (sync.getAppsState().intValue() == -1) {
			popupLayout = (LinearLayout) activity.inflater.inflate(R.layout.my_social_own_local_apps_popwindow,
					null);
			((TextView) popupLayout.findViewById(R.id.app_install))
					.setOnClickListener(new InstallBackupClickListener(activity,
							sync));
		} else {
			popupLayout = (LinearLayout) activity.inflater.inflate(R.layout.my_social_own_apps_popwindow,
					null);
			TextView toggleView = (TextView) popupLayout
					.findViewById(R.id.app_hidden);
			if (sync.getAppsState().intValue() == 2) {
				toggleView.setText("  显示  ");
			}
			toggleView.setOnClickListener(new AccountAppBackupClickListener(
					activity, sync, key, position));
			((TextView) popupLayout.findViewById(R.id.app_detail))
					.setOnClickListener(new AccountAppDetailsClickListener(activity,
							sync));
			((TextView) popupLayout.findViewById(R.id.app_install))
					.setOnClickListener(new AccountAppDownloadClickListener(
							activity, sync));
		}
		TextView shareView = (TextView) popupLayout.findViewById(R.id.app_open);
		if (listKey.equals(AppUrls.userId)) {
			shareView.setOnClickListener(new AccountAppShareClickListener(activity,
					sync));
		}
		((TextView) popupLayout.findViewById(R.id.app_delete))
				.setOnClickListener(new SyncAppClickListener(activity, sync,
						key, position));
		// Measuring with spec 0 (UNSPECIFIED) gives the popup its natural height before it is
		// shown, which the placement test below needs.
		popupLayout.measure(View.MeasureSpec.makeMeasureSpec(0, 0),
				View.MeasureSpec.makeMeasureSpec(0, 0));
		int[] listLocation = new int[2];
		activity.appsListView.getLocationInWindow(listLocation);
		int anchorHeight = anchor.getMeasuredHeight();
		int anchorWidth = anchor.getMeasuredWidth();
		int[] anchorLocation = new int[2];
		anchor.getLocationInWindow(anchorLocation);
		// The anchor rectangle is expressed relative to the list's top. With the list at window
		// y=200 and an anchor at y=500 that is 80 tall, top is 300 and bottom is 380.
		Rect anchorRect = new Rect(anchorLocation[0], anchorLocation[1]
				- listLocation[1], anchorWidth + anchorLocation[0],
				anchorHeight + (anchorLocation[1] - listLocation[1]));
		int popupHeight = popupLayout.getMeasuredHeight();
		int popupY;
		// Show the popup below the item when it fits, otherwise above it
		if (activity.appsListView.getMeasuredHeight() >= anchorRect.bottom
				+ popupHeight) {
			popupLayout.setBackgroundResource(R.drawable.popwindow_background);
			// Example: with a list 800 tall and a popup 300 tall, 380+300=680 fits, so popupY is
			// 200+380=580, just under the item.
			popupY = listLocation[1] + anchorRect.bottom;
		} else {
			popupLayout.setBackgroundResource(R.drawable.popwindow_background_up);
			// Example: with a popup 500 tall, 380+500 exceeds 800, so popupY is 200+(300-500)=0
			// and the popup ends at the item's top.
			popupY = listLocation[1] + (anchorRect.top - popupHeight);
		}
		// -2 is WRAP_CONTENT for both sizes. Focusable true lets the popup take key events, and
		// the empty BitmapDrawable background lets outside touches and the back key dismiss it.
		activity.popupWindow = new PopupWindow(popupLayout, -2, -2, true);
		activity.popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Gravity 0 means the coordinates are plain window offsets. x is centerX minus the full
		// anchor width, i.e. half an anchor width left of the anchor's left edge.
		activity.popupWindow.showAtLocation(activity.appsListView, 0,
				anchorRect.centerX() - anchor.getMeasuredWidth(), popupY);
		activity.popupWindow.update();
	}

	/**
	 * Expects time in "yyyy-MM-dd HH:mm:ss" form. Day and weekday come from DateUtil. On a
	 * ParseException the date line is left unset while the day and weekday are already filled.
	 */
	static void showBackupDate(AccountBackupActivity activity, View view,
			String time) {
		TextView dayView = (TextView) view.findViewById(R.id.app_boutique_flow_list_title_item_year);
		TextView weekView = (TextView) view.findViewById(R.id.app_boutique_flow_list_title_item_week);
		TextView dateView = (TextView) view.findViewById(R.id.app_boutique_flow_list_title_item_month_day);
		dayView.setText(DateUtil.getDatePart(time, DateUtil.DAY) + "");
		weekView.setText(DateUtil.getChineseWeekday(DateUtil.getDatePart(time,
				DateUtil.WEEKDAY)) + "");
		String year = DateUtil.getDatePart(time, DateUtil.YEAR) + "";
		// Keeps the digits after the first two, so a four-digit year becomes its last two digits.
		// A year shorter than two characters would throw.
		String shortYear = year.substring(2, year.length());
		String monthYear = String.format(
				activity.context.getString(R.string.month_year_format),
				Integer.valueOf(DateUtil.getDatePart(time, DateUtil.MONTH)),
				shortYear);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date date = format.parse(time);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			// AM_PM 0 is the morning, shown as 上午, and anything else is 下午. HOUR is the 12-hour
			// value 0 to 11, so 14:05:09 shows as 下午 2:05:09 and noon shows as 0.
			String amPm = calendar.get(Calendar.AM_PM) == 0 ? "上午" : "下午";
			// Pads to two digits, so 5 becomes "05". The seconds below are padded the same way.
			String minute = calendar.get(Calendar.MINUTE) >= 10 ? String
					.valueOf(calendar.get(Calendar.MINUTE)) : "0"
					+ calendar.get(Calendar.MINUTE);
			String second = calendar.get(Calendar.SECOND) >= 10 ? String
					.valueOf(calendar.get(Calendar.SECOND)) : "0"
					+ calendar.get(Calendar.SECOND);
			dateView.setText(monthYear + "   " + amPm + " "
					+ calendar.get(Calendar.HOUR) + ":" + minute + ":"
					+ second);
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Needs a non-empty backupList, since get(0) throws on an empty one, and the listContainer
	 * built by showFileDialog. It swaps the container's loading text for the new list, and row 0
	 * starts checked to match checkedItem 0.
	 */
	static void initAccountList(AccountBackupActivity activity) {
		activity.backupList.get(0).setIsChecked(1);
		activity.accountListView = new ListView(activity);
		activity.accountListView.setLayoutParams(new ViewGroup.LayoutParams(
				-1, -1));
		// A cache color hint of 0 is transparent, which keeps the list from flashing a solid color
		// while it scrolls.
		activity.accountListView.setCacheColorHint(0);
		activity.accountListView.setFastScrollEnabled(false);
		activity.accountListView.setDivider(activity.getResources()
				.getDrawable(R.drawable.line));
		activity.accountListView.setLongClickable(false);
		activity.accountAdapter = new BackupListAdapter(activity);
		activity.accountListView.setAdapter(activity.accountAdapter);
		activity.listContainer.removeAllViews();
		activity.listContainer.addView(activity.accountListView);
	}

	/**
	 * Does nothing while a choice dialog is showing, so repeated taps do not stack dialogs. Types
	 * 1 to 4 are SMS, contacts, call log and bookmarks, with item 0 for backup and item 1 for
	 * restore. Any other type leaves the title and both items null.
	 */
	public final void showChoiceDialog(int type) {
		if (choiceDialog == null || !choiceDialog.isShowing()) {
			checkedItem = 0;
			choiceType = type;
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			String[] items = new String[2];
			String title = null;
			switch (type) {
			case 1:
				items[0] = "短信备份";
				items[1] = "短信还原";
				title = "短信";
				break;
			case 2:
				items[0] = "联系人备份";
				items[1] = "联系人还原";
				title = "联系人";
				break;
			case 3:
				items[0] = "通话记录备份";
				items[1] = "通话记录还原";
				title = "通话记录";
				break;
			case 4:
				items[0] = "浏览器书签备份";
				items[1] = "浏览器书签还原";
				title = "浏览器书签";
				break;
			default:
				break;
			}
			builder.setTitle(title);
			builder.setSingleChoiceItems(items, 0,
					new AccountBackupChoiceListener(this))
					.setPositiveButton("确定", new AccountBackupConfirmListener(this))
					.setNegativeButton("取消", new AccountBackupDismissListener(this));
			choiceDialog = builder.create();
			choiceDialog.setOnKeyListener(new AccountBackupKeyListener(this));
			choiceDialog.show();
		}
	}

	/**
	 * Odd types report a backup and even types a restore: 1/2 SMS, 3/4 call log, 5/6 contacts, 7/8
	 * bookmarks. This numbering differs from showChoiceDialog. Type 5 with count 12 shows
	 * 已成功备份12个联系人. An unknown type gives a dialog with a null title and message. Both buttons only
	 * dismiss.
	 */
	public final void showResultDialog(int type, int count) {
		String message;
		String title;
		switch (type) {
		case 1:
			title = "备份短信成功!.";
			message = "已成功备份" + count + "条短信";
			break;
		case 2:
			title = "恢复短信成功!.";
			message = "已成功恢复" + count + "条短信";
			break;
		case 3:
			title = "备份通话记录成功!.";
			message = "已成功备份" + count + "条通话记录";
			break;
		case 4:
			title = "恢复通话记录成功!.";
			message = "已成功恢复" + count + "条通话记录";
			break;
		case 5:
			title = "备份联系人成功!.";
			message = "已成功备份" + count + "个联系人";
			break;
		case 6:
			title = "恢复联系人成功!.";
			message = "已成功恢复" + count + "个联系人";
			break;
		case 7:
			title = "备份浏览器书签成功!.";
			message = "已成功备份" + count + "个浏览器书签";
			break;
		case 8:
			title = "恢复浏览器书签成功!.";
			message = "已成功恢复" + count + "个浏览器书签";
			break;
		default:
			message = null;
			title = null;
			break;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton("确认", null);
		builder.setNegativeButton("取消", null);
		AlertDialog dialog = builder.create();
		dialog.setOnKeyListener(new AccountBackupMenuKeyListener(this));
		dialog.show();
	}

	/**
	 * Checking a row first unchecks all the others, giving single choice. Unchecking touches only
	 * that row. position must be a valid index, or get throws. The adapter is refreshed either
	 * way.
	 */
	public final void checkBackupItem(int position, boolean checked) {
		if (checked) {
			for (int i = 0; i < backupList.size(); i++) {
				if (i != position) {
					backupList.get(i).setIsChecked(0);
				}
			}
		}
		BackupCommonVO vo = backupList.get(position);
		if (vo != null) {
			if (checked) {
				vo.setIsChecked(1);
			} else {
				vo.setIsChecked(0);
			}
		}
		accountAdapter.notifyDataSetChanged();
	}

	/**
	 * Blocks on the package scan and the pacing sleep, so it belongs off the main thread, and the
	 * icon reaches the UI through handler. The installed, non-system package with the same name is
	 * searched first, then the APK saved as <package>.apk under the apkback folder.
	 */
	public final void loadLocalIcon(UserAppsSync sync) {
		long startTime = System.currentTimeMillis();
		String appsPackage = sync.getAppsPackage();
		List<PackageInfo> userPackages = new ArrayList<PackageInfo>();
		List<PackageInfo> installedPackages = context.getPackageManager()
				.getInstalledPackages(0);
		for (int i = 0; i < installedPackages.size(); i++) {
			PackageInfo pInfo = installedPackages.get(i);
			// Masking with FLAG_SYSTEM yields 0 for apps the user installed, so only those are
			// kept.
			if ((pInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
				userPackages.add(pInfo);
			}
		}
		Bitmap icon = null;
		for (PackageInfo pInfo : userPackages) {
			if (appsPackage.equals(pInfo.packageName)) {
				Drawable iconDrawable = pInfo.applicationInfo
						.loadIcon(context.getPackageManager());
				// A drawable that is not a BitmapDrawable is drawn onto an ARGB_8888 bitmap of its
				// intrinsic size. A drawable without a positive intrinsic size yields no icon from
				// this step.
				if (iconDrawable instanceof BitmapDrawable) {
					icon = ((BitmapDrawable) iconDrawable).getBitmap();
				} else if (iconDrawable != null
						&& iconDrawable.getIntrinsicWidth() > 0
						&& iconDrawable.getIntrinsicHeight() > 0) {
					icon = Bitmap.createBitmap(iconDrawable.getIntrinsicWidth(),
							iconDrawable.getIntrinsicHeight(),
							Bitmap.Config.ARGB_8888);
					Canvas canvas = new Canvas(icon);
					iconDrawable.setBounds(0, 0, canvas.getWidth(),
							canvas.getHeight());
					iconDrawable.draw(canvas);
				}
				break;
			}
		}
		if (icon == null) {
			BitmapDrawable drawable = AppInfoUtil.getApkIcon(context,
					"/sdcard/NengApps/MyNeng_Temp/apkback" + File.separator
							+ sync.getAppsPackage() + ".apk");
			if (drawable != null) {
				icon = drawable.getBitmap();
			}
		}
		// Keep a minimum delay between icon updates
		long elapsed = System.currentTimeMillis() - startTime;
		try {
			// Each load is stretched to at least about 100 ms. A 30 ms lookup sleeps 100 ms, a 70
			// ms lookup sleeps 50 ms, and 100 ms or more does not sleep.
			if (elapsed < 50L) {
				Thread.sleep(100L);
			} else if (elapsed < 100L) {
				Thread.sleep(50L);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// When no icon is found, sync is left unchanged and nothing is posted.
		if (icon != null) {
			sync.setIcon(icon);
			handler.post(new ShowAppIconRunnable2(this, sync));
		}
	}

	/**
	 * Fetches the bitmap for the sync's icon URL through bitmapCache. It is paced like
	 * loadLocalIcon and also blocks, then posts an update task that receives the same cache.
	 */
	public final void loadRemoteIcon(UserAppsSync sync, BitmapCache bitmapCache) {
		long startTime = System.currentTimeMillis();
		Bitmap icon = bitmapCache.fetchBitmap(sync.getAppsIcon());
		// Keep a minimum delay between icon updates
		long elapsed = System.currentTimeMillis() - startTime;
		try {
			if (elapsed < 50L) {
				Thread.sleep(100L);
			} else if (elapsed < 100L) {
				Thread.sleep(50L);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (icon != null) {
			sync.setIcon(icon);
			handler.post(new AccountIconUpdateTask(this, sync, bitmapCache));
		}
	}

	/**
	 * Here result 2 means there are no messages, as in showCallLogToast. The contact and bookmark
	 * toasts use 0 for "nothing to back up".
	 */
	public final void showSmsToast(boolean success, int result) {
		if (success) {
			Toast.makeText(this, "短信备份成功", Toast.LENGTH_SHORT).show();
		} else if (result == 2) {
			Toast.makeText(this, "无短信记录", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this, "短信备份失败", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * On success the row removal for key and position goes through handler, and the saved APK for
	 * apkPackage is deleted if present. A null or blank apkPackage skips the file step. On failure
	 * only a toast task is posted.
	 */
	public final void onDeleteResult(boolean success, String key, int position) {
		if (success) {
			handler.post(new BackupDeleteSuccessTask(this, key, position));
			if (apkPackage != null && !"".equals(apkPackage.trim())) {
				File appApk = new File("/sdcard/NengApps/MyNeng_Temp/apkback"
						+ File.separator + apkPackage + ".apk");
				if (appApk.exists()) {
					appApk.delete();
				}
				apkPackage = null;
			}
		} else {
			handler.post(new BackupDeleteFailToast(this));
		}
	}

	/**
	 * Every key must parse as an integer, or parseInt throws. A stored value without a comma makes
	 * parts[1] throw. A count of 25 reads as ",备份25条". Keys outside 1 to 4 are ignored.
	 */
	public final void updateLastBackupInfo() {
		TextView smsInfo = (TextView) userInfoView.findViewById(R.id.backup_sms_content);
		TextView callLogInfo = (TextView) userInfoView.findViewById(R.id.backup_callog_content);
		TextView contactsInfo = (TextView) userInfoView.findViewById(R.id.backup_contact_content);
		TextView bookmarkInfo = (TextView) userInfoView.findViewById(R.id.backup_bookmarks_content);
		if (lastBackupInfo != null && lastBackupInfo.size() > 0) {
			for (String key : lastBackupInfo.keySet()) {
				int type = Integer.parseInt(key);
				String info = lastBackupInfo.get(key);
				TextView target;
				switch (type) {
				case 1:
					target = smsInfo;
					break;
				case 2:
					target = contactsInfo;
					break;
				case 3:
					target = callLogInfo;
					break;
				case 4:
					target = bookmarkInfo;
					break;
				default:
					target = null;
					break;
				}
				if (target != null && info != null && !"".equals(info)) {
					// stored as "time,count"
					String[] parts = info.split(",");
					target.setText("上次备份时间" + parts[0] + ",备份" + parts[1]
							+ "条");
				}
			}
		}
	}

	/**
	 * Shows the "email" preference, with 未知 when it is missing, and the cached user photo, which
	 * may be null after reclamation.
	 */
	public final void showAccountDialog(int type) {
		accountBackupType = type;
		LinearLayout accountLayout = (LinearLayout) inflater.inflate(
				R.layout.account_backup_alert_account_choose_dialog, null);
		TextView emailView = (TextView) accountLayout.findViewById(R.id.user_email);
		((CommonIconImageView) accountLayout.findViewById(R.id.recover_icon_show))
				.setPhotoImg(getUserPhoto());
		emailView.setText(userInfoPrefs.getString("email", "未知"));
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("选择帐户创建备份");
		builder.setView(accountLayout);
		builder.setPositiveButton("确定", new AccountBackupStartListener(this))
				.setNegativeButton("取消", new AccountBackupCloseListener(this));
		accountDialog = builder.create();
		accountDialog.setOnKeyListener(new AccountBackupSearchKeyListener(this));
		accountDialog.show();
	}

	public final void showCallLogToast(boolean success, int result) {
		if (success) {
			Toast.makeText(this, "通话记录备份成功", Toast.LENGTH_SHORT).show();
		} else if (result == 2) {
			Toast.makeText(this, "无通话记录", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this, "通话记录备份失败", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * key must be present in userAppsMap and position must be in range, or this throws before
	 * anything is posted. Both outcomes reach the UI through handler.
	 */
	public final void onSyncResult(boolean success, String key, int position) {
		UserAppsSync sync = userAppsMap.get(key).get(position);
		if (success) {
			handler.post(new AppHideToggleTask(this, sync));
		} else {
			handler.post(new AppHideFailToast(this, sync));
		}
	}

	/**
	 * Type numbering here is 1 SMS, 2 call log, 3 contacts, 4 bookmarks, which differs from
	 * showChoiceDialog. A fresh listContainer showing loading text replaces the previous one, and
	 * initAccountList later fills it.
	 */
	public final void showFileDialog(int type) {
		fileType = type;
		checkedItem = 0;
		listContainer = (LinearLayout) inflater.inflate(R.layout.backup_list_item_container, null);
		((TextView) listContainer.findViewById(R.id.text))
				.setText("备份文件载入中...");
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		String title;
		switch (type) {
		case 1:
			title = "选择短信备份文件";
			break;
		case 2:
			title = "选择通话记录备份文件";
			break;
		case 3:
			title = "选择联系人备份文件";
			break;
		case 4:
			title = "选择浏览器书签备份文件";
			break;
		default:
			title = null;
			break;
		}
		builder.setTitle(title);
		builder.setView(listContainer);
		builder.setPositiveButton("确定", new AccountBackupRestoreListener(this))
				.setNegativeButton("取消", new AccountBackupCancelListener(this));
		fileDialog = builder.create();
		fileDialog.setOnKeyListener(new AccountBackupBackKeyListener(this));
		fileDialog.show();
		if (fileDialog != null) {
			// getButton returns a button only once the dialog is shown, so this has to follow
			// show. Confirm starts disabled.
			fileDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
		}
	}

	public final void showContactToast(boolean success, int result) {
		if (success) {
			Toast.makeText(this, "联系人备份成功", Toast.LENGTH_SHORT).show();
		} else if (result == 0) {
			Toast.makeText(this, "无联系人", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this, "联系人备份失败", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Keeps the bar and both text views in fields, where progress updates can reach them.
	 * setCancelable(false) stops the back key and outside touches from closing the dialog.
	 */
	public final void showProgressDialog(int type) {
		progressLayout = (LinearLayout) inflater.inflate(R.layout.account_backup_alert_dialog_layout, null);
		progressBar = (ProgressBar) progressLayout.findViewById(R.id.account_backup_progress);
		progressText = (TextView) progressLayout.findViewById(R.id.left_progress_text);
		progressPercent = (TextView) progressLayout.findViewById(R.id.right_progress_text);
		progressLayout.findViewById(R.id.recover_icon_show);
		progressType = type;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(null);
		builder.setView(progressLayout);
		progressDialog = builder.show();
		progressDialog.setCancelable(false);
		progressDialog.setOnKeyListener(new MenuKeyListener(this));
	}

	public final void showBookmarkToast(boolean success, int result) {
		if (success) {
			Toast.makeText(this, "浏览器书签备份成功", Toast.LENGTH_SHORT).show();
		} else if (result == 0) {
			Toast.makeText(this, "无浏览器书签", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this, "浏览器书签备份失败", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Preferences and the inflater are set up before anything uses them. The screen size is
	 * recorded before screenType is derived from it. The two pages are added in the order that
	 * fixes their indexes.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_backup);
		Intent intent = getIntent();
		if (intent != null) {
			initialIndex = intent.getIntExtra("viewIndex", 0);
		}

		userInfoPrefs = new PreferenceHelper(this, "USERINFO");
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		userPhotoUrl = (String) userInfoPrefs.getString("userphoto",
				(String) null);
		userInfoView = (ScrollView) inflater.inflate(
				R.layout.account_backup_info, null);
		// screenHeight 0 means the screen size has not been recorded yet.
		if (AppUrls.screenHeight == 0) {
			getApplication();
			NengApplication.recordScreenSize(this);
		}
		// Example: a height of 1184 sets "6". A height of 800 matches no case and keeps whatever
		// screenType already holds.
		switch (AppUrls.screenHeight) {
		case 960:
			screenType = "5";
			break;
		case 1024:
			screenType = "6";
			break;
		case 1184:
			screenType = "6";
			break;
		case 1280:
			screenType = "6";
			break;
		default:
			break;
		}
		viewFlow = (ViewFlow) findViewById(R.id.base_pager);
		viewFlow.setCurrentScreen(initialIndex);
		viewFlow.setBackgroundColor(0xFF000000);
		viewFlow.setOnScreenChangeListener(screenChangeListener);
		viewFlow.addView(userInfoView);
		appsListView = new ListView(this);

		// Transparent cache hint, white background and zero divider height. Rows draw their own
		// separation.
		appsListView.setCacheColorHint(0x00000000);
		appsListView.setBackgroundColor(0xFFFFFFFF);
		appsListView.setDividerHeight(0);
		viewFlow.addView(appsListView);

		appsListView.setOnScrollListener(new AccountBackupScrollListener(this));
		titleBar = (TitleBar) findViewById(R.id.base_titlebar);
		// Selector 0 starts the title bar on the first tab, and setViewFlow links the tabs to the
		// pages.
		titleBar.setSelector(0);
		titleBar.setTitles(tabTitles);
		titleBar.setViewFlow(viewFlow);

		// Each of the four tab views gets the selector background and its own click listener.
		LinearLayout tab1 = (LinearLayout) findViewById(R.id.top_tab1);
		tab1.setBackgroundResource(R.drawable.titlebar_selector);
		tab1.setClickable(true);
		tab1.setFocusable(true);
		tab1.setOnClickListener(new AccountBackupTab1ClickListener(this));

		LinearLayout tab2 = (LinearLayout) findViewById(R.id.top_tab2);
		tab2.setBackgroundResource(R.drawable.titlebar_selector);
		tab2.setClickable(true);
		tab2.setFocusable(true);
		tab2.setOnClickListener(new AccountBackupTab2ClickListener(this));

		LinearLayout tab3 = (LinearLayout) findViewById(R.id.top_tab3);
		tab3.setBackgroundResource(R.drawable.titlebar_selector);
		tab3.setClickable(true);
		tab3.setFocusable(true);
		tab3.setOnClickListener(new AccountBackupTab3ClickListener(this));

		LinearLayout tab4 = (LinearLayout) findViewById(R.id.top_tab4);
		tab4.setBackgroundResource(R.drawable.titlebar_selector);
		tab4.setClickable(true);
		tab4.setFocusable(true);
		tab4.setOnClickListener(new AccountBackupTab4ClickListener(this));

	}

	@Override
	public void onDestroy() {
		// Marks the activity inactive before any bitmaps are released.
		activeIndex = -1;
		// Every cached app icon is recycled. The map is emptied and dropped only when neither the
		// page loader nor the icon loader is running (canLoad and canLoadIcons both set).
		if (userAppsMap != null && userAppsMap.size() > 0) {
			for (Iterator<String> iterator = userAppsMap.keySet().iterator(); iterator
					.hasNext();) {
				List<UserAppsSync> appsList = userAppsMap.get(iterator.next());
				if (appsList != null && appsList.size() > 0) {
					for (Iterator<UserAppsSync> iterator2 = appsList.iterator(); iterator2
							.hasNext();) {
						UserAppsSync userAppsSync = iterator2.next();
						if (userAppsSync.getIcon() != null
								&& !userAppsSync.getIcon().isRecycled()) {
							Logger.debug("appsList recycle.............");
							userAppsSync.getIcon().recycle();
						}
					}
				}
			}
			if (canLoadIcons && canLoad) {
				userAppsMap.clear();
				userAppsMap = null;
			}
		}
		// The photo is recycled only if the soft reference still holds it, and the reference is
		// then dropped so getUserPhoto returns null.
		Bitmap userPhoto = getUserPhoto();
		if (userPhoto != null && !userPhoto.isRecycled()) {
			Logger.debug("userPhoto recycle.............");
			userPhoto.recycle();
			userPhotoRef = null;
		}

		super.onDestroy();
	}

	@Override
	public void onResume() {
		// Restores the index onStop saved, but only when nothing newer is active. For example,
		// active 1 becomes saved 1 at stop, and resume returns it to active 1 while saved goes
		// back to -1.
		if (activeIndex == -1 && savedIndex != -1) {
			activeIndex = savedIndex;
			savedIndex = -1;
		}
		super.onResume();
	}

	@Override
	protected void onStop() {
		// Parks the current index and marks the activity inactive until onResume.
		savedIndex = activeIndex;
		activeIndex = -1;
		super.onStop();
	}

}
