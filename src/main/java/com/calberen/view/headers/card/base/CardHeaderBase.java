/*
 * Abstract HeaderView subtype for card headers; it only passes the context up.
 */
package com.calberen.view.headers.card.base;

import android.content.Context;

import com.calberen.view.headers.HeaderView;

public abstract class CardHeaderBase extends HeaderView {

    public CardHeaderBase(Context context) {
        super(context);
    }

}
