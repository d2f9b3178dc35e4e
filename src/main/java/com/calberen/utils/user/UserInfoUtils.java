package com.calberen.utils.user;

/**
 * What the app knows of this device: its id, set at start.
 */
public class UserInfoUtils {
    public static String deviceId;
}
