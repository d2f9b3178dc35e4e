/*
 * Abstract HeaderView subtype for brand headers; it only passes the context up.
 */
package com.calberen.view.headers.brand.base;

import android.content.Context;

import com.calberen.view.headers.HeaderView;

public abstract class BrandHeaderBase extends HeaderView {

	public BrandHeaderBase(Context context) {
		super(context);
	}
}
