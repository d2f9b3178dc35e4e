package com.calberen.response.page.header;

import com.calberen.response.page.header.item.ProductHeaderItem;

/**
 * A slider of products (ProductHeaderView, ProductVerticalHeaderView, ProductSliderListHolder).
 */
public class ProductHeader extends BaseHeader<ProductHeaderItem> {
}
