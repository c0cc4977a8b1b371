/*
 * Another TypeToken subclass whose getType() also yields AppsSyncPageVO.
 */
package com.mobile.neng.apps.api;

import com.google.gson.reflect.TypeToken;
import com.mobile.neng.apps.vo.AppsSyncPageVO;

final class AppsSyncPageTypeToken extends TypeToken<AppsSyncPageVO> {
	
}
