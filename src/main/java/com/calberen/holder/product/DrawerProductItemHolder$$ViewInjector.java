/*
 * Assigns DrawerProductItemHolder's image, name, price, score, score-suffix text and score
 * background layout from their ids in source. reset clears all six references.
 */
package com.calberen.holder.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.calberen.R;

public class DrawerProductItemHolder$$ViewInjector {
    /**
     * Every lookup is required, so a missing id stops injection with an error naming the field.
     * The order follows the holder's field declarations.
     */
    public static void inject(Finder finder, final DrawerProductItemHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.icon, "field 'imageView'");
        target.imageView = (ImageView) view;
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = (TextView) view;
        view = finder.findRequiredView(source, R.id.price, "field 'price'");
        target.price = (TextView) view;
        view = finder.findRequiredView(source, R.id.brand_score, "field 'specScore'");
        target.specScore = (TextView) view;
        view = finder.findRequiredView(source, R.id.specScoreHundredTexts, "field 'specScoreHundredTexts'");
        target.specScoreHundredTexts = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_drawer_product_score_value, "field 'llSpecScore'");
        target.llSpecScore = (LinearLayout) view;
    }

    /**
     * Nulls all six view fields so the holder keeps no views until it is injected again.
     */
    public static void reset(DrawerProductItemHolder target) {
        target.imageView = null;
        target.name = null;
        target.price = null;
        target.specScore = null;
        target.specScoreHundredTexts = null;
        target.llSpecScore = null;
    }
}
