package com.calberen.utils.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Shares text and links through the system share sheet.
 */
public class ShareUtils {

    /** A share sheet for the text followed by the url on its own line. */
    public static Intent getIntentForShare(Context context, String text, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, text);
        intent.putExtra(Intent.EXTRA_TEXT, text == null || text.isEmpty() ? url : text + "\n" + url);
        return Intent.createChooser(intent, "Share via");
    }

    public static void share(Context context, String text, String url) {
        share(context, text, url, false, null);
    }

    /** Shares the text and url, or only the url; a prefix tag (e.g. "#deals") goes first when given. */
    public static void share(Context context, String text, String url, boolean urlOnly, String prefixTag) {
        String shared = urlOnly ? null : text;
        if (prefixTag != null && !prefixTag.isEmpty()) shared = prefixTag + (shared == null ? "" : " " + shared);
        Intent intent = getIntentForShare(context, shared, url);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
