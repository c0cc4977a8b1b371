package com.mobile.neng.apps.api;

import com.google.gson.reflect.TypeToken;
import com.mobile.neng.apps.vo.LoginInfoVO;

/**
 * Gson type token for {@link LoginInfoVO}.
 * */
final class LoginInfoType extends TypeToken<LoginInfoVO> {
}
