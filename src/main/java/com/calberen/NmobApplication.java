package com.calberen;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;
import android.provider.Settings;

import com.calberen.model.login.User;
import com.calberen.response.menu.MenuResponse;
import com.calberen.service.ServiceLocator;
import com.calberen.service.TransitionExtras;
import com.calberen.service.alert.AlertService;
import com.calberen.service.api.ApiService;
import com.calberen.service.auth.AuthService;
import com.calberen.service.campaign.CampaignTracker;
import com.calberen.service.catalog.SavedSearchService;
import com.calberen.service.compare.CompareBucketService;
import com.calberen.service.compare.CompareService;
import com.calberen.service.search.SearchHistoryService;
import com.calberen.service.favourite.FavouriteService;
import com.calberen.tasks.ServerVariableLoadTask;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.auth.AuthenticationUtils;
import com.calberen.utils.user.UserInfoUtils;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * The app object: holds the app-wide context, the signed-in user and the menu of the first call,
 * and reloads the saved server variables at start.
 */
public class NmobApplication extends Application {

    public static Context appContext;

    public static NmobApplication instance;

    public static final ObjectMapper objectMapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);

    /** Whether the chat is on: tracking URLs then carry the chat marker (ActivityUtils.getTrackingUrl). */
    public static boolean chatEnabled;

    /** Whether the floating ask button has been shown in this run of the app. */
    public static boolean qnaFloatingButtonShown;

    /** Whether a smart trigger has been shown in this run of the app. */
    public static boolean smartTriggerShown;

    private static User loggedInUser;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        instance = this;
        UserInfoUtils.deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        loggedInUser = SharedPrefUtil.getInstance().getUser();
        ServiceLocator locator = ServiceLocator.getInstance();
        locator.register(TransitionExtras.class, new TransitionExtras());
        locator.register(AuthService.class, new AuthService());
        locator.register(CampaignTracker.class, new CampaignTracker());
        locator.register(FavouriteService.class, new FavouriteService(this));
        locator.register(CompareBucketService.class, new CompareBucketService(this));
        locator.register(CompareService.class, new CompareService());
        locator.register(SavedSearchService.class, new SavedSearchService(this));
        locator.register(SearchHistoryService.class, new SearchHistoryService(this));
        locator.register(AlertService.class, new AlertService(this));
        locator.register(ApiService.class, new ApiService());
        new ServerVariableLoadTask().execute();
        if (loggedInUser != null) {
            new AuthenticationUtils(this).refreshSignIn();
        }
    }

    public static NmobApplication getInstance() {
        return instance;
    }

    public static User getLoggedInUser() {
        return loggedInUser;
    }

    public static void setUser(User user) {
        loggedInUser = user;
        SharedPrefUtil.getInstance().setUser(user);
    }

    /** Renames the signed-in user, here and in the preferences. */
    public void setUserName(String name) {
        if (loggedInUser != null) {
            loggedInUser.setUserName(name);
            setUser(loggedInUser);
        }
    }

    /** Keeps the menu's JSON for the me tab, of this start and later ones, and the right-hand menu's categories. */
    public static void setMenuResponse(MenuResponse response) {
        if (response != null) {
            RightMenuRegistry.rightMenuItems = response.getRightMenuItems();
            try {
                SharedPrefUtil.getInstance().setMenuJson(objectMapper.writeValueAsString(response));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Sends the device's favourites and alerts to the server under the device's new user id. */
    public static void onDeviceUserIdChanged() {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                ServiceLocator.getInstance().getService(FavouriteService.class).sync();
                ServiceLocator.getInstance().getService(AlertService.class).sync();
            }
        });
    }
}
