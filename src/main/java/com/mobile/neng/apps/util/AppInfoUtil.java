/*
 * Reads information about installed packages and APK files through PackageManager and turns it
 * into app value objects. getInstalledAppsInfo passes each installed package through
 * toNengAppsInfo. That method fills in name, version, package, an update marker checked against
 * AppUrls.lastTime and an MD5 of the first signing certificate. isSignatureChanged computes the
 * same MD5 again so it can be compared with the one stored on a download task. getApkIcon and
 * getApkLabel read an APK file that is not installed by reaching framework classes through
 * reflection and building a Resources object over the file; uninstallApp opens the system delete
 * screen.
 */
package com.mobile.neng.apps.util;

import org.apache.commons.codec.binary.Base64;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.vo.NengAppsInfo;
import com.mobile.neng.apps.vo.ResumeDownloadTaskVO;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 手机软件信息处理的工具类
 * 
 * 
 */
public final class AppInfoUtil {

	/**
	 * 获取手机上指定包名的程序信息，没有则返回null
	 * 
	 * @param context 当前Activity或Service对象
	 * @param packageName 指定包名
	 * @return
	 */
	public static PackageInfo getPackageInfo2(Context context, String packageName) {
		PackageInfo packageInfo = null;
		// A null or empty name returns null before any lookup. An unknown package throws
		// NameNotFoundException, and the empty catch turns that into a null return as well.
		if (packageName == null || "".equals(packageName)) {
			return packageInfo;
		}
		
		PackageManager pm = context.getPackageManager();
		
		try {
			// Flags 0 ask for basic data only, without signatures.
			packageInfo = pm.getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
		}
		
		return packageInfo;
	}

	/**
	 * 将PackageInfo对象转化为Entity对象
	 * 
	 * @param context
	 * @param packageInfo
	 * @return
	 */
	private static NengAppsInfo toNengAppsInfo(Context context, 
			PackageInfo packageInfo) {
		NengAppsInfo appsInfo
		 = new NengAppsInfo();

		String packageName = packageInfo.applicationInfo.packageName;
		int packageVersionCode = packageInfo.versionCode;

		// 应用名称
		appsInfo.setAppsName((packageInfo
				.applicationInfo.loadLabel(context.getPackageManager()) == null) ? ""
				: packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString());
		// 版本名称
		appsInfo.setVersionName((packageInfo.versionName == null) ? ""
				: packageInfo.versionName);
		appsInfo.setVersionCode(packageVersionCode);
		// 应用标识
		appsInfo.setAppsPackage(packageName);
		// 生效标识
		String sourceDir = packageInfo.applicationInfo.publicSourceDir;
		// The APK file's last-modified time is compared with AppUrls.lastTime. A file changed
		// after that time is marked 1 and any other file 2; for example, lastTime 1000 and a file
		// time of 1500 give 1.
		long updateTime = new File(sourceDir).lastModified();
		boolean updated = (updateTime > AppUrls.lastTime) ? true : false;
		appsInfo.setIsExistGetIt(updated ? 1 : 2);

		// MD5签名         
		try {
			PackageManager manager = context.getPackageManager();
			// A second lookup with GET_SIGNATURES is needed because the PackageInfo passed in may
			// have been loaded without signatures, as getInstalledAppsInfo does with flags 0.
			PackageInfo packageSignInfo = manager
					.getPackageInfo(packageInfo.packageName,
							PackageManager.GET_SIGNATURES);
			Signature[] signatures = packageSignInfo.signatures;
			String signMD5 = "";
			if (signatures != null && signatures.length > 0) {
				// toCharsString gives the certificate as hex text, which is turned back into bytes
				// and Base64-encoded. The Base64 text is then hashed, so the stored value is an
				// MD5 of that text. Only the first signature is used; if there are none, the value
				// stays the empty string.
				byte[] signatureByte = HexUtil.hexToBytes(signatures[0]
						.toCharsString());
				
				signMD5 = Md5Util.md5(new String(Base64.encodeBase64(signatureByte)));
			}
			
			appsInfo.setAppsSignMD5(signMD5);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} finally {
			// This runs after every conversion, whether it succeeded or failed, so a full scan
			// calls savePreviousUpdateTime once per package. A context that is neither an Activity
			// nor a Service skips the call, and its application must be a NengApplication for the
			// cast to hold.
			if (context instanceof Activity) {
				((NengApplication) ((Activity) context).getApplication())
						.savePreviousUpdateTime();
			} else if (context instanceof Service) {
				((NengApplication) ((Service) context).getApplication())
						.savePreviousUpdateTime();
			}
		}
		
		return appsInfo;
	}
	
	/**
	 * 获取手机中已安装的应用信息列表
	 * 
	 * @param context
	 * @return
	 */
	public static List<NengAppsInfo> getInstalledAppsInfo(Context context) {
		List<NengAppsInfo> appsList = new ArrayList<NengAppsInfo>();

		PackageManager manager = context.getPackageManager();
		List<PackageInfo> packages = manager.getInstalledPackages(0);
		for (PackageInfo packageInfo : packages) {
			// 判断是否系统应用程序
			NengAppsInfo item = toNengAppsInfo(context, packageInfo);
			// Every package is kept in the list. A system package (FLAG_SYSTEM set) is forced to
			// marker 2 whatever its file time, so only user apps can end up marked 1.
			if ((packageInfo.applicationInfo.flags 
					& ApplicationInfo.FLAG_SYSTEM) == 0) {
				appsList.add(item);
			} else if ((packageInfo.applicationInfo.flags 
					& ApplicationInfo.FLAG_SYSTEM) != 0) {
				// 系统应用程序
				item.setIsExistGetIt(2);
				appsList.add(item);
			}
		}

		return appsList;
	}
	
	/**
	 * 判断手机上对应包名的程序签名MD5的对比结果
	 * 
	 * @param context
	 * @param taskVO
	 * @return
	 */
	public static boolean isSignatureChanged(Context context, ResumeDownloadTaskVO taskVO){
		boolean result = false;
		PackageInfo packageInfo;
		try {
			// The MD5 is computed exactly as in toNengAppsInfo so the two values are comparable. A
			// package that is not installed throws, and the catch leaves the result false.
			packageInfo = context.getPackageManager().getPackageInfo(taskVO.getAppsPackage(), PackageManager.GET_SIGNATURES);
			if (packageInfo != null) {
				Signature[] signatures = packageInfo.signatures;
				if (signatures != null && signatures.length > 0) {
					byte[] signatureByte = HexUtil.hexToBytes(signatures[0].toCharsString());
					String md5 = Md5Util.md5(new String(Base64.encodeBase64(signatureByte)));
					// A change is reported only when a signature exists and its MD5 differs from
					// the stored one. A null stored value never equals the computed string, so it
					// also counts as changed.
					if (!md5.equals(taskVO.getAppsSignMD5())) {
						// 存储的签名和本地程序的签名发生了变化
						result = true;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * 从apk包里获取应用图标drawable
	 *
	 * @param context 当前Context
	 * @param path 需要解析的apk包位置
	 * @return
	 */
	public static BitmapDrawable getApkIcon(Context context, String path) {
		BitmapDrawable bd = null;
		// A missing file, or a path that does not end in .apk in any letter case, returns null
		// without parsing.
		if (!new File(path).exists() || 
				!path.toLowerCase().endsWith(".apk")){
			return bd;
		}
		Object assetMagCstr = null;
		try {
			// PackageParser is not public API, so it is loaded by name. Its String constructor and
			// the four-argument parsePackage must exist on the running platform; if they do not,
			// the exception is caught and null is returned.
			Class<?> packageParserClass = Class.forName("android.content.pm.PackageParser");
			Constructor<?> packageParserConstructor = packageParserClass.getConstructor(String.class);
			Object packageParser = packageParserConstructor.newInstance(path);
			DisplayMetrics metrics = new DisplayMetrics();
			metrics.setToDefaults();

			Method parsePackageMethod = packageParserClass
					.getDeclaredMethod("parsePackage", File.class, String.class,
							DisplayMetrics.class, int.class);
			Object packageObj = parsePackageMethod.invoke(packageParser,
					new File(path), path, metrics, 0);
			if (packageObj == null) {
				return bd;
			}
			// The parsed package object exposes its ApplicationInfo only through a field named
			// applicationInfo, which is read reflectively; a null value returns null.
			Field appInfoFld = packageObj.getClass().getDeclaredField("applicationInfo");
			if (appInfoFld.get(packageObj) == null) {
				return bd;
			}
			ApplicationInfo info = (ApplicationInfo) appInfoFld.get(packageObj);
			Class<?> assetMagCls = Class.forName("android.content.res.AssetManager");
			// A new AssetManager gets the APK added through addAssetPath, so that a Resources
			// object can read the uninstalled package's resources. That Resources object uses this
			// app's display metrics and configuration, so resources are picked for the current
			// screen.
			assetMagCstr = assetMagCls.newInstance();
			Method assetMag_addAssetPathMtd = assetMagCls.getDeclaredMethod(
					"addAssetPath", String.class);
			assetMag_addAssetPathMtd.invoke(assetMagCstr, path);
			Resources res = context.getResources();
			Constructor<Resources> resCstr = Resources.class.getConstructor(
					assetMagCstr.getClass(), res.getDisplayMetrics()
							.getClass(), res.getConfiguration().getClass());
			Resources resources = resCstr.newInstance(
					assetMagCstr, res.getDisplayMetrics(),
					res.getConfiguration());

			// An icon id of 0 means the package declares no icon, and the result stays null. A
			// drawable that is not a BitmapDrawable makes the cast throw; the catch then returns
			// null.
			if (info.icon != 0) {
				Drawable icon = resources.getDrawable(info.icon);
				bd = (BitmapDrawable) icon;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Once the AssetManager has been created, it is closed on every path, whether the
			// method returned early or failed.
			if (assetMagCstr != null) {
				((AssetManager) assetMagCstr).close();
			}
		}
		
		return bd;
	}
	
	/**
	 * 获取apk包的程序名称
	 * 
	 * @param context 当前Context
	 * @param path apk包路径
	 * @return 获取不到则返回null
	 */
	public static String getApkLabel(Context context, String path) {
		String appLabel = null;
		// Uses the same checks, parsing and Resources setup as getApkIcon; only the final lookup
		// reads the label instead of the icon.
		if (!new File(path).exists() || 
				!path.toLowerCase().endsWith(".apk")){
			return appLabel;
		}
		Object assetMagCstr = null;
		try {
			Class<?> packageParserClass = Class.forName("android.content.pm.PackageParser");
			Constructor<?> packageParserConstructor = packageParserClass.getConstructor(String.class);
			Object packageParser = packageParserConstructor.newInstance(path);
			DisplayMetrics metrics = new DisplayMetrics();
			metrics.setToDefaults();

			Method parsePackageMethod = packageParserClass
					.getDeclaredMethod("parsePackage", File.class, String.class,
							DisplayMetrics.class, int.class);
			Object packageObj = parsePackageMethod.invoke(packageParser,
					new File(path), path, metrics, 0);
			if (packageObj == null) {
				return appLabel;
			}
			Field appInfoFld = packageObj.getClass().getDeclaredField("applicationInfo");
			if (appInfoFld.get(packageObj) == null) {
				return appLabel;
			}
			ApplicationInfo info = (ApplicationInfo) appInfoFld.get(packageObj);
			Class<?> assetMagCls = Class.forName("android.content.res.AssetManager");
			assetMagCstr = assetMagCls.newInstance();
			Method assetMag_addAssetPathMtd = assetMagCls.getDeclaredMethod(
					"addAssetPath", String.class);
			assetMag_addAssetPathMtd.invoke(assetMagCstr, path);
			Resources res = context.getResources();
			Constructor<Resources> resCstr = Resources.class.getConstructor(
					assetMagCstr.getClass(), res.getDisplayMetrics()
							.getClass(), res.getConfiguration().getClass());
			Resources resources = resCstr.newInstance(
					assetMagCstr, res.getDisplayMetrics(),
					res.getConfiguration());

			// A labelRes of 0 leaves the result null. getText returns a CharSequence, and only a
			// plain String survives the cast; any other type is caught and gives null.
			if (info.labelRes != 0) {
				appLabel = (String) resources.getText(info.labelRes);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (assetMagCstr != null) {
				((AssetManager) assetMagCstr).close();
			}
		}
		
		return appLabel;
	}

	/**
	 * 指定包名和Activity上下文，调用标准的删除APK程序
	 * 
	 * @param context 当前Activity上下文
	 * @param packageName APK包名称
	 */
	public static void uninstallApp(Context context, String packageName){
		try {
			Uri packageUri = Uri.fromParts("package", packageName, null);
			// The context must be an Activity, because the delete screen is started for a result
			// with request code 1. Any other context throws on the cast, and the exception is only
			// printed.
			Intent intent = new Intent("android.intent.action.DELETE", packageUri);
			((Activity) context).startActivityForResult(intent, 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
