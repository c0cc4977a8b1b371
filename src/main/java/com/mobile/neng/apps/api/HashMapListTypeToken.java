package com.mobile.neng.apps.api;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Gson type token for an {@link ArrayList} of string {@link HashMap}s.
 * */
final class HashMapListTypeToken extends
        TypeToken<ArrayList<HashMap<String, String>>> {
}
