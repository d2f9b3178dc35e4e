/*
 * Wraps a CompareProductBoxHolder switched to price-alert mode and feeds it up to four price-alert
 * products, a category id and a label. setLabel only stores the label, so it must be called before
 * bind for the box to show it.
 */
package com.calberen.holder.drawerRight;

import android.view.View;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.holder.compare.CompareProductBoxHolder;
import com.calberen.response.favourites.PriceAlertProduct;
import com.calberen.response.page.detail.comp.BasicProductDetail;

public class PriceAlertCompareBox {

    CompareProductBoxHolder compareBox;
    BasicProductDetail firstDetail;
    BasicProductDetail secondDetail;
    String label;

    public PriceAlertCompareBox(View containerView) {
        compareBox = new CompareProductBoxHolder(containerView);
        compareBox.setPriceAlertMode(true);
    }

    public void bind(NMobFragmentActivity activity, PriceAlertProduct prod1,
                     PriceAlertProduct prod2,
                     PriceAlertProduct prod3, PriceAlertProduct prod4, long categoryId) {

        this.firstDetail = prod1;
        this.secondDetail = prod2;

        // The category and activity are set before the products. refreshViews runs last, so the
        // box redraws from every value passed in this call.
        compareBox.setCategoryId(categoryId);
        compareBox.setActivity(activity);

        compareBox.setFirstProduct(prod1);
        compareBox.setSecondProduct(prod2);
        compareBox.setThirdProduct(prod3);
        compareBox.setFourthProduct(prod4);
        compareBox.setLabel(label);
        compareBox.refreshViews();

    }

    public void setLabel(String label) {
        this.label = label;

    }

}
