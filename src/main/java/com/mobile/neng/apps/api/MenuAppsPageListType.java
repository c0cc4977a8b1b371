/*
 * Captures List<MenuAppsPageVO> so Gson can rebuild the generic element type.
 */
package com.mobile.neng.apps.api;

import com.google.gson.reflect.TypeToken;
import com.mobile.neng.apps.vo.MenuAppsPageVO;

import java.util.List;

final class MenuAppsPageListType extends TypeToken<List<MenuAppsPageVO>> {

}
