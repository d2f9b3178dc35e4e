package com.calberen.utils.user;

/**
 * What the app knows of this device: its id, set at start, and whether this is the app's first
 * launch on it.
 */
public class UserInfoUtils {
    public static String deviceId;
    public static boolean firstLaunch;
}
