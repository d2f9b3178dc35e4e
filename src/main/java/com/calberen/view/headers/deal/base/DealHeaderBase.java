/*
 * Abstract base for deal header views, adding nothing beyond HeaderView's context constructor.
 */
package com.calberen.view.headers.deal.base;

import android.content.Context;

import com.calberen.view.headers.HeaderView;

public abstract class DealHeaderBase extends HeaderView {

    public DealHeaderBase(Context context) {
        super(context);
    }
}
