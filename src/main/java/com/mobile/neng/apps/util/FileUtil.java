/*
 * File helpers. getCachedFilePath maps a download URL to a file in the application's temp
 * directory by its last path segment. listAppFiles groups the files one level down by the name of
 * their parent folder. deleteFile removes a file or a whole tree with the help of deleteRecursive.
 */
package com.mobile.neng.apps.util;

import android.app.Activity;
import android.app.Service;
import android.content.Context;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.vo.AppsInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 文件处理的工具类
 */
public final class FileUtil {

	/**
	 * 指定文件URL和上下文对象，返回下载缓存后的本地文件路径
	 * 
	 * @param url 下载文件URL
	 * @param context 当前Activity或Service对象
	 * @return
	 */
	public static String getCachedFilePath(String url, Context context) {
		String filePath = "";
		if (url == null || "".equals(url)) {
			return filePath;
		}
		String tempDir;
		// The context must be an Activity or a Service whose application is a NengApplication.
		// Anything that is not an Activity is cast to Service, and that cast sits outside the try.
		if(context instanceof Activity){
			tempDir = ((NengApplication) ((Activity) context).getApplication()).getTempDir();
		}else{
			tempDir = ((NengApplication) ((Service) context).getApplication()).getTempDir();
		}
		try {
			// The file name is the text after the last slash; a URL ending in /img/a.png looks for
			// a.png in the temp directory. An existing file gives its path, otherwise the empty
			// string is returned.
			String imgPath = url.substring(url.lastIndexOf("/") + 1, url.length());
			File file = new File(tempDir + File.separator + imgPath);
			if (file.exists()) {
				filePath = tempDir + File.separator + imgPath;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return filePath;
	}
	
	/**
	 * 返回目录下文件
	 * 
	 * @param directory
	 * @return
	 */
	public static LinkedHashMap<String, List<AppsInfo>> listAppFiles(String directory) {
		LinkedHashMap<String, List<AppsInfo>> files = 
			new LinkedHashMap<String, List<AppsInfo>>();
		try{
			File dir = new File(directory);
			if(dir.exists()){
				// Only subfolders add entries: a plain file has null children and an empty folder
				// has none, so both are skipped. Keys keep the order in which the folders were
				// listed.
				File[] parents = dir.listFiles();
				for(int i = 0; i < parents.length; i++){
					File[] children = parents[i].listFiles();
					if(children == null || children.length <= 0){
						continue;
					}
					List<AppsInfo> childrenList = new ArrayList<AppsInfo>();
					for(int j = 0; j < children.length; j++){
						AppsInfo appsInfo = new AppsInfo();
						// Both fields get the child's path; they differ only when directory was
						// given as a relative path.
						appsInfo.setAppsPackage(children[j].getPath());
						appsInfo.setAppIconPath(children[j].getAbsolutePath());
						
						childrenList.add(appsInfo);
					}
					files.put(parents[i].getName(), childrenList);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return files;
	}
	
	/**
	 * 删除文件，可以是文件或文件夹
	 * 
	 * @param delpath
	 *            要删除的路径，可以是文件名或者文件夹路径
	 * @return 删除成功返回true,否则返回false
	 */
	public static boolean deleteFile(String delpath) {
		boolean result = false;
		try {
			File file = new File(delpath);
			// Each child goes through deleteRecursive before the folder itself, because
			// File.delete fails on a folder that is not empty.
			if (file.isDirectory()) {
				File[] sub = new File(delpath).listFiles();
				int length = new File(delpath).listFiles().length;
				for (int i = 0; i < length; i++) {
					deleteRecursive(sub[i].getPath());
				}
				file.delete();
			} else {
				file.delete();
			}
			// true only means no exception was thrown; the return values of File.delete are not
			// checked.
			result = true;
		} catch (Exception err) {
			err.printStackTrace();
		}

		return result;
	}
	
	private static boolean deleteRecursive(String delpath) {
		boolean result = false;
		try {
			File file = new File(delpath);
			if (!file.isDirectory()) {
				file.delete();
			} else {
				// Works depth-first: subfolders are emptied by recursion, files are deleted
				// directly, and then the folder itself is deleted.
				File[] sub = new File(delpath).listFiles();
				if (sub != null) {
					for (File aSub : sub) {
						if (aSub.isDirectory()) {
							deleteRecursive(aSub.getPath());
						} else {
							aSub.delete();
						}
					}
				}
				file.delete();
			}
			result = true;
		} catch (Exception err) {
			err.printStackTrace();
		}

		return result;
	}
	

}
