/*
 * Gives Gson the UserSysMsgPageVO type used by PageLoader.loadSysMsgPage.
 */
package com.mobile.neng.apps.api;

import com.google.gson.reflect.TypeToken;
import com.mobile.neng.apps.vo.UserSysMsgPageVO;

final class SysMsgPageType extends TypeToken<UserSysMsgPageVO> {
	
}
