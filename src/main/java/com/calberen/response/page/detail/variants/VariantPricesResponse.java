package com.calberen.response.page.detail.variants;

import com.calberen.response.page.detail.color.ColorVariant;
import com.calberen.response.page.detail.price.ProductStorePriceInfo;

import java.util.List;

/**
 * A store's prices for one variant of a product: the colours the store sells it in, and its
 * offers in the colour asked for (all colours when none was).
 */
public class VariantPricesResponse {

    private List<ColorVariant> colorVariants;
    private List<ProductStorePriceInfo> productPriceList;

    public List<ColorVariant> getColorVariants() {
        return colorVariants;
    }

    public List<ProductStorePriceInfo> getProductPriceList() {
        return productPriceList;
    }
}
