/*
 * Shows a list of friends and the apps they use, held in friendApps and drawn by
 * RegistAppSyncAdapter, with a sync button and a scroll listener set up in onCreate. Icons are
 * fetched through a BitmapCache by the caller of loadFriendIcon or loadAppIcon, stored on the
 * value object, then handed to a FriendIconLoader or AppIconLoader posted through handler.
 * onCreate also picks a static icon size level from the screen height. While exitFlag is 0, the
 * back key shows a finish dialog instead of leaving.
 */
package com.mobile.neng.apps.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.R;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.config.DialogFactory;
import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.util.DateUtil;
import com.mobile.neng.apps.vo.SocialFriendAppsSyncVO;
import com.mobile.neng.apps.vo.UserAppsSync;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**同步已注册的应用
 * 
 * */
public class RegistAppSyncActivity extends Activity {
	/**
	 * Static, so it is shared by every instance; launch resets it to 0, and onKeyDown shows the
	 * finish dialog only while it is 0.
	 */
	private static int exitFlag= 0; // 退出标志

	Context context=RegistAppSyncActivity.this;
	boolean isVisible=false;
	LayoutInflater inflater;
	private  Button syncButton;
	ListView listView;
	RegistAppSyncAdapter adapter;
	
	private int pendingIndex=-1;
	private int pendingPosition=-1;
	
	int currentPage = 1;
	/** Number of friends with shared apps, from the first loaded page. */
	int totalCount = 0;
	int pageIndex = 1;
	boolean hasMore = true;
	boolean canLoad = true;
	boolean autoRefresh = true;
	boolean loadingDone=false;

	/**默认图标*/
	Bitmap defaultIcon;
	
	ArrayList<SocialFriendAppsSyncVO> friendApps=new ArrayList<SocialFriendAppsSyncVO>();
	
	/**
	 * Static and only ever raised by the switch in onCreate: a screen height of 960 gives "5", and
	 * 1024, 1184 or 1280 give "6". Any other height leaves whatever an earlier instance set, and
	 * "4" only if none has set it.
	 */
	static String iconSizeLevel = "4";
	
	/**
	 * Both icon loaders post their loader object through this handler once the bitmap has been
	 * stored on the value object.
	 */
	Handler handler =new RegistSyncMessageHandler(this);
	
	
	/**
	 * Resets exitFlag so the back-key dialog works again, then finishes the calling activity so it
	 * is not left behind this one.
	 */
	public static void launch(Activity from){
		exitFlag = 0;
		from.startActivity(new Intent(from, RegistAppSyncActivity.class));
		from.finish();
	}

	/** 填写同步条目的日期、星期、时间和用户名 */
	static void fillSyncItem(RegistAppSyncActivity activity, View view, String time, String userName) {
		TextView dayView = (TextView) view.findViewById(R.id.app_boutique_flow_list_title_item_year);
		TextView weekView = (TextView) view.findViewById(R.id.app_boutique_flow_list_title_item_week);
		TextView timeView = (TextView) view.findViewById(R.id.app_boutique_flow_list_title_item_month_day);
		TextView nameView = (TextView) view.findViewById(R.id.user_name);
		dayView.setText(String.valueOf(DateUtil.getDatePart(time, DateUtil.DAY)));
		weekView.setText(String.valueOf(DateUtil.getChineseWeekday(DateUtil.getDatePart(time, DateUtil.WEEKDAY))));
		nameView.setText(userName + "正在使用的应用程序");
		String year = DateUtil.getDatePart(time, DateUtil.YEAR) + "年";
		String shortYear = year.substring(2, year.length());
		String date = String.format(activity.context.getString(R.string.month_year_format),
				Integer.valueOf(DateUtil.getDatePart(time, DateUtil.MONTH)), shortYear);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date parsed = format.parse(time);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(parsed);
			String amPm = calendar.get(Calendar.AM_PM) == 0 ? "上午" : "下午";
			String minute = calendar.get(Calendar.MINUTE) >= 10 ? String.valueOf(calendar.get(Calendar.MINUTE))
					: "0" + calendar.get(Calendar.MINUTE);
			String second = calendar.get(Calendar.SECOND) >= 10 ? String.valueOf(calendar.get(Calendar.SECOND))
					: "0" + calendar.get(Calendar.SECOND);
			timeView.setText(date + "   " + amPm + " " + calendar.get(Calendar.HOUR) + ":" + minute + ":" + second);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
	}

	static void markLoadingDone(RegistAppSyncActivity activity) {
		activity.loadingDone = true;
	}
	
	/**
	 * Fetches the bitmap synchronously, then sleeps so that each call lasts about 100 ms or more:
	 * a 30 ms fetch sleeps 100 ms, a 70 ms fetch sleeps 50 ms, and 100 ms or more does not sleep.
	 * When the fetch returns null, nothing is stored or posted and the item keeps its previous
	 * icon.
	 */
	public final void loadFriendIcon(SocialFriendAppsSyncVO temp,BitmapCache iconCache,int position){
		long start = System.currentTimeMillis();
		Bitmap icon=iconCache.fetchBitmap(temp.getUserIcon());
		long end = System.currentTimeMillis();
		if ((end - start) < 50) {
			try {
				Thread.sleep(100);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		} else if ((end - start) < 100) {
			try {
				Thread.sleep(50);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		if (icon != null) {
			 // file has been downloaded, set image to imageview
			temp.setIcon(icon);
			handler.post(new FriendIconLoader(this, temp, position, iconCache));
		}
	}
	
	/**
	 * Same pacing and null handling as loadFriendIcon, but the posted loader gets no list
	 * position.
	 */
	public final void loadAppIcon(UserAppsSync temp,BitmapCache iconCache){
		long start = System.currentTimeMillis();
		Bitmap icon=iconCache.fetchBitmap(temp.getAppsIcon());
		long end = System.currentTimeMillis();
		if ((end - start) < 50) {
			try {
				Thread.sleep(100);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		} else if ((end - start) < 100) {
			try {
				Thread.sleep(50);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		if (icon != null) {
			 // file has been downloaded, set image to imageview
			temp.setIcon(icon);
			handler.post(new AppIconLoader(this, temp, iconCache));
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_regist_app_sync);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		isVisible=true;
		// Decoded once per activity and recycled in onDestroy, so it must not be drawn after the
		// activity is destroyed.
		defaultIcon=BitmapFactory.decodeResource(getResources(), R.drawable.default_icon);
		listView = (ListView) this
				.findViewById(R.id.mainlist);
		
		syncButton=(Button) findViewById(R.id.synclogin_btn);
		
		adapter=new RegistAppSyncAdapter(this);
		listView.setAdapter(adapter);
		listView.setDividerHeight(0);
		listView.setBackgroundColor(Color.WHITE);
		listView.setCacheColorHint(0);

		listView.setOnScrollListener(new RegistSyncScrollListener(this));
		// screenHeight is read by the switch below, so it is recorded first while it is still 0.
		if (AppUrls.screenHeight == 0) {
			NengApplication.recordScreenSize(this);
		}
		// Only exact height matches change the level; the default branch keeps the current static
		// value.
		switch (AppUrls.screenHeight) {
		case 960:
			iconSizeLevel = "5";
			break;
		case 1024:
			iconSizeLevel = "6";
			break;
		case 1184:
			iconSizeLevel = "6";
			break;
		case 1280:
			iconSizeLevel = "6";
			break;
		default:
			break;
		}
		syncButton.setOnClickListener(new RegistSyncLoginClickListener(this));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		defaultIcon.recycle();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Skips super.onKeyDown, so the back press goes no further and leaving is left to the
		// finish dialog.
		if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && exitFlag == 0) {
			( DialogFactory.createFinishDialog(this)).show();                    
            return false;
	    } else {
		    return super.onKeyDown(keyCode, event);
	    }
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		 // Paired with MobclickAgent.onResume in onResume so the analytics session spans the time
		 // the screen is in front.
		 com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		isVisible=true;
		 com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	protected void onStop() {
		// isVisible is true from onCreate and each onResume until onStop clears it here.
		isVisible=false;
		super.onStop();
	}
}
