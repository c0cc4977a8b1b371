/*
 * Converts JSON strings into lists of string maps, friend app sync records, contacts, or a message
 * page, using Gson with TypeToken subclasses that keep generic element types.
 */
package com.mobile.neng.apps.api;

import com.google.gson.Gson;
import com.mobile.neng.apps.vo.ConstactVO;
import com.mobile.neng.apps.vo.MsgPageVO;
import com.mobile.neng.apps.vo.SocialFriendAppsSyncVO;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ListParser {
	
	public static ArrayList<HashMap<String, String>> parseMapList(String jsonString) {
		ArrayList<HashMap<String, String>> list = null;
		Type patternMapList = new StringMapListType().getType();
		// No exception is caught here, unlike AppsParser, so malformed input reaches the caller as
		// Gson's JsonSyntaxException instead of null.
		list = new Gson().fromJson(jsonString, patternMapList);
		return list;
	}
	
	public static ArrayList<SocialFriendAppsSyncVO> parseFriendAppsList(String jsonString) {
		ArrayList<SocialFriendAppsSyncVO> list = null;
		Type pattern = new SocialFriendSyncListType().getType();
		list = new Gson().fromJson(jsonString, pattern);
		return list;
	}
	
	public static MsgPageVO parseMsgPage(String jsonString) {
		MsgPageVO page = null;
		Type pattern = new MsgPageType().getType();
		page = new Gson().fromJson(jsonString, pattern);
		return page;
	}
	
	public static List<ConstactVO> parseContactList(String jsonString) {
		List<ConstactVO> list = null;
		Type pattern = new ContactListType().getType();
		// The ArrayList built by Gson is handed back through the List interface.
		list = new Gson().fromJson(jsonString, pattern);
		return list;
	}
}
