/*
 * Abstract video header base that only forwards the context to HeaderView.
 */
package com.calberen.view.headers.video.base;

import android.content.Context;

import com.calberen.view.headers.HeaderView;

public abstract class BaseVideoHeaderView extends HeaderView {

	public BaseVideoHeaderView(Context context) {
		super(context);
	}

}
