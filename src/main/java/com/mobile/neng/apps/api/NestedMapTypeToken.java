package com.mobile.neng.apps.api;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

/**
 * Gson type token for a map of maps whose values are lists of string
 * {@link HashMap}s.
 */
final class NestedMapTypeToken
        extends
        TypeToken<HashMap<String, HashMap<String, List<HashMap<String, String>>>>> {

}
