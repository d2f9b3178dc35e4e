/*
 * Abstract HeaderView subtype for product headers that only forwards its context.
 */
package com.calberen.view.headers.product.base;

import android.content.Context;

import com.calberen.view.headers.HeaderView;

public abstract class BaseProductHeaderView extends HeaderView {

    public BaseProductHeaderView(Context context) {
        super(context);
    }
}
