/*
 * Gives Gson the AppsSyncPageVO type; AppsSyncParser.parseAppsSyncPage uses it.
 */
package com.mobile.neng.apps.api;

import com.google.gson.reflect.TypeToken;
import com.mobile.neng.apps.vo.AppsSyncPageVO;

final class AppsSyncPageType extends TypeToken<AppsSyncPageVO> {
	
}
