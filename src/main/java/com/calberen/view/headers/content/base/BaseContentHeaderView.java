/*
 * Abstract base for content header views that only passes its context to HeaderView.
 */
package com.calberen.view.headers.content.base;

import android.content.Context;

import com.calberen.view.headers.HeaderView;

public abstract class BaseContentHeaderView extends HeaderView {

    public BaseContentHeaderView(Context context) {
        super(context);
    }

}
