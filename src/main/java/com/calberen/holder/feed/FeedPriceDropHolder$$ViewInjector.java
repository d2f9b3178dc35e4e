/*
 * Binds the views of `FeedPriceDropHolder`: `inject` fills the base holder's fields first, then
 * looks up each subclass field by resource id through the finder and casts it to its widget type.
 * `reset` clears the base fields and then sets every subclass field back to null.
 */
package com.calberen.holder.feed;

import butterknife.ButterKnife;

import com.calberen.view.StrikethroughTextview;

public class FeedPriceDropHolder$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, FeedPriceDropHolder holder, Object source) {
        FeedBaseHolder$$ViewInjector.inject(finder, holder, source);
        // `findRequiredView` receives the field description as its last argument, so a failed
        // lookup can name the field.
        holder.name = (android.widget.TextView) finder.findRequiredView(source, 0x7f0904d2, "field 'name'");
        holder.latestPrice = (android.widget.TextView) finder.findRequiredView(source, 0x7f0904d3, "field 'latestPrice'");
        holder.savedPrice = (StrikethroughTextview) finder.findRequiredView(source, 0x7f0904d5, "field 'savedPrice'");
        holder.percentageChange = (android.widget.TextView) finder.findRequiredView(source, 0x7f0904d4, "field 'percentageChange'");
        holder.imageView = (android.widget.ImageView) finder.findRequiredView(source, 0x7f090222, "field 'imageView'");
        holder.viewAllBtn = (android.widget.LinearLayout) finder.findRequiredView(source, 0x7f090574, "field 'viewAllBtn'");
        holder.viewAllBtnTv = (android.widget.TextView) finder.findRequiredView(source, 0x7f090576, "field 'viewAllBtnTv'");
    }

    /**
     * Mirrors `inject`, releasing the base views first and then each view this holder added.
     */
    public static void reset(FeedPriceDropHolder holder) {
        FeedBaseHolder$$ViewInjector.reset(holder);
        holder.name = null;
        holder.latestPrice = null;
        holder.savedPrice = null;
        holder.percentageChange = null;
        holder.imageView = null;
        holder.viewAllBtn = null;
        holder.viewAllBtnTv = null;
    }
}
