package com.calberen.utils;

/**
 * What the app offers per product category.
 */
public class AppCategoryUtils {

    /** A compare page is made per category (EndPointUtils.makeCompareEndPoints), so a product needs one. */
    public static boolean isCompareEnabledForCategory(long categoryId) {
        return categoryId > 0;
    }
}
