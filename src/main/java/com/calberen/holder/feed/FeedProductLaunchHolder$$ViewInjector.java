/*
 * Binds the three views `FeedProductLaunchHolder` adds on top of the base holder, after the base
 * fields are bound first; `reset` clears the base fields and then nulls these three.
 */
package com.calberen.holder.feed;

import android.support.v7.widget.CardView;

import butterknife.ButterKnife;

public class FeedProductLaunchHolder$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, FeedProductLaunchHolder holder, Object source) {
        FeedBaseHolder$$ViewInjector.inject(finder, holder, source);
        holder.viewAllBtn = (android.widget.LinearLayout) finder.findRequiredView(source, 0x7f090574, "field 'viewAllBtn'");
        holder.viewAllBtnTv = (android.widget.TextView) finder.findRequiredView(source, 0x7f090576, "field 'viewAllBtnTv'");
        // The card is found by its own resource id and cast to `CardView`.
        holder.productItemCv = (CardView) finder.findRequiredView(source, 0x7f09034d, "field 'productItemCv'");
    }

    public static void reset(FeedProductLaunchHolder holder) {
        FeedBaseHolder$$ViewInjector.reset(holder);
        holder.viewAllBtn = null;
        holder.viewAllBtnTv = null;
        holder.productItemCv = null;
    }
}
