package com.calberen.utils.anim;

import android.app.Activity;
import android.content.Context;

/**
 * Screen transition animations.
 */
public class NineOneAnimationUtils {

    /** Fades the new screen in over the old one; does nothing outside an activity. */
    public static void newActivityAnimation(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
