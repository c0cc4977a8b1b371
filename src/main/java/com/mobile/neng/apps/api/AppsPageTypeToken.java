/*
 * Supplies AppsPageVO as a Gson Type; AppsParser.parseAppsPage relies on it.
 */
package com.mobile.neng.apps.api;

import com.google.gson.reflect.TypeToken;
import com.mobile.neng.apps.vo.AppsPageVO;

final class AppsPageTypeToken extends TypeToken<AppsPageVO> {
	
}
