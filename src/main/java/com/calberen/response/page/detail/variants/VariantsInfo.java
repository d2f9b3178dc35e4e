package com.calberen.response.page.detail.variants;

/**
 * One memory variant of a product (e.g. "8 GB RAM, 128 GB"): its id, its name, and whether it is
 * the one shown.
 */
public class VariantsInfo {

    private int variantId;
    private String displayName;
    private boolean selected;

    public int getVariantId() {
        return variantId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return displayName;
    }
}
