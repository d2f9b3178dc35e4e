/*
 * Collects the packages that own a launcher activity and splits them into system and user groups.
 * getPackageList gathers package names into a set, asks isSystemApp which list each belongs in,
 * and has getAppInfo build each entry from its label and version name.
 */
package com.calberen.utils.appinfo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.calberen.model.AppInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AppInfoUtils {

    /**
     * Returns null when either argument is null or getPackageInfo no longer finds the package.
     */
    private static AppInfo getAppInfo(PackageManager pm, ApplicationInfo applicationInfo) {
        AppInfo appInfo = null;
        if (pm != null && applicationInfo != null) {
            PackageInfo packageInfo = null;
            try {
                packageInfo = pm.getPackageInfo(applicationInfo.packageName, 0);
                if (packageInfo != null) {
                    appInfo = new AppInfo(applicationInfo.packageName, applicationInfo.loadLabel(pm).toString(), packageInfo.versionName);
                }
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }

        }
        return appInfo;
    }

    public static HashMap<String, List<AppInfo>> getPackageList(Context context) {
        final PackageManager pm = context.getPackageManager();
        final Intent launch = new Intent(Intent.ACTION_MAIN, null);
        launch.addCategory(Intent.CATEGORY_LAUNCHER);
        final List<ResolveInfo> activities = pm.queryIntentActivities(launch, 0);
        // A set, so a package with two launcher activities is looked up and listed once.
        Set<String> appsSet = new HashSet<String>(0);
        Map<String, List<AppInfo>> appsMap = new HashMap<String, List<AppInfo>>(2);
        List<AppInfo> systemAppList = new ArrayList<AppInfo>(0);
        List<AppInfo> userAppList = new ArrayList<AppInfo>(0);

        for (ResolveInfo info : activities) {
            appsSet.add(info.activityInfo.packageName);
        }
        for (String packageName : appsSet) {
            ApplicationInfo applicationInfo = null;
            try {
                // A package removed between the launcher query and this lookup throws
                // NameNotFoundException and is skipped.
                applicationInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                if (isSystemApp(applicationInfo)) {
                    systemAppList.add(getAppInfo(pm, applicationInfo));
                } else {
                    userAppList.add(getAppInfo(pm, applicationInfo));
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        // Both keys are always present, even when a list is empty.
        appsMap.put("system_apps",systemAppList);
        appsMap.put("user_apps",userAppList);
        return (HashMap) appsMap;

    }

    /**
     * Counts a package as system when it carries the system flag or the updated-system flag; a
     * null argument counts as user.
     */
    private static boolean isSystemApp(ApplicationInfo applicationInfo) {
        if (applicationInfo != null && ((applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0
                || (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1))
            return true;
        else
            return false;
    }


}
