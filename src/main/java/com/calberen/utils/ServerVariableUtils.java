package com.calberen.utils;

import com.calberen.response.ServerVariableResponse;

/**
 * The server variables in force: from the first call, or as saved by the last one.
 */
public class ServerVariableUtils {
    public static ServerVariableResponse serverVariableResponse;
}
