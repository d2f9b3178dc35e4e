/*
 * Looks up the product slider item's views by id and assigns them to the holder's fields; reset
 * nulls all eight. Seven lookups are required, so a missing id fails at inject, while add_fav_btn
 * is optional and can leave addFavBtn null.
 */
package com.calberen.holder.home;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.calberen.R;

public class ProductSliderViewItemHolder$$ViewInjector {
    public static void inject(Finder finder, final ProductSliderViewItemHolder target, Object source) {
        target.imageView = (ImageView) finder.findRequiredView(source, R.id.product_slider_image, "field 'imageView'");
        target.name = (TextView) finder.findRequiredView(source, R.id.name, "field 'name'");
        target.price = (TextView) finder.findRequiredView(source, R.id.price, "field 'price'");
        target.specScore = (TextView) finder.findRequiredView(source, R.id.spec_score, "field 'specScore'");
        target.llSpecScore = (LinearLayout) finder.findRequiredView(source, R.id.ll_spec_score, "field 'llSpecScore'");
        target.tvExpected = (TextView) finder.findRequiredView(source, R.id.tv_expected, "field 'tvExpected'");
        target.specScoreHundredText = (TextView) finder.findRequiredView(source, R.id.spec_score_hundred_text, "field 'specScoreHundredText'");
        // A null addFavBtn makes the holder skip the favourite button setup in bindItem.
        target.addFavBtn = (ImageView) finder.findOptionalView(source, R.id.add_fav_btn);
    }

    public static void reset(ProductSliderViewItemHolder target) {
        target.imageView = null;
        target.name = null;
        target.price = null;
        target.specScore = null;
        target.llSpecScore = null;
        target.tvExpected = null;
        target.specScoreHundredText = null;
        target.addFavBtn = null;
    }
}
