/*
 * Holds the page-name text view of a drawer product list row.
 */
package com.calberen.holder.drawer;

import android.widget.TextView;

import butterknife.InjectView;

import com.calberen.R;

public class DrawerProductListItemHolder {

	@InjectView(R.id.textview_page_name)
	TextView pageName;

}
