/*
 * A LinearLayout exposing an injectable horizontal scroll container and tab parent; its
 * constructor only calls super, so those fields stay null until something injects them.
 */
package com.calberen.view.qna;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.calberen.R;

public class TabsCollectionView extends LinearLayout {

	/** Scroll view container for horizontal scroll view */
	@InjectView(R.id.scroll_container)
	HorizontalScrollView horizontalScrollContainer;

	@InjectView(R.id.top_content_tabs_parent)
	LinearLayout tabsParent;

	public TabsCollectionView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void setAdapter(BaseAdapter adapter) {
	}

}
