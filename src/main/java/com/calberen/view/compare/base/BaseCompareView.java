package com.calberen.view.compare.base;

import android.content.Context;
import android.view.LayoutInflater;

/**
 * Base of the compare page's row views: they build their views from the context's inflater.
 */
public class BaseCompareView {

    private final Context context;

    public BaseCompareView(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public LayoutInflater getInflater() {
        return LayoutInflater.from(context);
    }
}
