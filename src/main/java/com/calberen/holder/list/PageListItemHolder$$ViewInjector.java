/*
 * Finds the view with id page_name_tv in source and stores it in the holder's pageName field.
 * reset sets that field back to null.
 */
package com.calberen.holder.list;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.calberen.R;

public class PageListItemHolder$$ViewInjector {
    public static void inject(Finder finder, final PageListItemHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.page_name_tv, "field 'pageName'");
        target.pageName = (TextView) view;
    }

    public static void reset(PageListItemHolder target) {
        target.pageName = null;
    }
}
