package com.mobile.neng.apps.api;

import com.google.gson.Gson;
import com.mobile.neng.apps.vo.AppsPageVO;
import com.mobile.neng.apps.vo.AppsSyncPageVO;
import com.mobile.neng.apps.vo.BackupCommonVO;
import com.mobile.neng.apps.vo.MenuAppsPageVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An utility class which contains static methods responsible for parsing server
 * responses
 */
public final class ResponseParser {

    /**
     * it will parse and provide an {@link AppsPageVO} instance
     * 
     * @param content
     *            a page of apps in JSON format
     * @return an {@link AppsPageVO} instance, or null if parsing failed
     */
    public static AppsPageVO parseAppsPage(final String content) {
        // Stays null when Gson throws on malformed JSON. Gson also returns null for null or empty
        // content, so callers must check for null either way.
        AppsPageVO _appsPage = null;
        try {
            Gson _gson = new Gson();
            _appsPage = _gson.fromJson(content, new AppsPageType().getType());
        } catch (Exception _e) {
            // if error occurred, do nothing; just log it for debugging
            _e.printStackTrace();
        }
        return _appsPage;
    }

    /**
     * parse apps sync page and provide an instance of {@link AppsSyncPageVO}
     * 
     * @see AppsSyncPageVO
     * 
     * @param content
     *            apps sync page info in JSON format
     * @return an instance of a {@link AppsSyncPageVO}, or null if parsing
     *         failed
     * */
    public static AppsSyncPageVO parseAppsSyncPage(final String content) {
        AppsSyncPageVO _appsSyncPage = null;
        try {
            Gson _gson = new Gson();
            // Same rule as parseAppsPage: malformed JSON is logged and gives null, and null or
            // empty content also gives null.
            _appsSyncPage = _gson.fromJson(content,
                    new AppsSyncPageTypeToken().getType());
        } catch (Exception _e) {
            // if error occurred, do nothing; just log it for debugging
            _e.printStackTrace();
        }

        return _appsSyncPage;
    }

    /**
     * parse a {@link List} of {@link MenuAppsPageVO}
     * 
     * @return the list, or null if parsing failed
     * */
    public static List<MenuAppsPageVO> parseMenuAppsList(
            final String menuAppsPageList) {
        List<MenuAppsPageVO> content = null;
        try {
            Gson _gson = new Gson();
            // A fresh Gson per call. Any exception is logged and turned into a null return.
            content = _gson.fromJson(menuAppsPageList,
                    new MenuAppsPageListType().getType());
        } catch (Exception _e) {
            // if error occurred, do nothing; just log it for debugging
            _e.printStackTrace();
        }
        return content;
    }

    /**
     * parse a map whose values are lists of {@link MenuAppsPageVO}
     * 
     * @return the map, or null if parsing failed
     * */
    public static Map<String, List<MenuAppsPageVO>> parseMenuAppsMap(
            final String menuAppsMap) {
        Map<String, List<MenuAppsPageVO>> content = null;
        try {
            Gson _gson = new Gson();
            // The type token makes Gson build lists of MenuAppsPageVO for each key instead of raw
            // maps.
            content = _gson.fromJson(menuAppsMap,
                    new MenuAppsPageMapType().getType());
        } catch (Exception _e) {
            // if error occurred, do nothing; just log it for debugging
            _e.printStackTrace();
        }
        return content;
    }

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
