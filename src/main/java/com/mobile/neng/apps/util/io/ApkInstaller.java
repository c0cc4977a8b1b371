package com.mobile.neng.apps.util.io;

import java.io.File;

/**
 * 应用私有目录中的安装包须让系统安装程序可读: 目录可进入, 文件可读
 */
public final class ApkInstaller {

	/** Lets other apps (the package installer) enter the directory, like chmod 705. */
	public static boolean prepareDirectory(String dirPath) {
		File dir = new File(dirPath);
		boolean ok = dir.setReadable(true, false);
		ok &= dir.setExecutable(true, false);
		return ok;
	}

	/** Makes the downloaded apk readable by the package installer, like chmod 604. */
	public static boolean install(String apkFilePath) {
		return new File(apkFilePath).setReadable(true, false);
	}
}
