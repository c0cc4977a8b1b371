/*
 * Gson type token for a list of string-to-string maps, ArrayList<HashMap<String, String>>.
 */
package com.mobile.neng.apps.api;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

final class StringMapListType extends TypeToken<ArrayList<HashMap<String, String>>> {
}
