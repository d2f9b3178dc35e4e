/*
 * Binds and unbinds the view fields of FeedDealHolder for ButterKnife. inject first lets the base
 * holder's injector fill the inherited fields, then looks up each required view by resource id in
 * the source and casts it to the field's type. reset runs the base reset and then nulls the same
 * fields.
 */
package com.calberen.holder.feed;

import android.view.View;

import butterknife.ButterKnife.Finder;

public class FeedDealHolder$$ViewInjector {
    public static void inject(Finder finder, final com.calberen.holder.feed.FeedDealHolder target, Object source) {
        com.calberen.holder.feed.FeedBaseHolder$$ViewInjector.inject(finder, target, source);
        View view;
        // The field name is passed so that a missing view can be reported by name. A view of
        // another type fails at the cast that follows.
        view = finder.findRequiredView(source, 2131297490, "field 'name'");
        target.name = (android.widget.TextView) view;
        view = finder.findRequiredView(source, 2131297491, "field 'latestPrice'");
        target.latestPrice = (android.widget.TextView) view;
        view = finder.findRequiredView(source, 2131297493, "field 'savedPrice'");
        target.savedPrice = (com.calberen.view.StrikethroughTextview) view;
        view = finder.findRequiredView(source, 2131297492, "field 'percentageChange'");
        target.percentageChange = (android.widget.TextView) view;
        view = finder.findRequiredView(source, 2131296802, "field 'imageView'");
        target.imageView = (android.widget.ImageView) view;
        view = finder.findRequiredView(source, 2131297652, "field 'viewAllBtn'");
        target.viewAllBtn = (android.widget.LinearLayout) view;
        view = finder.findRequiredView(source, 2131297654, "field 'viewAllBtnTv'");
        target.viewAllBtnTv = (android.widget.TextView) view;
    }

    /**
     * Must mirror inject field for field, so a field added to one has to be added to the other.
     */
    public static void reset(com.calberen.holder.feed.FeedDealHolder target) {
        com.calberen.holder.feed.FeedBaseHolder$$ViewInjector.reset(target);
        target.name = null;
        target.latestPrice = null;
        target.savedPrice = null;
        target.percentageChange = null;
        target.imageView = null;
        target.viewAllBtn = null;
        target.viewAllBtnTv = null;
    }
}
