package com.calberen.utils.campaign;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calberen.R;
import com.calberen.holder.campaign.CampaignHolder;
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

    /** The view that shows an item's campaign in its parent: a "Sponsored" label, the same for every kind. */
    public static View getCampaignView(Context context, LinearLayout parent, int type) {
        TextView label = new TextView(context);
        label.setText(R.string.sponsored);
        return label;
    }

    public static CampaignHolder getCampaignHolder(View view, int type) {
        return new CampaignHolder(view);
    }
}
