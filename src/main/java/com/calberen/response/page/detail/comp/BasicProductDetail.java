/*
 * Holds a product's summary fields for lists and comparisons. Only part of them is parcelled:
 * categoryName, discontinuedPrice, the thumb and large images, the operating system, both flags
 * and the app price fields are left at defaults after a round trip. OverviewSpecProductDetail
 * overrides both the Parcel constructor and writeToParcel with its own full layout and does not
 * call this class's versions. Subclasses therefore follow whichever layout their direct parent
 * defines.
 */
package com.calberen.response.page.detail.comp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A product as lists, alerts and comparisons show it: its ids, names, end point, images, prices
 * and spec score.
 */
public class BasicProductDetail implements Parcelable {

    public static final Parcelable.Creator<BasicProductDetail> CREATOR = new BasicProductDetailCreator();

    public int productId;
    public long categoryId;
    public String categoryName;
    public String brandName;
    public String displayName;
    public long latestPrice;
    public long expectedPrice;
    public long discontinuedPrice;
    public String thumbImageURL;
    public String smallImageURL;
    public String mediumImageURL;
    public String largeImageURL;
    public String latestPriceLink;
    public int specScore;
    public String endPoint;
    public String operatingSystem;
    public boolean isMaterialDesignReady;
    public boolean showFullAnimation;
    /**
     * Protected so that OverviewSpecProductDetail can fill them from a slider item and from its
     * own parcel layout.
     */
    protected String appPriceStatus;
    protected String appPriceText;

    public BasicProductDetail() {
    }

    /** Reads the fields in writeToParcel's order. */
    public BasicProductDetail(Parcel in) {
        // Eleven fields are read here. The rest keep Java defaults, which are 0, false and null.
        productId = in.readInt();
        categoryId = in.readLong();
        brandName = in.readString();
        displayName = in.readString();
        latestPrice = in.readLong();
        expectedPrice = in.readLong();
        smallImageURL = in.readString();
        mediumImageURL = in.readString();
        latestPriceLink = in.readString();
        specScore = in.readInt();
        endPoint = in.readString();
    }

    /** "upcoming", "rumoured", "available", "notAvailable", "discontinued" or "outOfStock". */
    public String getAppPriceStatus() {
        return appPriceStatus;
    }

    public String getAppPriceText() {
        return appPriceText;
    }

    public int getProductId() {
        return productId;
    }

    public long getLatestPrice() {
        return latestPrice;
    }

    public long getExpectedPrice() {
        return expectedPrice;
    }

    public long getDiscontinuedPrice() {
        return discontinuedPrice;
    }

    /** The brand, when known, before the model name. */
    public String getNameToDisplay() {
        // For brandName "Acme" and displayName "X1" this gives "Acme X1". With brandName null it
        // gives just "X1". If displayName is null while a brand is set, string concatenation
        // produces "Acme null".
        return brandName == null ? displayName : brandName + " " + displayName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(productId);
        dest.writeLong(categoryId);
        dest.writeString(brandName);
        dest.writeString(displayName);
        dest.writeLong(latestPrice);
        dest.writeLong(expectedPrice);
        dest.writeString(smallImageURL);
        dest.writeString(mediumImageURL);
        dest.writeString(latestPriceLink);
        dest.writeInt(specScore);
        dest.writeString(endPoint);
    }
}
