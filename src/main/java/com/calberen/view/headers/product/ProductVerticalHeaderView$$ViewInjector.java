/*
 * Binds the four view fields of a ProductVerticalHeaderView to views looked up by id in the given
 * source, and clears them again. inject fetches each id with findRequiredView, passing a
 * description that names the target field, then casts the view to that field's type. reset sets
 * the same four fields back to null.
 */
package com.calberen.view.headers.product;

import android.view.View;

import butterknife.ButterKnife;

import com.calberen.R;

public class ProductVerticalHeaderView$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.calberen.view.headers.product.ProductVerticalHeaderView target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.slider_see_all, "field 'seeAllBtn'");
        target.seeAllBtn = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.slider_recycler_list, "field 'videoHeaderList'");
        target.videoHeaderList = (com.calberen.view.CustomExpandableGridList) view;
        view = finder.findRequiredView(source, R.id.slider_title, "field 'sliderTitle'");
        target.sliderTitle = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.titleContainer, "field 'titleContainer'");
        target.titleContainer = (android.widget.RelativeLayout) view;
    }

    public static void reset(com.calberen.view.headers.product.ProductVerticalHeaderView target) {
        target.seeAllBtn = null;
        target.videoHeaderList = null;
        target.sliderTitle = null;
        target.titleContainer = null;
    }
}
