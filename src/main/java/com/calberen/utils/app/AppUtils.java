package com.calberen.utils.app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.calberen.NmobApplication;
import com.calberen.model.login.User;
import com.calberen.response.login.LogInResponse;
import com.calberen.response.page.home.HomePageTabResponse;

/**
 * App-wide helpers: the signed-in customer, connectivity, and what the first call hands out.
 */
public class AppUtils {

    /** The home tabs of the last first call. */
    public static HomePageTabResponse homePageTabResponse;

    /** The signed-in customer's id, or 0 when nobody is signed in. */
    public static int getCustomerId() {
        User user = NmobApplication.getLoggedInUser();
        if (user == null || user.getUserId() == null) return 0;
        try {
            return Integer.parseInt(user.getUserId());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String getCustomerUsername() {
        User user = NmobApplication.getLoggedInUser();
        return user == null ? null : user.getEmailId();
    }

    public static String getUserEmail(Context context) {
        String name = getCustomerUsername();
        return name == null ? "" : name;
    }

    public static boolean haveNetworkConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void processHomePageTabs(HomePageTabResponse response) {
        if (response != null) {
            homePageTabResponse = response;
        }
    }

    public static void refreshVariablesFromServer() {
    }

    public static void processAlertsData(LogInResponse response) {
    }
}
