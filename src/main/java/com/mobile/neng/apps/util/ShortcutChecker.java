/*
 * Checks for a home-screen shortcut by querying the launcher's favorites content provider for rows
 * whose intent text contains the package name.
 */
package com.mobile.neng.apps.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

/**
 * 建立快捷方式的工具类
 * 
 *
 */
public final class ShortcutChecker {

	/**
     * 判断指定包名的应用程序是否已经创建了快捷方式
     * 
     * @param context
     * @param packageName
     * @return
     */
    public static boolean hasShortcut(Context context, String packageName) {

        String AUTHORITY = "com.android.launcher.settings";
        String AUTHORITY2 = "com.android.launcher2.settings";
        String appAUTHORITY = "";
        // SDK levels above 7 use the launcher2 authority and older ones the original authority.
        // Build.VERSION.SDK is a string, and parseInt turns unreadable text into 0.
        if(DateUtil.parseInt(Build.VERSION.SDK) > 7){
           appAUTHORITY = AUTHORITY2;
        }else{
           appAUTHORITY = AUTHORITY;
        }        

        final Uri CONTENT_URI = Uri.parse("content://" + appAUTHORITY

                + "/favorites?notify=true");

        Cursor c = null;
        boolean result = false;

        try {
            c = context.getContentResolver().query(

            		CONTENT_URI, new String[] { "intent" }, "intent like ?"
                            , new String[] { "%" + packageName + "%" }
                            , null
                        );

            // One matching row is enough; an empty result or a null cursor means there is no
            // shortcut.
            if(c != null && c.moveToFirst()){
            	result = true;
            }else{
            	result = false;
            }
        } catch (Exception e) {
        	// Any exception from the query counts as the shortcut already existing. The finally
        	// block still closes the cursor before this value is returned.
        	return true;
        } finally {

            if (c != null) {
            	try {
            		c.close();
				} catch (Exception e) {
				}
            }
        }

        return result;

    }


}
