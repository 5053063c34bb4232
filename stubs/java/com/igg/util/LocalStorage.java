// Stand-in for the IGG SDK's LocalStorage (the SDK is private): SharedPreferences of the given name.
package com.igg.util;

import android.content.Context;
import android.content.SharedPreferences;

public class LocalStorage {
    private final SharedPreferences preferences;

    public LocalStorage(Context context, String file) {
        preferences = context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public boolean readBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void writeBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public String readString(String key) {
        return preferences.getString(key, null);
    }

    public void writeString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
