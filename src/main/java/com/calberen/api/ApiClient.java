package com.calberen.api;

/**
 * The backend client under its other name: the one implementation is com.calberen.network.ApiClient.
 */
public class ApiClient {

    /** Logs the answers of the requests that check it. */
    public static final boolean DEBUG = false;

    public static com.calberen.network.ApiClient getInstance() {
        return com.calberen.network.ApiClient.getInstance();
    }
}
