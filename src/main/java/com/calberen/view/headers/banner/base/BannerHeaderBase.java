/*
 * Adds nothing to HeaderView beyond a constructor; it only groups the banner headers under one
 * type.
 */
package com.calberen.view.headers.banner.base;

import android.content.Context;

import com.calberen.view.headers.HeaderView;

public abstract class BannerHeaderBase extends HeaderView {

	public BannerHeaderBase(Context context) {
		super(context);
	}
}
