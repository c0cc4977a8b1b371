/*
 * Captures a map from string keys to MenuAppsPageVO lists for Gson deserialization.
 */
package com.mobile.neng.apps.api;

import com.google.gson.reflect.TypeToken;
import com.mobile.neng.apps.vo.MenuAppsPageVO;

import java.util.List;
import java.util.Map;

final class MenuAppsPageMapType extends TypeToken<Map<String, List<MenuAppsPageVO>>> {

}
