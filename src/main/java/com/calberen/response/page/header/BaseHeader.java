/*
 * Holds the fields every page section shares, filled by Jackson from JSON. The "headerType"
 * property picks which subclass is built, using the name table below. EXISTING_PROPERTY with
 * visible = true also keeps that value in the headerType field. Each subclass fixes T to its own
 * item type and may add fields. BannerHeader also parcels these fields itself.
 */
package com.calberen.response.page.header;

import com.calberen.response.page.campaign.CampaignData;
import com.calberen.response.page.qna.QuestionHeader;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.List;

/**
 * One section of a page: a titled header with its items, a see-all link (activity type, end point,
 * tab and extra parameters, link text) and the view type it is drawn in. In JSON its "headerType"
 * names the subclass.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY,
        property = "headerType", visible = true)
@JsonSubTypes({
        // These names are the exact "headerType" strings the JSON carries. A value missing from
        // this table has no subclass to map to. A new section kind needs both a subclass and an
        // entry here.
        @JsonSubTypes.Type(value = BannerHeader.class, name = "banner"),
        @JsonSubTypes.Type(value = BrandHeader.class, name = "brand"),
        @JsonSubTypes.Type(value = CardHeader.class, name = "card"),
        @JsonSubTypes.Type(value = CollectionHeader.class, name = "collection"),
        @JsonSubTypes.Type(value = ContentHeader.class, name = "content"),
        @JsonSubTypes.Type(value = DealsHeader.class, name = "deals"),
        @JsonSubTypes.Type(value = FeedHeader.class, name = "feed"),
        @JsonSubTypes.Type(value = ProductHeader.class, name = "product"),
        @JsonSubTypes.Type(value = VideoHeader.class, name = "video"),
        @JsonSubTypes.Type(value = QuestionHeader.class, name = "question"),
        @JsonSubTypes.Type(value = FinderHeader.class, name = "finder"),
        @JsonSubTypes.Type(value = FilterHeader.class, name = "filter")})
public class BaseHeader<T> {

    // Filled from the same JSON property that chose the subclass. For example, "deals" builds a
    // DealsHeader whose getHeaderType returns "deals".
    protected String headerType;
    protected String headerTitle;
    protected int activityType;
    protected String endPoint;
    protected String tabParam;
    protected String extraParam;
    protected String linkText;
    protected boolean productTheme;
    protected int viewType;
    protected CampaignData campaignData;
    // The elements have the subclass's item type, for example DealsHeaderItem inside a
    // DealsHeader. The list stays null if the JSON omits it.
    protected List<T> headerItems;

    public String getHeaderType() {
        return headerType;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public int getActivityType() {
        return activityType;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public String getTabParam() {
        return tabParam;
    }

    public String getExtraParam() {
        return extraParam;
    }

    public String getLinkText() {
        return linkText;
    }

    public boolean isProductTheme() {
        return productTheme;
    }

    public int getViewType() {
        return viewType;
    }

    public CampaignData getCampaignData() {
        return campaignData;
    }

    public List<T> getHeaderItems() {
        return headerItems;
    }
}
