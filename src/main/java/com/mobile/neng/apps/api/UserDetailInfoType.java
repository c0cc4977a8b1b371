package com.mobile.neng.apps.api;

import com.google.gson.reflect.TypeToken;
import com.mobile.neng.apps.vo.UserDeatailInfoVO;

/**
 * Gson type token for {@link UserDeatailInfoVO}.
 */
final class UserDetailInfoType extends TypeToken<UserDeatailInfoVO> {

}
