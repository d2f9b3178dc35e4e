package com.calberen.utils.campaign;

import android.app.Activity;

import com.calberen.utils.app.AppUtils;

/**
 * Helpers for sponsored (campaign) content.
 */
public class CampaignUtils {

    public static String getGaEventCategory(Activity activity) {
        return AppUtils.getGaEventCategory(activity);
    }

    /** Makes protocol-relative links ("//host/x") in a URL or an HTML snippet absolute (http). */
    public static String getFormattedUrl(String urlOrHtml) {
        return urlOrHtml == null ? null : urlOrHtml.trim().replaceAll("(^|[\"'=(\\s])//(?=\\w)", "$1http://");
    }
}
