package com.bellelia.cili.zhdj.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.bellelia.cili.zhdj.wasuview.wasubean.WASU_UserLoginResult;
import com.google.gson.Gson;

/**
 * Keeps the logged-in user in the app's preferences.
 */
public class PreferManager {

    private static final String KEY_USER = "user";

    private static PreferManager instance;

    private final SharedPreferences preferences;

    private PreferManager(Context context) {
        preferences = context.getSharedPreferences("zhdj", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new PreferManager(context.getApplicationContext());
    }

    public static PreferManager getInstance() {
        return instance;
    }

    /**
     * The stored user, or an empty one (with an empty org and user info) when nobody is logged in.
     */
    public WASU_UserLoginResult getUserBean() {
        WASU_UserLoginResult user = new Gson().fromJson(preferences.getString(KEY_USER, null), WASU_UserLoginResult.class);
        return user == null ? new WASU_UserLoginResult() : user;
    }

    public boolean getLoginStatus() {
        return preferences.contains(KEY_USER);
    }

    public void saveLogin(WASU_UserLoginResult user) {
        preferences.edit().putString(KEY_USER, new Gson().toJson(user)).apply();
    }

    public void clearLogin() {
        preferences.edit().remove(KEY_USER).apply();
    }
}
