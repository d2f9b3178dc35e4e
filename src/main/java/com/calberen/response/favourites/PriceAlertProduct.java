/*
 * Extends the base product detail with alert data: a type, the price and time it was saved, and an
 * alert id. It can be built from a Parcel, from AlertItemData plus a location type, or by copying
 * an existing product detail with a given saved price and timestamp. Equality and hashing use only
 * productId and categoryId, so two alerts for the same product compare equal whatever their price
 * or type. Parceling writes the three own fields first and then defers to the base class.
 */
package com.calberen.response.favourites;

import android.os.Parcel;
import android.os.Parcelable;

import com.calberen.response.login.AlertItemData;
import com.calberen.response.page.detail.comp.BasicProductDetail;
import com.calberen.utils.app.AppUtils;

public class PriceAlertProduct extends BasicProductDetail {

    /**
     * The AlertItemData constructor sets this to "notify" or "pricealert" for matching location
     * types and leaves it null otherwise.
     */
    public String type;
    public long savedPrice;
    public long savedTimeStamp;
    public int alertId;

    public PriceAlertProduct() {
    }

    /**
     * The own fields are read first, in the same order writeToParcel writes them (savedPrice,
     * savedTimeStamp, type), and the base fields are read one by one after them.
     */
    public PriceAlertProduct(Parcel in) {
        savedPrice = in.readLong();
        savedTimeStamp = in.readLong();
        type = in.readString();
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

    public int getAlertId() {
        return alertId;
    }

    public void setAlertId(int alertId) {
        this.alertId = alertId;
    }

    /**
     * For the "favorite" location type the alert id comes from the item's id, and for any other or
     * null location type it comes from getAlertId.
     */
    public PriceAlertProduct(AlertItemData alertItemData, String locType) {
        if (locType != null && locType.equalsIgnoreCase("favorite")) {
            alertId = (int) alertItemData.getId();
        } else {
            alertId = (int) alertItemData.getAlertId();
        }

        this.savedPrice = alertItemData.getStartPrice();
        // The creation date is converted to a timestamp by AppUtils rather than stored as is.
        this.savedTimeStamp = AppUtils.getTimeStampFromDate(alertItemData.getCreatedAt());

        // A null locType is mapped to "" because switching on a null String throws
        // NullPointerException. This match is case-sensitive, unlike the "favorite" check above,
        // and values other than "notify" and "price" leave type null.
        switch (locType == null ? "" : locType) {
            case "notify":
                this.type = "notify";
                break;
            case "price":
                this.type = "pricealert";
                break;

            default:
                break;
        }
        this.productId = (int) alertItemData.getProductId();
        this.categoryId = (int) alertItemData.getFinderCategoryId();
    }

    /**
     * Only the listed base fields are copied, plus the given saved price and timestamp, so type
     * and alertId stay at their defaults.
     */
    public PriceAlertProduct(BasicProductDetail productDetail, long savedPrice, long savedTimeStamp) {
        this.productId = productDetail.productId;
        this.categoryId = productDetail.categoryId;
        this.brandName = productDetail.brandName;
        this.displayName = productDetail.displayName;
        this.latestPrice = productDetail.latestPrice;
        this.expectedPrice = productDetail.expectedPrice;
        this.operatingSystem = productDetail.operatingSystem;
        this.largeImageURL = productDetail.largeImageURL;
        this.latestPriceLink = productDetail.latestPriceLink;
        this.specScore = productDetail.specScore;
        this.savedPrice = savedPrice;
        this.savedTimeStamp = savedTimeStamp;
        this.endPoint = productDetail.endPoint;
        this.isMaterialDesignReady = productDetail.isMaterialDesignReady;
        this.showFullAnimation = productDetail.showFullAnimation;
    }

    @Override
    public boolean equals(Object o) {

        if (this == o)
            return true;
        // The classes must match exactly, so a plain BasicProductDetail or another subclass never
        // equals a PriceAlertProduct.
        if (o == null || getClass() != o.getClass())
            return false;

        BasicProductDetail that = (BasicProductDetail) o;

        if (categoryId != that.categoryId)
            return false;
        return productId == that.productId;
    }

    @Override
    public int hashCode() {
        // This is consistent with equals because it uses the same two fields. For example,
        // productId 5 and categoryId 3 give 31*5 + (3 ^ 0) = 158.
        int result = productId;
        result = 31 * result + (int) (categoryId ^ (categoryId >>> 32));
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("PriceAlertProduct{");
        sb.append("productId=").append(productId);
        sb.append("categoryId=").append(categoryId);
        sb.append("savedPrice=").append(savedPrice);
        sb.append(", savedTimeStamp=").append(savedTimeStamp);
        sb.append('}');
        sb.append(super.toString());
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel s, int flags) {

        // The subclass fields go first, so the Parcel constructor must read them before the base
        // fields.
        s.writeLong(savedPrice);
        s.writeLong(savedTimeStamp);
        s.writeString(type);

        super.writeToParcel(s, flags);
    }

    /**
     * Android's Parcelable contract looks up this public static CREATOR field to rebuild instances
     * through the Parcel constructor.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public PriceAlertProduct createFromParcel(Parcel in) {
            return new PriceAlertProduct(in);
        }

        @Override
        public PriceAlertProduct[] newArray(int size) {
            return new PriceAlertProduct[size];
        }
    };
}
