/*
 * Gives Gson the PageHomeHeadVO type used by PageLoader.loadHomeHead.
 */
package com.mobile.neng.apps.api;

import com.google.gson.reflect.TypeToken;
import com.mobile.neng.apps.vo.PageHomeHeadVO;

final class HomeHeadType extends TypeToken<PageHomeHeadVO> {
	
}
