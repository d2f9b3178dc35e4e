/*
 * Binds FeedHeaderHolder's four views by resource id for ButterKnife and nulls them in reset.
 * Unlike the card injectors it calls no base injector, since the holder extends
 * RecyclerView.ViewHolder directly.
 */
package com.calberen.holder.feed;

import android.view.View;

import butterknife.ButterKnife.Finder;

public class FeedHeaderHolder$$ViewInjector {
    public static void inject(Finder finder, final com.calberen.holder.feed.FeedHeaderHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131297495, "field 'tvsortByText'");
        target.tvsortByText = (android.widget.TextView) view;
        view = finder.findRequiredView(source, 2131297494, "field 'tvchangeText'");
        target.tvchangeText = (android.widget.TextView) view;
        view = finder.findRequiredView(source, 2131296897, "field 'llContainer'");
        target.llContainer = (android.widget.LinearLayout) view;
        view = finder.findRequiredView(source, 2131297496, "field 'tvText'");
        target.tvText = (android.widget.TextView) view;
    }

    /**
     * Clears exactly the fields that inject set, dropping the holder's references to those views.
     */
    public static void reset(com.calberen.holder.feed.FeedHeaderHolder target) {
        target.tvsortByText = null;
        target.tvchangeText = null;
        target.llContainer = null;
        target.tvText = null;
    }
}
