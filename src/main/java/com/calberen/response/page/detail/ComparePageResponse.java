package com.calberen.response.page.detail;

import com.calberen.response.compare.ProductComparisonHeaderItem;
import com.calberen.response.page.detail.comp.BasicProductDetail;
import com.calberen.response.page.detail.price.ProductStorePriceInfo;
import com.calberen.response.page.detail.review.UserReviews;
import com.calberen.response.page.detail.spec.SpecGroup;
import com.calberen.response.page.review.ExpertReview;

import java.util.List;

/**
 * A comparison of two to four products: the products, then for each row one entry a product, in
 * the products' order (featured specs with their scores, specs, expert and user reviews, store
 * prices), and the featured comparisons of their category.
 */
public class ComparePageResponse {

    private List<BasicProductDetail> products;
    private List<SpecGroup> featuredSpecGroups;
    private List<SpecGroup> specGroups;
    private List<ExpertReview> expertReviews;
    private List<UserReviews> userReviews;
    private List<List<ProductStorePriceInfo>> storePrices;
    private ProductComparisonHeaderItem featuredComparisons;

    public List<BasicProductDetail> getProducts() {
        return products;
    }

    /** A row a featured group; its options, one a product, carry the heading, summary and score shown. */
    public List<SpecGroup> getFeaturedSpecGroups() {
        return featuredSpecGroups;
    }

    /** A row a spec; its options, one a product, name the spec and give the product's value. */
    public List<SpecGroup> getSpecGroups() {
        return specGroups;
    }

    public List<ExpertReview> getExpertReviews() {
        return expertReviews;
    }

    public List<UserReviews> getUserReviews() {
        return userReviews;
    }

    public List<List<ProductStorePriceInfo>> getStorePrices() {
        return storePrices;
    }

    public ProductComparisonHeaderItem getFeaturedComparisons() {
        return featuredComparisons;
    }
}
