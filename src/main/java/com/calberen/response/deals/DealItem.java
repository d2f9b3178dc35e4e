/*
 * Extends the header deal with its full details. In the Parcel, the parent's fields come first,
 * followed by this class's nine values in a fixed order. The constructor and writeToParcel each
 * call the parent first, so the two stay aligned. webUrl can only be read, while the four HTML
 * texts also have setters that replace them.
 */
package com.calberen.response.deals;

import android.os.Parcel;
import android.os.Parcelable;

import com.calberen.response.general.Merchant;
import com.calberen.response.page.header.item.DealsHeaderItem;

/**
 * A deal in full: the store, the coupon code, the store's page, the deal's texts (HTML) and its
 * large image.
 */
public class DealItem extends DealsHeaderItem {

    /**
     * Declared again so that a Parcel naming DealItem is rebuilt as a DealItem with its extra
     * fields, not as the parent type.
     */
    public static final Parcelable.Creator<DealItem> CREATOR = new DealItemCreator();

    public Merchant merchant;
    public String code;
    public String landingPage;
    public String dealContent;
    public String dealTerms;
    public String dealKeyFeatures;
    public String dealDescription;
    public String largeImageURL;
    private String webUrl;

    public DealItem() {
    }

    /**
     * super(source) must run first so that the parent's values are consumed before this class
     * reads its own.
     */
    public DealItem(Parcel source) {
        super(source);
        // The merchant is written with writeParcelable, so a null merchant comes back as null.
        merchant = source.readParcelable(Merchant.class.getClassLoader());
        code = source.readString();
        landingPage = source.readString();
        dealContent = source.readString();
        dealTerms = source.readString();
        dealKeyFeatures = source.readString();
        dealDescription = source.readString();
        largeImageURL = source.readString();
        webUrl = source.readString();
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getDealContent() {
        return dealContent;
    }

    public void setDealContent(String dealContent) {
        this.dealContent = dealContent;
    }

    public String getDealTerms() {
        return dealTerms;
    }

    public void setDealTerms(String dealTerms) {
        this.dealTerms = dealTerms;
    }

    public String getDealKeyFeatures() {
        return dealKeyFeatures;
    }

    public void setDealKeyFeatures(String dealKeyFeatures) {
        this.dealKeyFeatures = dealKeyFeatures;
    }

    public String getDealDescription() {
        return dealDescription;
    }

    public void setDealDescription(String dealDescription) {
        this.dealDescription = dealDescription;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields are written before this class's, matching the order of the
        // constructor's reads.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(merchant, flags);
        dest.writeString(code);
        dest.writeString(landingPage);
        dest.writeString(dealContent);
        dest.writeString(dealTerms);
        dest.writeString(dealKeyFeatures);
        dest.writeString(dealDescription);
        dest.writeString(largeImageURL);
        // webUrl is the last value both written and read; any new field must be added after it in
        // both places.
        dest.writeString(webUrl);
    }
}
