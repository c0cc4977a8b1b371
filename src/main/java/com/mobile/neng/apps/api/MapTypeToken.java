package com.mobile.neng.apps.api;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Gson type token for a {@link Map} of strings.
 * */
final class MapTypeToken extends TypeToken<Map<String, String>> {

}
