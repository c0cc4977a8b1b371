/*
 * Builds the current user's profile screen: a ViewFlow given four pages (info page, friend panel,
 * record list, friend list) and tied to a title bar, opening on the page from the "index" extra.
 * Avatar changes go through onActivityResult, where a camera shot is cropped to 150x150, written
 * as temp.jpg in the profile directory and uploaded by AvatarUploadThread2. The icon loaders block
 * their caller while fetching, then post the view update to uiHandler. onStop and onResume pass
 * the current page through stoppedIndex, onResume applies friend changes left in AppUrls, and
 * onDestroy recycles the bitmaps held.
 */
package com.mobile.neng.apps.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.R;
import com.mobile.neng.apps.components.TitleBar;
import com.mobile.neng.apps.components.UserIconView;
import com.mobile.neng.apps.components.ViewFlow;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.util.prefs.PreferenceHelper;
import com.mobile.neng.apps.vo.UserInfoVO;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;

public class CurrentUserInfoActivity extends BaseActivity {

	private ViewFlow viewFlow;

	/**
	 * Page the flow and the title bar start on, read from the "index" extra; 1 when the extra is
	 * absent.
	 */
	private int startIndex;

	UserInfoView2 infoPage;
	UserInfoPanel friendPage;
	ListView recordListView;
	ListView friendListView;

	TitleBar titleBar;
	ProgressBar progressBar;

	UserIconView userIconView;
	SoftReference<Bitmap> iconBitmapRef;

	/**
	 * Set to true just before each AvatarUploadThread2 is started from onActivityResult.
	 */
	boolean photoPending = false;
	/**
	 * Points at temp.jpg in the profile directory once set by onRestoreInstanceState or by the
	 * crop result; request 2 in onActivityResult uploads only when it is set and the file exists.
	 */
	File tempPhotoFile;

	// ==================

	// 保存当前页
	int currentIndex = -1;
	/**
	 * Holds the page while the activity is stopped: onStop copies currentIndex here and sets
	 * currentIndex to -1, and onResume copies it back only if currentIndex is still -1.
	 */
	private int stoppedIndex = -1;

	// ================
	private boolean justCreated = false;

	// ============历史纪录分页相关属性列表
	boolean canLoadRecords = true;
	/**
	 * onUserInfoLoaded clears canLoadMoreRecords. pageIndex, pageOffset, pageStart and resetPaging
	 * go back to 1, 0, 1 and true in onResume when friend changes arrive, so the record list
	 * reloads from its first page.
	 */
	boolean canLoadMoreRecords = true;
	boolean recordsFirstPage = true;
	int pageIndex = 1;
	int pageOffset = 0;
	int pageStart = 1;
	boolean resetPaging = true;
	/**
	 * keepRecords and keepFriends must both be true for onDestroy to clear and drop recordList;
	 * keepFriendList alone decides the same for friendList.
	 */
	boolean keepRecords = true;
	boolean keepFriends = true;
	boolean hasLoadedRecords = false;
	String pageSize = "20";
	ArrayList<UserInfoVO> recordList = new ArrayList<UserInfoVO>();
	int totalCount;
	CurrentUserFriendAdapter recordAdapter;
	// ============好友列表分页相关属性列表
	boolean canLoadMoreFriends = true;
	int friendPageIndex = 1;
	int friendPageStart = 1;
	int friendPageOffset = 0;
	boolean resetFriends = true;
	boolean keepFriendList = true;
	boolean friendsChanged = false;
	String friendPageSize = "20";
	ArrayList<UserInfoVO> friendList = new ArrayList<UserInfoVO>();
	CurrentUserInfoAdapter friendAdapter;
	// ==============
	AlertDialog loadingDialog = null;
	String userDataDir;
	File cameraFile;
	String photoPath;

	/**
	 * Created with the activity, so Runnables posted by the loader methods run on the thread that
	 * built it.
	 */
	Handler uiHandler = new CurrentUserInfoHandler(this);

	Handler photoHandler = new AvatarUploadHandler2(this);

	/**
	 * The user detail (screen 0) has been shown, so later visits to that screen do not load it again.
	 */
	static void onUserInfoLoaded(CurrentUserInfoActivity activity) {
		activity.canLoadMoreRecords = false;
	}

	/**
	 * The synopsis (screen 1) has been shown, so later visits to that screen do not load it again.
	 */
	static void updateSynopsis(CurrentUserInfoActivity activity) {
		activity.canLoadMoreFriends = false;
	}

	private Bitmap currentIconBitmap() {
		// Null both before any icon is loaded and after the garbage collector clears the soft
		// reference, so callers must check the result.
		return iconBitmapRef == null ? null : iconBitmapRef.get();
	}

	private ViewFlow.OnScreenChangeListener screenChangeListener = new ScreenChangeHandler(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_info_flow);
		// 得到初始切换的页编号
		Intent intent = getIntent();
		// The same value selects the starting page of the flow and the title bar selector.
		startIndex = intent.getIntExtra("index", 1);

		// 得到用户数据目录
		userDataDir = NengApplication.getInstance().getProfileDir();
		prefs = new PreferenceHelper(this, "USERINFO");
		// Screen size is recorded once, when either stored dimension is still zero.
		if (AppUrls.screenHeight == 0 || AppUrls.screenWidth == 0) {
			this.getApplication();
			NengApplication.recordScreenSize(this);
		}
		// Makes the first onResume after creation skip the friend-change handling; onResume clears
		// it at its end.
		justCreated = true;
		// 绑定viewflow
		viewFlow = (ViewFlow) findViewById(R.id.viewflow);
		viewFlow.setCurrentScreen(startIndex);
		viewFlow.setBackgroundColor(Color.BLACK);
		viewFlow.setOnScreenChangeListener(screenChangeListener);
		// 初始化用户头像
		userIconView = (UserIconView) findViewById(R.id.my_user_icon);
		// 进度条
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		// 用户名称
		TextView myUserName = (TextView) findViewById(R.id.my_user_name);
		String userName = prefs.getString("username", "");
		myUserName.setText(userName);
		// Pages are added in this order: info page, friend panel, record list, friend list.
		infoPage = new UserInfoView2(this, viewFlow);
		viewFlow.addView(infoPage);
		friendPage = new UserInfoPanel(this, viewFlow);
		viewFlow.addView(friendPage);

		// 历史纪录设置listview
		recordListView = new ListView(this);
		// A zero cache colour hint lets the list scroll over its white background without a solid
		// fill while scrolling.
		recordListView.setCacheColorHint(0);
		recordListView.setBackgroundColor(Color.WHITE);
		recordListView.setDivider(this.getResources().getDrawable(
				R.drawable.divider_color));
		recordListView.setSelector(R.drawable.list_item_bg);
		recordListView.setClickable(true);
		recordListView.setFocusable(true);
		recordListView.setFastScrollEnabled(true);
		recordListView.setDrawSelectorOnTop(true);

		viewFlow.addView(recordListView);
		recordListView.setOnItemClickListener(new UserItemClickListener(this));
		recordListView.setOnScrollListener(new UserInfoScrollListener2(this));
		// 好友列表设置listview
		friendListView = new ListView(this);
		friendListView.setCacheColorHint(0);
		friendListView.setBackgroundColor(Color.WHITE);
		friendListView.setDivider(this.getResources().getDrawable(
				R.drawable.divider_color));
		friendListView.setSelector(R.drawable.list_item_bg);
		friendListView.setClickable(true);
		friendListView.setFocusable(true);
		friendListView.setFastScrollEnabled(true);
		friendListView.setDrawSelectorOnTop(true);
		viewFlow.addView(friendListView);
		friendListView
				.setOnItemClickListener(new CurrentUserInfoItemClickListener(
						this));
		friendListView.setOnScrollListener(new UserInfoScrollListener(this));

		// 初始化标题栏
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		// The title bar is optional; without it the flow still works and only the selector, titles
		// and link are skipped.
		if (null != titleBar) {
			titleBar.setSelector(startIndex);
			titleBar.setTitles(getResources().getStringArray(
					R.array.user_info_titles));
			titleBar.setViewFlow(viewFlow);

		}
		// 设置头像上传事件
		userIconView.setOnClickListener(new AvatarPickListener2(this));
	}

	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Re-creates the temp.jpg path after a restore, because request 2 in onActivityResult only
		// uploads when tempPhotoFile is set and the file exists.
		tempPhotoFile = new File(userDataDir, "temp.jpg");
	};

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled; cancelled or failed results fall straight through to super.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				// Request 1: the camera shot in cameraFile goes to the crop action, asked for a
				// 1:1 crop scaled to 150x150 and returned in the result extras; that result comes
				// back as request 3.
				Uri uri = Uri.fromFile(cameraFile);
				Intent intent = new Intent("com.android.camera.action.CROP");
				intent.setDataAndType(uri, "image/*");
				intent.putExtra("crop", "true");
				intent.putExtra("aspectX", 1);
				intent.putExtra("aspectY", 1);
				intent.putExtra("outputX", 150);
				intent.putExtra("outputY", 150);
				intent.putExtra("return-data", true);
				startActivityForResult(intent, 3);

				break;
			case 2:
				// Request 2 expects temp.jpg to be in place already and uploads it as is.
				if (tempPhotoFile != null && tempPhotoFile.exists()) {
					photoPending = true;
					new AvatarUploadThread2(this, userDataDir + "/" + "temp.jpg")
							.start();
				}
				break;
			case 3:
				Bundle extras = data.getExtras();
				if (extras != null) {
					// With return-data set, the cropped image comes back as the "data" parcelable.
					Bitmap bitmap = (Bitmap) extras.getParcelable("data");
					FileOutputStream fileOutputStream = null;
					boolean written = false;
					try {
						tempPhotoFile = new File(userDataDir + "/"
								+ "temp.jpg");
						// Any earlier temp.jpg is removed before the new crop is written to the
						// same path.
						if (tempPhotoFile.exists()
								&& tempPhotoFile.isFile()) {
							tempPhotoFile.delete();
						}
						fileOutputStream = new FileOutputStream(tempPhotoFile);
						// JPEG at quality 100; written stays false if compress fails or anything
						// above throws, which blocks the upload below.
						written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100,
								fileOutputStream); // 把数据写入文件
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						// The stream is closed whatever happened; a failing close is ignored.
						try {
							if (fileOutputStream != null) {
								fileOutputStream.close();
							}
						} catch (IOException e) {

						}
					}
					// The upload starts only if the write succeeded and temp.jpg exists. photoPending
					// marks that an upload is in progress.
					if (written && tempPhotoFile != null && tempPhotoFile.exists()) {
						photoPending = true;
						new AvatarUploadThread2(this, userDataDir + "/"
								+ "temp.jpg").start();
					}
				}
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 加载用户头像使用的列表
	 * 
	 * @param user
	 * @param bitmapHelper
	 */
	public final void loadUserIcon(final UserInfoVO user,
			final BitmapCache bitmapHelper) {

		// Times the fetch, then pads the call: under 50 ms adds a 100 ms sleep, 50 to 99 ms adds
		// 50 ms, 100 ms or more adds nothing. A 30 ms fetch thus takes about 130 ms and a 70 ms
		// fetch about 120 ms, so each call lasts at least about 100 ms and blocks its thread
		// throughout; an interrupt only prints and continues.
		long startTime = System.currentTimeMillis();
		Bitmap bitmap = bitmapHelper.fetchBitmap(user.getIconPath());
		long endTime = System.currentTimeMillis();
		long duration = endTime - startTime;
		if (duration < 50) {
			try {
				Thread.sleep(100);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (duration < 100) {
			try {
				Thread.sleep(50);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// 显示图标
		if (bitmap != null) {
			// The photo is stored on the VO on the calling thread and only the view update is
			// posted to uiHandler; a null bitmap leaves the user unchanged and posts nothing.
			user.setUserPhoto(bitmap);
			uiHandler.post(new UserPhotoUpdater(this, user, bitmapHelper));
		}
	}

	public final void loadIconByUrl(final String topId,
			final BitmapCache bitmapHelper) {
		// Keeps the avatar only through a soft reference and posts the update; a null fetch keeps
		// the previous reference and posts nothing.
		Bitmap bitmap = bitmapHelper.fetchBitmap(topId);

		if (bitmap != null) {
			iconBitmapRef = new SoftReference<Bitmap>(bitmap);
			uiHandler
					.post(new UserIconApplyRunnable(this, topId, bitmapHelper));
		}

	}

	public final void loadFriendIcon(final UserInfoVO user,
			final BitmapCache bitmapHelper) {

		// Same pacing as loadUserIcon, at least about 100 ms per call including the fetch; the
		// update goes to UserPhotoApplyRunnable instead.
		long startTime = System.currentTimeMillis();
		Bitmap bitmap = bitmapHelper.fetchBitmap(user.getIconPath());
		long endTime = System.currentTimeMillis();
		long duration = endTime - startTime;
		if (duration < 50) {
			try {
				Thread.sleep(100);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (duration < 100) {
			try {
				Thread.sleep(50);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// 显示图标
		if (bitmap != null) {
			user.setUserPhoto(bitmap);
			uiHandler
					.post(new UserPhotoApplyRunnable(this, user, bitmapHelper));
		}
	}

	@Override
	public void onDestroy() {
		// Marks no page as current before tearing down.
		currentIndex = -1;
		// Every loaded record photo is recycled, but the list itself is cleared and dropped only
		// when keepRecords and keepFriends are both true.
		if (recordList != null && recordList.size() > 0) {
			for (UserInfoVO user : recordList) {
				if (user.getUserPhoto() != null
						&& !user.getUserPhoto().isRecycled()) {
					user.getUserPhoto().recycle();
				}
			}
			if (keepRecords && keepFriends) {
				recordList.clear();
				recordList = null;
			}
		}
		// Friend photos are recycled the same way; keepFriendList alone decides whether the list
		// is cleared and dropped.
		if (friendList != null && friendList.size() > 0) {
			for (UserInfoVO user : friendList) {
				if (user.getUserPhoto() != null
						&& !user.getUserPhoto().isRecycled()) {
					user.getUserPhoto().recycle();
				}
			}
			if (keepFriendList) {
				friendList.clear();
				friendList = null;
			}
		}
		// The avatar is recycled only if the soft reference still holds a live bitmap, and the
		// reference is dropped only in that case.
		Bitmap iconBitmap = currentIconBitmap();
		if (iconBitmap != null && !iconBitmap.isRecycled()) {
			iconBitmap.recycle();
			iconBitmapRef = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onResume() {
		// The friend panel rebinds login status and avatar on every resume, the first one
		// included.
		if (null != friendPage) {
			friendPage.bindLoginStatus();
			friendPage.refreshAvatar();
		}
		// Restores the page saved by onStop, unless a page has been set since.
		if (currentIndex == -1 && stoppedIndex != -1) {
			currentIndex = stoppedIndex;
			stoppedIndex = -1;
		}
		// 好友返回修改的处理逻辑
		if (AppUrls.cacheMap == null) {
			AppUrls.cacheMap = new HashMap<String, String>();
		}
		// Friend changes made elsewhere arrive in AppUrls.cacheMap as user id to "0" (not a
		// friend) or "1" (friend). Other values leave the flag alone. They are applied only when
		// friendsChanged is set and this is not the first resume.
		if (AppUrls.friendsChanged && !justCreated) {
			// The flag is cleared first, so each batch of changes is applied once.
			AppUrls.friendsChanged = false;
			if (AppUrls.cacheMap != null && AppUrls.cacheMap.size() > 0) {

				if (friendListView != null && friendAdapter != null
						&& friendList != null && friendList.size() > 0) {
					// For each changed id, the first friend with that id is updated and the
					// adapter notified; ids with no loaded friend are skipped. Example: {"42":
					// "0"} marks user 42 in friendList as not a friend.
					for (String key : AppUrls.cacheMap.keySet()) {
						for (UserInfoVO user : friendList) {
							if (key.equals(user.getId())) {
								String userKey = AppUrls.cacheMap.get(key);
								if ("0".equals(userKey)) {
									user.setFriend(false);
								} else if ("1".equals(userKey)) {
									user.setFriend(true);
								}
								friendAdapter.notifyDataSetChanged();
								break;
							}
						}
					}

				}
				// The map is cleared even when no friend list is loaded, so unmatched changes are
				// not kept for later.
				AppUrls.cacheMap.clear();
				// Records are emptied and paging goes back to page 1, offset 0, start 1, so the
				// record list reloads from its first page.
				if (recordListView != null && recordAdapter != null) {
					recordList.clear();
					pageIndex = 1;
					pageOffset = 0;
					pageStart = 1;
					resetPaging = true;
					recordAdapter.notifyDataSetChanged();

				}
			}
		}
		// After the first resume, later resumes apply friend changes.
		if (justCreated) {
			justCreated = false;
		}
		super.onResume();
	}

	@Override
	protected void onStop() {
		// The page is parked in stoppedIndex, and currentIndex stays -1 until onResume restores
		// it.
		stoppedIndex = currentIndex;
		currentIndex = -1;
		super.onStop();
	}

	/**
	 * Reads a whole file into memory in 1000-byte chunks. Returns null for a null file, a file
	 * that cannot be opened, or a read error (the stream is closed first); an empty file gives an
	 * empty array.
	 */
	public static byte[] readFileBytes(File file) {

		if (file == null)
			return null;

		DataInputStream dis;
		try {
			dis = new DataInputStream(new FileInputStream(file));
		} catch (FileNotFoundException e) {
			return null;
		}

		ByteArrayOutputStream baos = new ByteArrayOutputStream(1000);
		byte[] buf = new byte[1000];
		int size;

		try {
			while ((size = dis.read(buf)) != -1) {
				baos.write(buf, 0, size);
			}
			dis.close();
			baos.close();
		} catch (IOException e) {
			try {
				dis.close();
			} catch (IOException ex) {
			}
			return null;
		}

		return baos.toByteArray();

	}

}
