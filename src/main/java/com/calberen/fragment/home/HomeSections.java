package com.calberen.fragment.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.calberen.response.page.header.BaseHeader;

/**
 * Draws one home section with the renderer for its header type and view type.
 */
public class HomeSections {

    public static View getView(Context context, ViewGroup parent, BaseHeader<?> header) {
        return null;
    }
}
