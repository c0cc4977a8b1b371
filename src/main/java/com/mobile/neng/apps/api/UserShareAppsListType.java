package com.mobile.neng.apps.api;

import com.google.gson.reflect.TypeToken;
import com.mobile.neng.apps.vo.UserShareAppsVO;

import java.util.ArrayList;

/**
 * Gson type token for an {@link ArrayList} of {@link UserShareAppsVO}.
 * */
final class UserShareAppsListType extends TypeToken<ArrayList<UserShareAppsVO>> {

}
