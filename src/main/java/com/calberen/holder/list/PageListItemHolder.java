/*
 * Holds the text view that shows a page's name in a list row. The constructor must inject it
 * before bind sets a banner item's title on it in Roboto regular.
 */
package com.calberen.holder.list;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.response.page.header.item.BannerHeaderItem;
import com.calberen.utils.FontUtils;

public class PageListItemHolder {

    @InjectView(R.id.page_name_tv)
    TextView pageName;


    public PageListItemHolder(View containerView) {
        ButterKnife.inject(this, containerView);
    }

    public void bind(Context context, BannerHeaderItem response) {
        // Reads the title field directly. A null response is not handled here.
        pageName.setText(response.headerItemTitle);
        pageName.setTypeface(FontUtils.getRobotoRegularFont());
    }
}
