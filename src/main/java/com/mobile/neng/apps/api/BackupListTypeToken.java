package com.mobile.neng.apps.api;

import com.google.gson.reflect.TypeToken;
import com.mobile.neng.apps.vo.BackupCommonVO;

import java.util.ArrayList;

/**
 * Gson type token for an {@link ArrayList} of {@link BackupCommonVO}.
 */
final class BackupListTypeToken extends TypeToken<ArrayList<BackupCommonVO>> {

}
