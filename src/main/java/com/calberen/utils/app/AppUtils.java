package com.calberen.utils.app;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.calberen.NmobApplication;
import com.calberen.RightMenuRegistry;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.enums.gallery.GalleryType;
import com.calberen.holder.product.defaultList.DefaultProductListItemHolder;
import com.calberen.model.login.User;
import com.calberen.model.network.BasicNameValuePair;
import com.calberen.model.network.NameValuePair;
import com.calberen.response.feeds.comments.CommentDto;
import com.calberen.response.gallery.GalleryNode;
import com.calberen.response.login.AlertsData;
import com.calberen.response.login.LogInResponse;
import com.calberen.response.menu.RightMenuItem;
import com.calberen.response.page.home.HomePageTabResponse;
import com.calberen.service.ServiceLocator;
import com.calberen.service.alert.AlertService;
import com.calberen.service.favourite.FavouriteService;
import com.calberen.utils.AppCollectionUtils;
import com.calberen.utils.ServerVariableUtils;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.user.UserInfoUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * App-wide helpers: the signed-in customer, connectivity, what the first call hands out, tracking
 * categories, dates and request parameters.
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

    /** Whom the server keeps this device's favourites and alerts under: the customer, else the device's user. */
    public static int getCustomerOrDeviceUserId() {
        return getCustomerId() > 0 ? getCustomerId() : (int) SharedPrefUtil.getInstance().getDeviceUserId();
    }

    public static String getCustomerUsername() {
        User user = NmobApplication.getLoggedInUser();
        return user == null ? null : user.getEmailId();
    }

    public static String getUserEmail(Context context) {
        String name = getCustomerUsername();
        return name == null ? "" : name;
    }

    /** Where a comment's replies are read: its feed's comments, replies of that comment only. */
    public static String getRepliesEndPoint(CommentDto comment) {
        return "/feed/comments/" + comment.getFeedId() + "?replies=true&parentCommentId=" + comment.getCommentId();
    }

    /** The tracking category of a screen: its class name less "Activity", e.g. "Home" for HomeActivity. */
    public static String getGaEventCategory(Activity activity) {
        return activity == null ? "" : activity.getClass().getSimpleName().replace("Activity", "");
    }

    /** The products of a comparison as its events name it, e.g. "Aurix Note 12 Pro vs Velta X5 5G". */
    public static String getCompareLabel(List<String> products) {
        return TextUtils.join(" vs ", products);
    }

    /** The category's name as the right-hand menu gives it, or null when the menu doesn't name it. */
    public static String getCategoryName(long categoryId) {
        if (RightMenuRegistry.rightMenuItems != null) {
            for (RightMenuItem item : RightMenuRegistry.rightMenuItems) {
                if (item.categoryId != null && item.categoryId == categoryId) return item.categoryName;
            }
        }
        return null;
    }

    public static boolean isLolipopAndAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /** A fresh id for views made in code. */
    public static int generateRandomInteger() {
        return View.generateViewId();
    }

    /** Who asks, for every QnA request: userId (the customer, else the device user), deviceId, source. */
    @SuppressWarnings("unchecked")
    public static <T extends NameValuePair> List<T> getQnaCommonParams() {
        long userId = getCustomerId() > 0 ? getCustomerId() : SharedPrefUtil.getInstance().getDeviceUserId();
        List params = new ArrayList();
        params.add(new BasicNameValuePair("userId", Long.toString(userId)));
        params.add(new BasicNameValuePair("deviceId", UserInfoUtils.deviceId));
        params.add(new BasicNameValuePair("source", "app"));
        return params;
    }

    /** The QnA button shows on screens that are still alive. */
    public static boolean showQnaFloatingButton(NMobFragmentActivity activity) {
        return activity != null && !activity.isFinishing();
    }

    private static final String[] DATE_FORMATS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "dd MMM yyyy", "dd-MM-yyyy"};

    /** Reads a date in one of the formats the server sends ("2026-12-31", "31 Dec 2026", ...), or null. */
    public static Date getExpiryDate(String date) {
        if (date == null) return null;
        for (String format : DATE_FORMATS) {
            try {
                SimpleDateFormat parser = new SimpleDateFormat(format, Locale.ENGLISH);
                parser.setLenient(false);
                return parser.parse(date.trim());
            } catch (ParseException e) {
                // next format
            }
        }
        return null;
    }

    /** Whole days from today to the date's day: 0 for today, 1 for tomorrow, negative when past or unknown. */
    public static long getDifferenceInDays(Date date) {
        if (date == null) return -1;
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        Calendar today = Calendar.getInstance();
        for (Calendar c : Arrays.asList(day, today)) {
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
        }
        return Math.round((day.getTimeInMillis() - today.getTimeInMillis()) / (double) TimeUnit.DAYS.toMillis(1));
    }

    /** Today's date as the server writes it, e.g. "2026-12-31". */
    public static String today() {
        return new SimpleDateFormat(DATE_FORMATS[1], Locale.ENGLISH).format(new Date());
    }

    /** The date's time in milliseconds, 0 when it can't be read. */
    public static long getTimeStampFromDate(String date) {
        Date parsed = getExpiryDate(date);
        return parsed == null ? 0 : parsed.getTime();
    }

    /**
     * The album's type as the server names it (any case, e.g. "image_360" or "list"); without one,
     * VIDEOS when it holds videos, WEB_VIDEOS when it holds web videos, else PHOTOS.
     */
    public static GalleryType getGalleryType(GalleryNode node) {
        if (node.getGlType() != null) {
            for (GalleryType type : GalleryType.values()) {
                if (type.name().equalsIgnoreCase(node.getGlType())) return type;
            }
        }
        if (AppCollectionUtils.isNotEmpty(node.getAllVideos())) return GalleryType.VIDEOS;
        if (AppCollectionUtils.isNotEmpty(node.getAllWeb())) return GalleryType.WEB_VIDEOS;
        return GalleryType.PHOTOS;
    }

    /** The tracking category of an alerts or favourites list. */
    public static String getAlertsGaCategory(DefaultProductListItemHolder.AlertType type) {
        switch (type) {
            case TYPE_ALERT_PRICE:
                return "pricealerts";
            case TYPE_FAVORITES:
                return "favourites";
            default:
                return "launchalerts";
        }
    }

    public static boolean isValidColor(String color) {
        return color != null && color.matches("#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})");
    }

    /** Counts in thousands and millions: 950 stays "950", 1500 gives "1.5K", 2000000 gives "2M". */
    public static String getKNotation(long count) {
        if (count < 1000) return String.valueOf(count);
        boolean millions = count >= 1000000;
        String text = String.format(Locale.ENGLISH, "%.1f", count / (millions ? 1000000.0 : 1000.0));
        return text.replace(".0", "") + (millions ? "M" : "K");
    }

    /** A chooser for the intent that leaves out the apps of the given packages. */
    public static Intent generateCustomChooserIntent(Context context, Intent intent, String[] excludedPackages) {
        List<ComponentName> excluded = new ArrayList<ComponentName>();
        List<String> packages = Arrays.asList(excludedPackages);
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
            if (packages.contains(info.activityInfo.packageName)) {
                excluded.add(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
            }
        }
        Intent chooser = Intent.createChooser(intent, null);
        chooser.putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, excluded.toArray(new ComponentName[0]));
        return chooser;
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

    /** Applies the server variables in force to the app's switches. */
    public static void refreshVariablesFromServer() {
        if (ServerVariableUtils.serverVariableResponse != null) {
            NmobApplication.chatEnabled = ServerVariableUtils.serverVariableResponse.chatEnabled;
        }
    }

    /** Keeps the customer's favourites and alerts that the server answered on the device, beside the device's own. */
    public static void processAlertsData(LogInResponse response) {
        if (response == null || response.getAlertsData() == null) return;
        AlertsData data = response.getAlertsData();
        ServiceLocator.getInstance().getService(FavouriteService.class).addFavourites(data.favourites);
        AlertService alerts = ServiceLocator.getInstance().getService(AlertService.class);
        alerts.addAlerts("notify", data.notifyAlerts);
        alerts.addAlerts("pricealert", data.priceAlerts);
    }
}
