package com.calberen.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.calberen.NmobApplication;
import com.calberen.model.login.User;
import com.calberen.response.ServerVariableResponse;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The app's stored settings and state, kept in SharedPreferences.
 */
public class SharedPrefUtil {

    /** The backend's address when no other is set. */
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080";

    private static SharedPrefUtil instance;

    private final Context context;
    private final SharedPreferences prefs;

    private SharedPrefUtil(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("nmob_prefs", Context.MODE_PRIVATE);
    }

    /** The settings of the app's context: of the app created last, when it is created again. */
    public static synchronized SharedPrefUtil getInstance() {
        if (instance == null || instance.context != NmobApplication.appContext) {
            instance = new SharedPrefUtil(NmobApplication.appContext);
        }
        return instance;
    }

    public String getBaseUrl() {
        return prefs.getString("baseUrl", DEFAULT_BASE_URL);
    }

    public void setBaseUrl(String baseUrl) {
        prefs.edit().putString("baseUrl", baseUrl).apply();
    }

    /** Where image uploads go in place of the image host the code names; null keeps that host. */
    public String getImageHostUrl() {
        return prefs.getString("imageHostUrl", null);
    }

    public void setImageHostUrl(String imageHostUrl) {
        prefs.edit().putString("imageHostUrl", imageHostUrl).apply();
    }

    public long getDeviceUserId() {
        return prefs.getLong("deviceUserId", -1);
    }

    public void setDeviceUserId(long deviceUserId) {
        prefs.edit().putLong("deviceUserId", deviceUserId).apply();
    }

    public void resetAppLastRefreshTime() {
        prefs.edit().putLong("appLastRefreshTime", System.currentTimeMillis()).apply();
    }

    /** Whether the "ask a question" coachmark is to be shown: the server variables ask for it and it hasn't been shown yet. */
    public boolean showAskCoachmark() {
        ServerVariableResponse variables = ServerVariableUtils.serverVariableResponse;
        return variables != null && variables.qnaShowAskCoachmark && !prefs.getBoolean("askCoachmarkShown", false);
    }

    public void setAskCoachmarkShown() {
        prefs.edit().putBoolean("askCoachmarkShown", true).apply();
    }

    /** Whether the user was taken to the setting that lets the app draw over other apps. */
    public boolean isOverlayPermissionAsked() {
        return prefs.getBoolean("overlayPermissionAsked", false);
    }

    public void setOverlayPermissionAsked() {
        prefs.edit().putBoolean("overlayPermissionAsked", true).apply();
    }

    /** A debug setting: show a toast for each screen opened through ActivityUtils. */
    public boolean echoActivityEvents() {
        return prefs.getBoolean("echoActivityEvents", false);
    }

    /** Whether the search bar stays pinned under the app bar instead of scrolling away. */
    public boolean hideSearchBar() {
        return prefs.getBoolean("hideSearchBar", true);
    }

    public boolean isFlashAlertSet(long feedId) {
        return prefs.getStringSet("flashSaleAlerts", Collections.<String>emptySet()).contains(String.valueOf(feedId));
    }

    public void setFlashSaleAlert(long feedId) {
        Set<String> ids = new HashSet<String>(prefs.getStringSet("flashSaleAlerts", Collections.<String>emptySet()));
        ids.add(String.valueOf(feedId));
        prefs.edit().putStringSet("flashSaleAlerts", ids).apply();
    }

    public String getMenuJson() {
        return prefs.getString("menuJson", null);
    }

    public void setMenuJson(String json) {
        prefs.edit().putString("menuJson", json).apply();
    }

    public User getUser() {
        String json = prefs.getString("user", null);
        try {
            return json == null ? null : NmobApplication.objectMapper.readValue(json, User.class);
        } catch (IOException e) {
            return null;
        }
    }

    public void setUser(User user) {
        try {
            prefs.edit().putString("user", user == null ? null : NmobApplication.objectMapper.writeValueAsString(user)).apply();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
