/*
 * Looks up the nine views of a deal slider item by id in the source and assigns each to the
 * matching holder field; reset sets the same fields back to null. Every lookup is required, so a
 * layout lacking any of these ids fails at inject rather than leaving a field null.
 */
package com.calberen.holder.home;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.calberen.R;
import com.calberen.view.StrikethroughTextview;

public class DealSliderViewItemHolder$$ViewInjector {
    public static void inject(Finder finder, final DealSliderViewItemHolder target, Object source) {
        target.imageView = (ImageView) finder.findRequiredView(source, R.id.deal_slider_image, "field 'imageView'");
        target.title = (TextView) finder.findRequiredView(source, R.id.deal_slider_title, "field 'title'");
        target.offerPrice = (TextView) finder.findRequiredView(source, R.id.offer_price, "field 'offerPrice'");
        // The cast requires the original_price view in the layout to be a StrikethroughTextview,
        // otherwise inject throws a ClassCastException.
        target.originalPrice = (StrikethroughTextview) finder.findRequiredView(source, R.id.original_price, "field 'originalPrice'");
        target.percent = (TextView) finder.findRequiredView(source, R.id.percent, "field 'percent'");
        target.dealStoreName = (TextView) finder.findRequiredView(source, R.id.deal_store_name, "field 'dealStoreName'");
        target.dealExpiry = (TextView) finder.findRequiredView(source, R.id.deal_expiry, "field 'dealExpiry'");
        target.storeLogoIv = (ImageView) finder.findRequiredView(source, R.id.store_logo_iv, "field 'storeLogoIv'");
        target.goToStoreBtn = (TextView) finder.findRequiredView(source, R.id.go_to_store_btn, "field 'goToStoreBtn'");
    }

    public static void reset(DealSliderViewItemHolder target) {
        target.imageView = null;
        target.title = null;
        target.offerPrice = null;
        target.originalPrice = null;
        target.percent = null;
        target.dealStoreName = null;
        target.dealExpiry = null;
        target.storeLogoIv = null;
        target.goToStoreBtn = null;
    }
}
