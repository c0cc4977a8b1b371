/*
 * Fakes a home screen app and the running task on top, starts the main screen with the home-only
 * float ball setting on, and runs the FloatService it starts by hand. The ball view is read from
 * the service's floatView field. It must be detached while the app is on top, attach once the
 * launcher is on top, open WelcomeActivity on a tap and detach again when the app returns to the
 * top.
 */
package com.mobile.neng.apps.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.mobile.neng.apps.service.FloatService;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FloatBallTest {

	/** The phone's home screen app, and which app's screen is on top. */
	private static void launcher() {
		ResolveInfo home = new ResolveInfo();
		home.activityInfo = new ActivityInfo();
		home.activityInfo.name = "com.example.launcher.Home";
		home.activityInfo.packageName = "com.example.launcher";
		home.activityInfo.applicationInfo = new ApplicationInfo();
		home.activityInfo.applicationInfo.packageName = "com.example.launcher";
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).addCategory(Intent.CATEGORY_DEFAULT);
		// Registers the launcher as the resolve result for the HOME intent, so it answers as the
		// phone's home app.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, home);
	}

	private static void onTop(String pkg) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(pkg, pkg + ".Top");
		ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
		// The activity manager then reports one running task, whose top activity belongs to pkg.
		shadowOf(am).setTasks(Collections.singletonList(task));
	}

	@Test
	public void theBallShowsOnTheHomeScreenOnlyAndATapOpensTheApp() throws Exception {
		launcher();
		onTop(RuntimeEnvironment.getApplication().getPackageName());
		// home screen only, as chosen in the settings
		RuntimeEnvironment.getApplication().getSharedPreferences("neng_config", Context.MODE_PRIVATE).edit()
				.putBoolean("settings_is_only_home_show_float_view", true).commit();
		MainActivity main = SupportPhone.startMain(null);
		Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(FloatService.class.getName(), start.getComponent().getClassName());
		assertTrue(start.getBooleanExtra("onlyHomeShowFloatView", false));
		// Robolectric does not run started services, so FloatService is created and started from
		// the captured intent.
		ServiceController<FloatService> controller = Robolectric.buildService(FloatService.class, start).create().startCommand(0, 1);
		final View ball = ReflectionHelpers.getField(controller.get(), "floatView");
		SupportPhone.idle();
		assertFalse(ball.isAttachedToWindow());

		onTop("com.example.launcher");
		// The ball attaches after the top task changes, with no further call from the test, so the
		// test waits for it.
		assertTrue(SupportPhone.waitFor(new SupportPhone.Condition() {
			public boolean holds() {
				return ball.isAttachedToWindow();
			}
		}));

		// a tap on the ball opens the app at its launcher screen
		shadowOf(main).getNextStartedActivity();
		long now = SystemClock.uptimeMillis();
		ball.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		// A down and an up at the same point, 50 ms apart, make a tap with no drag.
		ball.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(WelcomeActivity.class.getName(), opened.getComponent().getClassName());

		onTop(RuntimeEnvironment.getApplication().getPackageName());
		assertTrue(SupportPhone.waitFor(new SupportPhone.Condition() {
			public boolean holds() {
				return !ball.isAttachedToWindow();
			}
		}));
		controller.destroy();
	}
}
