/*
 * Subclasses Gson's TypeToken so getType() yields AppsInfo for AppsParser.parseAppsInfo.
 */
package com.mobile.neng.apps.api;

import com.google.gson.reflect.TypeToken;
import com.mobile.neng.apps.vo.AppsInfo;

final class AppsInfoType extends TypeToken<AppsInfo> {
	
}
