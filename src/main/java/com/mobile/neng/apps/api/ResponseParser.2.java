package com.mobile.neng.apps.api;

import com.google.gson.Gson;
import com.mobile.neng.apps.vo.BackupCommonVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ResponseParser {
	public static Map<String, String> parseMap(String json) {
		Map<String, String> result = null;
		try {
			Gson gson = new Gson();
			result = gson.fromJson(json, new MapTypeToken().getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static List<BackupCommonVO> parseBackupList(String json) {
		List<BackupCommonVO> result = null;
		try {
			Gson gson = new Gson();
			result = (List<BackupCommonVO>) gson.fromJson(json,
					new BackupListTypeToken().getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static ArrayList<HashMap<String, String>> parseHashMapList(
			String json) {
		ArrayList<HashMap<String, String>> result = null;
		try {
			Gson gson = new Gson();
			result = (ArrayList<HashMap<String, String>>) gson.fromJson(json,
					new HashMapListTypeToken().getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static HashMap<String, HashMap<String, List<HashMap<String, String>>>> parseNestedMap(
			String json) {
		HashMap<String, HashMap<String, List<HashMap<String, String>>>> result = null;
		try {
			Gson gson = new Gson();
			result = (HashMap<String, HashMap<String, List<HashMap<String, String>>>>) gson
					.fromJson(json, new NestedMapTypeToken().getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
