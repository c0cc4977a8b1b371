package com.mobile.neng.apps.api;

import com.google.gson.reflect.TypeToken;
import com.mobile.neng.apps.vo.AppDarenVO;

import java.util.ArrayList;

/**
 * Gson type token for an {@link ArrayList} of {@link AppDarenVO}.
 * */
final class AppDarenListType extends TypeToken<ArrayList<AppDarenVO>> {
}
