/*
 * A deal item that parcels its expiry date, offer and original prices, discount, store name and
 * logo after the base fields. Both directions use the same order.
 */
package com.calberen.response.page.header.item;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A deal: its offer and original price, the discount, the expiry date and the store.
 */
public class DealsHeaderItem extends BaseHeaderItem {

    public static final Parcelable.Creator<DealsHeaderItem> CREATOR = new DealsHeaderItemCreator();

    public String expiryDate;
    public long offerPrice;
    public long price;
    /**
     * Boxed Double, so a discount can be absent and stay null rather than become 0.0.
     */
    public Double percentageOff;
    private String storeName;
    private String storeLogo;

    public DealsHeaderItem() {
    }

    public DealsHeaderItem(Parcel source) {
        super(source);
        expiryDate = source.readString();
        offerPrice = source.readLong();
        price = source.readLong();
        // readValue returns an Object tagged with its type, hence the cast. A null written by
        // writeValue reads back as null.
        percentageOff = (Double) source.readValue(Double.class.getClassLoader());
        storeName = source.readString();
        storeLogo = source.readString();
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public long getOfferPrice() {
        return offerPrice;
    }

    public long getPrice() {
        return price;
    }

    public Double getPercentageOff() {
        return percentageOff;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(expiryDate);
        dest.writeLong(offerPrice);
        dest.writeLong(price);
        // writeValue records a type tag together with the value, which is what lets a null
        // discount survive the round trip.
        dest.writeValue(percentageOff);
        dest.writeString(storeName);
        dest.writeString(storeLogo);
    }
}
