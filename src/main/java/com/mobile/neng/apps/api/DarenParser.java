package com.mobile.neng.apps.api;

import com.google.gson.Gson;
import com.mobile.neng.apps.vo.AppDarenVO;

import java.util.ArrayList;

/**
 * an utility class which parses the daren info responded by the server.
 * */
public final class DarenParser {

    /**
     * parses JSON data into an array list of {@link AppDarenVO}.
     * 
     * @param content
     *            JSON string
     * @return array list instance
     * */
    public static ArrayList<AppDarenVO> parseDarenList(final String content) {
        Gson _gson = new Gson();
        // There is no catch here, so malformed JSON throws a Gson JsonSyntaxException to the
        // caller. Null or empty content returns null.
        return _gson.fromJson(content, new AppDarenListType().getType());
    }

}
