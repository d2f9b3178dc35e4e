package com.calberen.activity.product;

/**
 * A ProductDetailActivity variant, told apart by ActivityUtils.getActivityType.
 */
public class DrawerProductDetailActivity extends ProductDetailActivity {
}
