/*
 * Binds and releases the three views of a FilterItemHolder. inject finds each view by resource id
 * in the source through ButterKnife's Finder and casts it to the field's type, raising an error
 * that names the field when an id is missing; reset nulls the same fields.
 */
package com.calberen.holder.favourites;

import butterknife.ButterKnife.Finder;

public class FilterItemHolder$$ViewInjector {
    public static void inject(Finder finder, com.calberen.holder.favourites.FilterItemHolder target, Object source)
    {
        target.filterName = (android.widget.TextView)finder.findRequiredView(source, 2131296645, "field 'filterName'");
        target.subFilterNames = (android.widget.TextView)finder.findRequiredView(source, 2131297326, "field 'subFilterNames'");
        target.topLevelParent = (android.widget.LinearLayout)finder.findRequiredView(source, 2131297397, "field 'topLevelParent'");
    }

    public static void reset(com.calberen.holder.favourites.FilterItemHolder target)
    {
        target.filterName = null;
        target.subFilterNames = null;
        target.topLevelParent = null;
    }
}
