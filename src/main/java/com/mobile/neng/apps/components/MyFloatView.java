/*
 * Floating text view that lives in its own window: dragging moves the window, and releasing docks
 * it to the left or right screen edge. A touch counts as a click when it stays near the last
 * docked point or ends within CLICKTIME ms. A click brings this app to the front when another
 * package's activity is on top. Each position change writes the application's layout params and
 * calls updateViewLayout on this view.
 */
package com.mobile.neng.apps.components;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.TextView;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.R;
import com.mobile.neng.apps.util.Logger;

public class MyFloatView extends TextView {

	private Context context;
	private float mTouchStartX;
	private float mTouchStartY;
	private float x;
	private float y;
	/**
	 * Window position recorded by setOldPoint, which setLeft and setRight call after docking; drag
	 * distance is measured from this point.
	 */
	private float oldX;
	private float oldY;
	private int screenWidth = 0;
	private int screenHeight = 0;

	private boolean isLeft = true;
	private boolean isClick = false;

	public int statusBarHeight = 25;

	private WindowManager wm = (WindowManager) getContext()
			.getApplicationContext().getSystemService("window");
	private WindowManager.LayoutParams wmParams = ((NengApplication) getContext()
			.getApplicationContext()).getLayoutParams();

	private long donwTime = 0l;

	private long upTime = 0l;
	// 设置一个点击的时长范围
	private final long CLICKTIME = 280;

	public MyFloatView(Context context) {
		super(context);
		this.context = context;
		setScreenPix();
	}

	/**
	 * 打开应用程序
	 */
	private void openApp(String pkg) {
		try {
			Intent intent = new Intent();
			// Exceptions from the lookup or the launch are caught and printed, so a failed launch
			// leaves the view as it was.
			intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据移动，动态更新VIEW的坐标
	 * 
	 */
	private void updateViewPosition() {
		// 更新浮动窗口位置参数
		wmParams.x = (int) (x - mTouchStartX);
		wmParams.y = (int) (y - mTouchStartY);
		wm.updateViewLayout(this, wmParams); // 刷新显示
	}

	public boolean IsLeft() {
		return isLeft;
	}

	public int getScreenHeight() {
		return screenHeight;
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	public void onClick() {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// 获得当前运行的activity
		ComponentName cn = am.getRunningTasks(1).get(0).topActivity;

		if (!context.getPackageName().equals(cn.getPackageName())) {
			openApp(context.getPackageName());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// 获取相对屏幕的坐标，即以屏幕左上角为原点
		x = event.getRawX();
		// y is shifted up by the status bar height and by half the screen height less half the
		// view width before it feeds wmParams.y; e.g. screen height 1280, width 60, bar 25: raw y
		// 640 gives 640 - 25 - 610 = 5.
		y = event.getRawY() - statusBarHeight
				- (screenHeight / 2 - getWidth() / 2);

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mTouchStartX = event.getX();
			mTouchStartY = event.getY();
			isClick = true;
			donwTime = System.currentTimeMillis();
			break;
		case MotionEvent.ACTION_MOVE:
			// ！必须，如果你拖动view，则意味着你的点击事件已经无效
			Logger.debug("mTouchStartX:" + mTouchStartX + " x:" + x
					+ " getWidth():" + getWidth() + " x - mTouchStartX:"
					+ (x - mTouchStartX));
			// Dragging starts once the would-be window position leaves the docked point by more
			// than twice the width horizontally or one height vertically; e.g. width 60, touch 30
			// px into the view, docked at 0: raw x must pass 150.
			if (isClick
					&& (Math.abs(x - mTouchStartX - oldX) > 2 * getWidth() || Math
							.abs(y - mTouchStartY - oldY) > getHeight())) {
				isClick = false;
			}
			if (!isClick) {
				setMiddle();
				updateViewPosition();
			}
			break;
		case MotionEvent.ACTION_UP:
			upTime = System.currentTimeMillis();
			// 移动量特别小就认为点击事件发生了
			if (isClick) {
				onClick();
			} else {
				Logger.debug("click time:" + (upTime - donwTime));
				if (upTime - donwTime < CLICKTIME) {
					onClick();
				}
				// 抬起时，如果小于一半，则判断为靠左，反之靠右
				if (x + getWidth() / 2 < screenWidth / 2) {
					Logger.debug("靠左");
					setLeft();
				} else {
					Logger.debug("靠又");
					setRight();
				}
			}
			break;
		default:
			break;
		}

		return true;
	}

	public void setLeft() {
		isLeft = true;
		setBackgroundResource(R.drawable.neng_find_friends_left);
		wmParams.x = 0;
		// 更新浮动窗口位置参数 y轴保持不更新
		wm.updateViewLayout(this, wmParams); // 刷新显示
		setOldPoint(wmParams.x, wmParams.y);
	}

	public void setMiddle() {
		isLeft = false;
		setBackgroundResource(R.drawable.neng_find_friends_middle);
	}

	public void setOldPoint(int x, int y) {
		oldX = x;
		oldY = y;
	}

	public void setRight() {
		isLeft = false;
		setBackgroundResource(R.drawable.neng_find_friends_right);
		// The view's right side lands on the screen edge; y stays where the last drag left it.
		wmParams.x = screenWidth - getWidth();
		// 更新浮动窗口位置参数 y轴保持不更新
		wm.updateViewLayout(this, wmParams); // 刷新显示
		setOldPoint(wmParams.x, wmParams.y);
	}

	public void setScreenHeight(int screenHeight) {
		this.screenHeight = screenHeight;
	}

	/**
	 * Called from the constructor; setScreenWidth and setScreenHeight can override these values
	 * later.
	 */
	public void setScreenPix() {
		WindowManager windowManager = (WindowManager) context
				.getSystemService("window");
		Display display = windowManager.getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
	}

	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
	}

	public void setStatusBarHeight(int statusBarHeight) {
		this.statusBarHeight = statusBarHeight;
	}
}
