package com.mobile.neng.apps.sync;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import com.mobile.neng.apps.Device;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** The phone for the my-apps tests: installed apps, a signed-in start, the services the app starts, waiting for its threads. */
final class SyncPhone extends Device {

	private SyncPhone() {
	}

	/** An app the user installed (not a system app), signed, with its label and version. */
	static void install(String pkg, String label, int versionCode) {
		PackageInfo p = new PackageInfo();
		p.packageName = pkg;
		p.versionCode = versionCode;
		p.versionName = versionCode + ".0";
		p.signatures = new Signature[] { new Signature("c0ffee") };
		p.applicationInfo = new ApplicationInfo();
		p.applicationInfo.packageName = pkg;
		p.applicationInfo.nonLocalizedLabel = label;
		p.applicationInfo.publicSourceDir = "/data/app/" + pkg + ".apk";
		p.applicationInfo.sourceDir = p.applicationInfo.publicSourceDir;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
	}

	/** The phone's storage has room (Robolectric's has none unless told). */
	static void roomOnStorage() {
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 60000, 60000);
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 60000, 60000);
	}

	/** Runs the services the app asked the system to start since the last call (each started once, as the system does). */
	static void runStartedServices(Class<? extends Service> type) {
		Intent i;
		while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
				Robolectric.buildService(type, i).create().startCommand(0, 1);
			}
		}
	}

	/** The last service start with this action the app asked for (earlier ones are skipped), or null. */
	static Intent startedService(String action) {
		Intent found = null;
		Intent i;
		while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			if (action.equals(i.getAction())) {
				found = i;
			}
		}
		return found;
	}

	/** Every view under root (root included). */
	static List<View> views(View root) {
		List<View> all = new ArrayList<View>();
		all.add(root);
		for (int i = 0; i < all.size(); i++) {
			if (all.get(i) instanceof ViewGroup) {
				ViewGroup g = (ViewGroup) all.get(i);
				for (int c = 0; c < g.getChildCount(); c++) {
					all.add(g.getChildAt(c));
				}
			}
		}
		return all;
	}
}
