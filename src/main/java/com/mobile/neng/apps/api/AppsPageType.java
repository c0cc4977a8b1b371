/*
 * Subclasses TypeToken so getType() returns AppsPageVO for Gson deserialization.
 */
package com.mobile.neng.apps.api;

import com.google.gson.reflect.TypeToken;
import com.mobile.neng.apps.vo.AppsPageVO;

final class AppsPageType extends TypeToken<AppsPageVO> {
	
}
