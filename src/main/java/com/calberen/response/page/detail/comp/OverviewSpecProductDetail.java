/*
 * Extends the basic product with gallery, release and popularity fields. It can be built two ways:
 * from a slider's ProductHeaderItem, which copies only what the item carries, or from a Parcel. It
 * defines its own 25-value parcel layout instead of extending BasicProductDetail's. The featured
 * spec groups and price list are never parcelled, so they are null after restoring.
 */
package com.calberen.response.page.detail.comp;

import android.os.Parcel;
import android.os.Parcelable;

import com.calberen.response.page.detail.price.ProductStorePriceInfo;
import com.calberen.response.page.detail.spec.SpecGroup;
import com.calberen.response.page.header.item.ProductHeaderItem;

import java.util.List;

/**
 * A product's overview: its ids, names, end points, images, prices and which of them applies,
 * spec score, release date and popularity.
 */
public class OverviewSpecProductDetail extends BasicProductDetail {

    public static final Parcelable.Creator<OverviewSpecProductDetail> CREATOR = new OverviewSpecProductDetailCreator();

    public String galleryEndPoint;
    public String expectedReleaseDate;
    public long clicks;
    public String clicksDisplay;
    public String viewsDisplay;
    private String releaseStatus;
    private String releaseInfo;
    /** The two lists are not parcelled. */
    private List<SpecGroup> featuredSpecGroups;
    private List<ProductStorePriceInfo> priceList;

    public OverviewSpecProductDetail() {
    }

    /** The overview of a slider's product, from what its item carries. */
    public OverviewSpecProductDetail(ProductHeaderItem item) {
        // The ids, category, brand and images other than the thumbnail are not copied. productId
        // stays 0 and brandName stays null, so getNameToDisplay returns the item title alone.
        displayName = item.getHeaderItemTitle();
        endPoint = item.getDetailApiEndPoint();
        thumbImageURL = item.getThumbImageUrl();
        latestPrice = item.getPrice();
        expectedPrice = item.getExpectedPrice();
        discontinuedPrice = item.getDiscontinuedPrice();
        specScore = item.getOverallScore();
        isMaterialDesignReady = item.isMaterialDesignReady();
        appPriceStatus = item.getAppPriceStatus();
        appPriceText = item.getAppPriceText();
    }

    /**
     * super(source) is not called, so BasicProductDetail's no-argument constructor runs and this
     * method reads the whole layout itself. smallImageURL and latestPriceLink are not part of this
     * layout and stay null.
     */
    public OverviewSpecProductDetail(Parcel source) {
        productId = source.readInt();
        categoryId = source.readLong();
        categoryName = source.readString();
        brandName = source.readString();
        displayName = source.readString();
        endPoint = source.readString();
        galleryEndPoint = source.readString();
        thumbImageURL = source.readString();
        mediumImageURL = source.readString();
        largeImageURL = source.readString();
        latestPrice = source.readLong();
        expectedPrice = source.readLong();
        discontinuedPrice = source.readLong();
        specScore = source.readInt();
        operatingSystem = source.readString();
        expectedReleaseDate = source.readString();
        clicks = source.readLong();
        clicksDisplay = source.readString();
        viewsDisplay = source.readString();
        // Booleans travel as single bytes, 1 for true and 0 for false. Any nonzero byte reads as
        // true.
        isMaterialDesignReady = source.readByte() != 0;
        showFullAnimation = source.readByte() != 0;
        appPriceStatus = source.readString();
        appPriceText = source.readString();
        releaseStatus = source.readString();
        releaseInfo = source.readString();
    }

    public String getBrandName() {
        return brandName;
    }

    /** How sure the release is, e.g. "Confirmed" or "Expected". */
    public String getReleaseStatus() {
        return releaseStatus;
    }

    /** The line shown under an unreleased or unavailable product's price, e.g. "Launching in March". */
    public String getReleaseInfo() {
        return releaseInfo;
    }

    /** Its key spec groups, each shown by its first option. */
    public List<SpecGroup> getFeaturedSpecGroups() {
        return featuredSpecGroups;
    }

    /** Its stores' offers, the best first. */
    public List<ProductStorePriceInfo> getPriceList() {
        return priceList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's writeToParcel is not called, because its shorter layout would not match the
        // constructor above. Every field written here must be read there in the same position.
        // CampaignSpecProductDetail appends its data after the last string.
        dest.writeInt(productId);
        dest.writeLong(categoryId);
        dest.writeString(categoryName);
        dest.writeString(brandName);
        dest.writeString(displayName);
        dest.writeString(endPoint);
        dest.writeString(galleryEndPoint);
        dest.writeString(thumbImageURL);
        dest.writeString(mediumImageURL);
        dest.writeString(largeImageURL);
        dest.writeLong(latestPrice);
        dest.writeLong(expectedPrice);
        dest.writeLong(discontinuedPrice);
        dest.writeInt(specScore);
        dest.writeString(operatingSystem);
        dest.writeString(expectedReleaseDate);
        dest.writeLong(clicks);
        dest.writeString(clicksDisplay);
        dest.writeString(viewsDisplay);
        dest.writeByte((byte) (isMaterialDesignReady ? 1 : 0));
        dest.writeByte((byte) (showFullAnimation ? 1 : 0));
        dest.writeString(appPriceStatus);
        dest.writeString(appPriceText);
        dest.writeString(releaseStatus);
        dest.writeString(releaseInfo);
    }
}
