/*
 * Captures the AppsInfoBackupResultVO type so Gson can deserialize backup results.
 */
package com.mobile.neng.apps.api;

import com.google.gson.reflect.TypeToken;
import com.mobile.neng.apps.vo.AppsInfoBackupResultVO;

final class AppsInfoBackupResultType extends TypeToken<AppsInfoBackupResultVO> {
	
}
