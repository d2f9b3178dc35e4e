package com.calberen.event;

import com.calberen.response.page.detail.comp.BasicProductDetail;

/**
 * Posted by the product picker when a product was picked: for the compare box that asked (its
 * request code), the category, the slot's view and whether it came from the suggestions.
 */
public class ProductPickerResultAvailableEvent {

    private final int requestCode;
    public final long catId;
    public final BasicProductDetail basicProductDetail;
    public final int viewId;
    public final boolean isSuggestion;

    public ProductPickerResultAvailableEvent(int requestCode, long catId, BasicProductDetail basicProductDetail, int viewId, boolean isSuggestion) {
        this.requestCode = requestCode;
        this.catId = catId;
        this.basicProductDetail = basicProductDetail;
        this.viewId = viewId;
        this.isSuggestion = isSuggestion;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
