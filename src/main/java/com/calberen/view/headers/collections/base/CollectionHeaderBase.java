/*
 * Abstract HeaderView subtype for collection headers; it only passes the context up.
 */
package com.calberen.view.headers.collections.base;

import android.content.Context;

import com.calberen.view.headers.HeaderView;

public abstract class CollectionHeaderBase extends HeaderView {

	public CollectionHeaderBase(Context context) {
		super(context);
	}
}
