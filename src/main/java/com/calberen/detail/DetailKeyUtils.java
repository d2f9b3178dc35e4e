package com.calberen.detail;

import android.app.Activity;
import android.content.Context;

/**
 * The key under which a product page keeps its loaded page in TransitionExtras, so a screen it
 * opens (e.g. the variant prices) reads the same product: "detail:" and the page's end point.
 */
public class DetailKeyUtils {

    public static String getProductDetailKey(Context context) {
        return "detail:" + (context instanceof Activity ? ((Activity) context).getIntent().getStringExtra("endPoint") : null);
    }
}
