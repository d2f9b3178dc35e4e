/*
 * A product item of a slider. It carries three prices, a spec score, a price status and text, and
 * the product it was built from. It can be built from JSON, from a parcel, or straight from an
 * OverviewSpecProductDetail. The parcel holds the base fields, then these fields, and nests the
 * product as its own Parcelable.
 */
package com.calberen.response.page.header.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;

/**
 * A product of a product slider: its prices, which one applies (appPriceStatus), and its spec
 * score.
 */
public class ProductHeaderItem extends BaseHeaderItem {

    public static final Parcelable.Creator<ProductHeaderItem> CREATOR = new ProductHeaderItemCreator();

    public long price;
    public long expectedPrice;
    public long discontinuedPrice;
    public OverviewSpecProductDetail overviewSpecProductDetail;
    private int overallScore;
    private String appPriceStatus;
    private String appPriceText;

    public ProductHeaderItem() {
    }

    /** The slider item of a listed product; it keeps the product as its overview. */
    public ProductHeaderItem(OverviewSpecProductDetail product) {
        // Fills the inherited fields directly. activityType, tabParam, extraParam and campaignData
        // are not set here and keep their defaults (0 or null).
        headerItemTitle = product.displayName;
        detailApiEndPoint = product.endPoint;
        thumbImageUrl = product.thumbImageURL;
        materialDesignReady = product.isMaterialDesignReady;
        // The item's price is the product's latestPrice.
        price = product.latestPrice;
        expectedPrice = product.expectedPrice;
        discontinuedPrice = product.discontinuedPrice;
        // overallScore holds the product's specScore.
        overallScore = product.specScore;
        // Status and text are copied once when the item is built. Later changes to the product do
        // not reach these two fields.
        appPriceStatus = product.getAppPriceStatus();
        appPriceText = product.getAppPriceText();
        // Keeps a reference to the product itself, so it is also available through
        // overviewSpecProductDetail.
        overviewSpecProductDetail = product;
    }

    public ProductHeaderItem(Parcel source) {
        super(source);
        price = source.readLong();
        expectedPrice = source.readLong();
        discontinuedPrice = source.readLong();
        // The nested product is read with its own class loader and sits between discontinuedPrice
        // and overallScore, the same slot writeToParcel gives it.
        overviewSpecProductDetail = source.readParcelable(OverviewSpecProductDetail.class.getClassLoader());
        overallScore = source.readInt();
        appPriceStatus = source.readString();
        appPriceText = source.readString();
    }

    public long getPrice() {
        return price;
    }

    public long getExpectedPrice() {
        return expectedPrice;
    }

    public long getDiscontinuedPrice() {
        return discontinuedPrice;
    }

    public int getOverallScore() {
        return overallScore;
    }

    public String getAppPriceStatus() {
        return appPriceStatus;
    }

    public String getAppPriceText() {
        return appPriceText;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(price);
        dest.writeLong(expectedPrice);
        dest.writeLong(discontinuedPrice);
        // The same flags are passed down to the nested product's writeToParcel.
        dest.writeParcelable(overviewSpecProductDetail, flags);
        dest.writeInt(overallScore);
        dest.writeString(appPriceStatus);
        dest.writeString(appPriceText);
    }
}
