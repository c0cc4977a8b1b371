/*
 * Wraps Android SharedPreferences, opened either as a named file or as the app's default
 * preferences. Getters read straight through and return the caller's default when a key is
 * missing. Each put creates a new editor and commits it at once, so every value is written on its
 * own.
 */
package com.mobile.neng.apps.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PreferenceHelper {
    private Context context;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public PreferenceHelper(Context context, String name) {
        this.context = context;
        // MODE_PRIVATE keeps the preference file readable only by this app.
        prefs = this.context.getSharedPreferences(name, android.content.Context.MODE_PRIVATE);
    }

    public PreferenceHelper(Context context) {
        this.context = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        editor = prefs.edit();
        editor.putInt(key, value);
        // commit() writes to storage synchronously before returning, so each put blocks the
        // calling thread. The boolean result is not checked.
        editor.commit();
    }

    public long getLong(String key, Long defValue) {
        // defValue is unboxed here, so passing null throws NullPointerException.
        return prefs.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        editor = prefs.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public String getString(String key, String defValue) {
        String string = prefs.getString(key, defValue);
        return string;
    }

    public void putString(String key, String value) {
        editor = prefs.edit();
        editor.putString(key, value);

        editor.commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        boolean boo = prefs.getBoolean(key, defValue);
        return boo;
    }

    public void putBoolean(String key, boolean value) {
        editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }
}
