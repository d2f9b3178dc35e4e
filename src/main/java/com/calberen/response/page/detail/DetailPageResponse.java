/*
 * Gathers every section of a product page into one object. Its fields are filled from outside,
 * since only getters are declared. Parcelling covers four fields only, written and read in the
 * same order: the overview, the brand intent, the brand info and the awards. Every other field is
 * null after a Parcel round trip, so a restored instance needs its other sections loaded again
 * before they are shown.
 */
package com.calberen.response.page.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.calberen.response.NineOneIntent;
import com.calberen.response.gallery.GalleryNode;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.response.page.detail.price.ProductStorePriceInfo;
import com.calberen.response.page.detail.relatedLinks.RelatedLink;
import com.calberen.response.page.detail.reportedIssues.ReportedIssuesResponse;
import com.calberen.response.page.detail.review.UserReviews;
import com.calberen.response.page.detail.spec.KeySpecItem;
import com.calberen.response.page.detail.variants.VariantsInfo;
import com.calberen.response.page.header.item.ContentHeaderItem;
import com.calberen.response.page.review.ExpertReview;
import com.calberen.response.qna.QnaSectionResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * A product page. The main load carries the overview, key specs, store prices (all, and the best
 * buys), variants, gallery albums, brand link and info, awards and reported issues; the other
 * sections' load carries the expert and user reviews, the video album, a news story, the
 * product's questions, real user experiences and related links. Only the overview, brand link, brand info and awards are parcelled.
 */
public class DetailPageResponse implements Parcelable {

    public static final Parcelable.Creator<DetailPageResponse> CREATOR = new DetailPageResponseCreator();

    /**
     * Declared as the overview type, but it may hold a subclass such as CampaignSpecProductDetail.
     * readParcelable recreates the concrete class that was written.
     */
    private OverviewSpecProductDetail overviewSpecProductDetail;
    private ArrayList<KeySpecItem> keySpecItems;
    private List<ProductStorePriceInfo> productPriceList;
    private ArrayList<ProductStorePriceInfo> productPriceListBestBuy;
    private List<VariantsInfo> variants;
    private List<GalleryNode> galleryNodes;
    private NineOneIntent brandIntent;
    private List<String> brandInfo;
    private List<String> productAwards;
    private ReportedIssuesResponse reportedIssuesResponse;
    private List<ExpertReview> expertReviews;
    private UserReviews userReviews;
    private GalleryNode videoGallery;
    private ContentHeaderItem blogNews;
    private QnaSectionResponse qnaSectionResponse;
    private List<GalleryNode> experiences;
    private List<RelatedLink> relatedLinks;

    public DetailPageResponse() {
    }

    public DetailPageResponse(Parcel in) {
        // readParcelable reads the stored class name and uses that class's CREATOR, loaded through
        // this class loader. It returns null when null was written, so a missing overview survives
        // as null.
        overviewSpecProductDetail = in.readParcelable(OverviewSpecProductDetail.class.getClassLoader());
        brandIntent = in.readParcelable(NineOneIntent.class.getClassLoader());
        // createStringArrayList gives null back for a list written as null, so brandInfo and
        // productAwards can be null after restoring.
        brandInfo = in.createStringArrayList();
        productAwards = in.createStringArrayList();
    }

    public OverviewSpecProductDetail getOverviewSpecProductDetail() {
        return overviewSpecProductDetail;
    }

    public ArrayList<KeySpecItem> getKeySpecItems() {
        return keySpecItems;
    }

    public List<ProductStorePriceInfo> getProductPriceList() {
        return productPriceList;
    }

    public ArrayList<ProductStorePriceInfo> getProductPriceListBestBuy() {
        return productPriceListBestBuy;
    }

    public List<VariantsInfo> getVariants() {
        return variants;
    }

    public List<GalleryNode> getGalleryNodes() {
        return galleryNodes;
    }

    public NineOneIntent getBrandIntent() {
        return brandIntent;
    }

    public List<String> getBrandInfo() {
        return brandInfo;
    }

    public List<String> getProductAwards() {
        return productAwards;
    }

    public ReportedIssuesResponse getReportedIssuesResponse() {
        return reportedIssuesResponse;
    }

    public List<ExpertReview> getExpertReviews() {
        return expertReviews;
    }

    public UserReviews getUserReviews() {
        return userReviews;
    }

    public GalleryNode getVideoGallery() {
        return videoGallery;
    }

    public ContentHeaderItem getBlogNews() {
        return blogNews;
    }

    public QnaSectionResponse getQnaSectionResponse() {
        return qnaSectionResponse;
    }

    public List<GalleryNode> getExperiences() {
        return experiences;
    }

    public List<RelatedLink> getRelatedLinks() {
        return relatedLinks;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the constructor's reads exactly. Inserting a field here without
        // reading it there misaligns every field after it.
        dest.writeParcelable(overviewSpecProductDetail, flags);
        dest.writeParcelable(brandIntent, flags);
        dest.writeStringList(brandInfo);
        dest.writeStringList(productAwards);
    }
}
