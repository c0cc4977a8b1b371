package com.mobile.neng.apps.api;

import com.google.gson.reflect.TypeToken;
import com.mobile.neng.apps.vo.MsgPageVO;

/**
 * Gson type token for {@link MsgPageVO}.
 * */
final class MsgPageType extends TypeToken<MsgPageVO> {

}
