/*
 * Captures ArrayList<ConstactVO> so Gson keeps the element type when parsing contact lists.
 */
package com.mobile.neng.apps.api;

import com.google.gson.reflect.TypeToken;
import com.mobile.neng.apps.vo.ConstactVO;

import java.util.ArrayList;

final class ContactListType extends TypeToken<ArrayList<ConstactVO>> {
	
}
