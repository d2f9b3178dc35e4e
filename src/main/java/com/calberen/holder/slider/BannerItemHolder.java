/*
 * Fills one banner slide from a header item and handles taps on it. bind renders the item's HTML
 * in a web view, or else loads its background image, or else leaves a coloured placeholder. It
 * then sets heights from the display mode and shows an optional title. A tap reports an analytics
 * event whose category depends on the activity hosting the banner, opens the item's target and
 * fires campaign click tracking. setDisplayMode must be called before bind and setFinderId before
 * the tap. addNativeAd must follow bind, because bind hides the ad container.
 */
package com.calberen.holder.slider;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.analytics.AnalyticsTracker;
import com.calberen.analytics.EventTracker;
import com.calberen.activity.brandlanding.BrandLandingActivity;
import com.calberen.activity.finder.FinderHomeActivity;
import com.calberen.activity.finder.results.FinderResultsActivity;
import com.calberen.activity.home.HomeActivity;
import com.calberen.activity.notification.NotificationLandingPageActivity;
import com.calberen.response.page.header.item.BannerHeaderItem;
import com.calberen.service.ServiceLocator;
import com.calberen.service.campaign.CampaignTracker;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.campaign.CampaignUtils;
import com.calberen.utils.image.PicassoUtils;

import java.util.HashMap;
import java.util.Map;

public class BannerItemHolder {
    @InjectView(R.id.banner_image)
    ImageView bannerImage;

    @InjectView(R.id.banner_image_title)
    TextView bannerImageTitle;

    @InjectView(R.id.banner_wv)
    WebView bannerWv;

    @InjectView(R.id.native_ad_container)
    LinearLayout nativeAdContainer;

    /**
     * Used for resources and navigation, and cast to Activity in some analytics branches; a
     * non-activity context throws there, which the surrounding catch absorbs.
     */
    private Context context;
    /**
     * Set false in the constructor; when true, bind loads only the thumbnail image.
     */
    private boolean useThumbnail;
    /**
     * A value of 1 selects the landing-page banner height; any other value uses the default
     * height.
     */
    private int displayMode = 0;
    /**
     * Read only when a tap happens inside a finder home activity, where it becomes part of the
     * event label.
     */
    private String finderId;
    /**
     * The item's root view, which receives the click listener.
     */
    View rootView;

    public BannerItemHolder(View view, Context context) {
        ButterKnife.inject(this, view);
        this.context = context;
        rootView = view;
        this.useThumbnail = false;

        // Views must already be injected here, since this configures bannerWv.
        setupWebView();
    }



    private void setupWebView() {
        bannerWv.setWebChromeClient(new WebChromeClient());
        // JavaScript starts off; bind turns it on only for items that ask for it.
        bannerWv.getSettings().setJavaScriptEnabled(false);
        // Together with the wide viewport setting, this zooms the page out so its full width fits
        // the view.
        bannerWv.getSettings().setLoadWithOverviewMode(true);
        bannerWv.getSettings().setUseWideViewPort(true);
        bannerWv.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    }

    /**
     * Rewrites numeric width and height attributes to 100% so banner HTML stretches to the view.
     * The quoted patterns run before the bare ones; otherwise width=[0-9]* would match the width=
     * of width="300" with no digits and leave the quoted number behind. Example: <img WIDTH="300"
     * height=250> becomes <img width = "100%" height = "100%">, and the spaces in the replacement
     * keep later patterns from matching it again. Null input is returned as null.
     */
    private String fitContentToWidth(String originalHtml) {
        String modifiedHtml = originalHtml;
        if (originalHtml != null){
            modifiedHtml = modifiedHtml.replaceAll("width=\"[0-9]*\"", "width = \"100%\"");
            modifiedHtml = modifiedHtml.replaceAll("WIDTH=\"[0-9]*\"", "width = \"100%\"");
            modifiedHtml = modifiedHtml.replaceAll("width=[0-9]*", "width = \"100%\"");
            modifiedHtml = modifiedHtml.replaceAll("WIDTH=[0-9]*", "width = \"100%\"");
            modifiedHtml = modifiedHtml.replaceAll("height=\"[0-9]*\"", "height = \"100%\"");
            modifiedHtml = modifiedHtml.replaceAll("HEIGHT=\"[0-9]*\"", "height = \"100%\"");
            modifiedHtml = modifiedHtml.replaceAll("height=[0-9]*", "height = \"100%\"");
            modifiedHtml = modifiedHtml.replaceAll("HEIGHT=[0-9]*", "height = \"100%\"");
        }
        return modifiedHtml;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    /**
     * Null is ignored. Any earlier ad is removed, and the new view is first detached from a
     * previous parent, since a view can have only one parent and addView would otherwise throw.
     */
    public void addNativeAd(View nativeAdView){
        if (nativeAdView != null){
            nativeAdContainer.removeAllViews();
            nativeAdContainer.setVisibility(View.VISIBLE);
            if (nativeAdView.getParent() != null){
                ((ViewGroup)nativeAdView.getParent()).removeView(nativeAdView);
            }
            nativeAdContainer.addView(nativeAdView);
        }
    }

    /**
     * A null item changes nothing. The ad container is hidden on every call, so a native ad has to
     * be added again after binding.
     */
    public void bind(final BannerHeaderItem item) {
        if (item != null) {
            nativeAdContainer.setVisibility(View.GONE);
            // Becomes true once an image has been requested; while it stays false, the image view
            // falls back to the item's background colour.
            boolean detailsShown = false;
            if (!useThumbnail) {
                // HTML takes priority over the background image.
                if (StringUtils.isNotEmpty(item.getHtml())) {
                    bannerWv.getSettings().setJavaScriptEnabled(item.isJavaScriptEnabled);
                    bannerWv.getSettings().setDomStorageEnabled(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // Relaxes the web view's mixed-content rules; this setting exists only
                        // from Lollipop on.
                        bannerWv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                    }
                    bannerWv.setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps the image's space in the layout while the
                    // web view shows.
                    bannerImage.setVisibility(View.INVISIBLE);

                    String html = CampaignUtils.getFormattedUrl(item.getHtml());
                    html = fitContentToWidth(html);

                    bannerWv.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            if (StringUtils.isNotEmpty(url)) {
                                ActivityUtils.loadActivityByType(18, url, null, null, null, context);
                            }
                            return true;
                        }
                    });
                    // With a null base URL, relative links in the HTML have no site to resolve
                    // against.
                    bannerWv.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
                    detailsShown = false;
                } else if (StringUtils.isNotEmpty(item.getBackgroundImage())){
                    bannerWv.setVisibility(View.GONE);
                    bannerImage.setVisibility(View.VISIBLE);
                    Log.d("banner",item.getBackgroundImage());
                    PicassoUtils.getInstance().loadImage(bannerImage, item.getBackgroundImage());
                    detailsShown = true;
                } else {
                    bannerWv.setVisibility(View.GONE);
                    bannerImage.setVisibility(View.VISIBLE);
                }
            } else {
                // Thumbnail mode shows only the thumbnail; with none, detailsShown stays false and
                // the colour fallback applies.
                if(item.getThumbImage() != null) {
                    Log.d("banner",item.getThumbImage());
                    PicassoUtils.getInstance().loadOptimizedImage(bannerImage, item.getThumbImage());
                    detailsShown = true;
                }
            }
            // Both views get the same height, so the banner keeps its size whichever one is
            // showing; displayMode 1 uses the landing dimension.
            if(displayMode == 1) {
                bannerImage.getLayoutParams().height = context.getResources().getDimensionPixelSize(R.dimen.default_banner_landing_item_height);
                bannerWv.getLayoutParams().height = context.getResources().getDimensionPixelSize(R.dimen.default_banner_landing_item_height);
            } else {
                bannerImage.getLayoutParams().height = context.getResources().getDimensionPixelSize(R.dimen.default_banner_item_height);
                bannerWv.getLayoutParams().height = context.getResources().getDimensionPixelSize(R.dimen.default_banner_item_height);
            }
            if(!detailsShown) {
                // An unparsable colour falls back to white rather than failing the bind, while a
                // missing colour hides the image view instead.
                if (item.getBackgroundColor() != null) {
                    int bgColor;
                    try {
                        bgColor = Color.parseColor(item.getBackgroundColor());
                    } catch (Exception e) {
                        Log.d("banner", "unable to parse background color");
                        bgColor = context.getResources().getColor(R.color.white);
                    }
                    bannerImage.setBackgroundColor(bgColor);
                } else {
                    bannerImage.setVisibility(View.INVISIBLE);
                }
            }

            // The title shows only when it is non-null, and its colour falls back to white in the
            // same way.
            if(item.getHeaderItemTitle() != null) {
                bannerImageTitle.setVisibility(View.VISIBLE);
                bannerImageTitle.setText(item.getHeaderItemTitle());
                if (item.getTextColor() != null) {
                    int textColor;
                    try {
                        textColor = Color.parseColor(item.getTextColor());
                    } catch (Exception e) {
                        Log.d("banner", "unable to parse background color");
                        textColor = context.getResources().getColor(R.color.white);
                    }
                    bannerImageTitle.setTextColor(textColor);
                }
            } else {
                bannerImageTitle.setVisibility(View.GONE);
            }

            // A new listener replaces any from an earlier bind, so a tap always acts on the
            // current item.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stays null when reporting the click fails before it is set
                    String screenName = null;
                    // Analytics and navigation happen only when the item has a detail endpoint;
                    // campaign tracking below runs either way.
                    if (item.getDetailApiEndPoint() != null) {
                        try {
                            // The hosting activity's type picks the event category and label, and
                            // the screen name later passed to campaign tracking.
                            if (context instanceof HomeActivity) {
                                EventTracker.trackEvent("banner",
                                        "homebanner", item.shortDesc, 1L);
                                AnalyticsTracker.trackEvent("banner","homebanner", item.shortDesc);
                                screenName = "homebanner";
                            } else if(context instanceof NotificationLandingPageActivity){
                                EventTracker.trackEvent("NLP",
                                        "banner", item.shortDesc, 1L);
                                AnalyticsTracker.trackEvent("NLP",
                                        "banner", item.shortDesc);
                                screenName = "NLPbanner";
                            } else if(context instanceof FinderHomeActivity){
                                // A null finderId gives "finderbanner_null".
                                EventTracker.trackEvent("banner",
                                        "finderbanner_"+finderId, item.shortDesc, 1L);
                                AnalyticsTracker.trackEvent("banner",
                                        "finderbanner_"+finderId, item.shortDesc);
                                screenName = "finderbanner_"+finderId;
                            } else if (context instanceof FinderResultsActivity || context instanceof BrandLandingActivity){
                                EventTracker.trackEvent(CampaignUtils.getGaEventCategory((Activity) context),
                                        "banner", item.shortDesc, 1L);
                                // The inner catch lets a failure in the second tracker pass
                                // without skipping the screen name assignment.
                                try {
                                    Map<String, String> screenParams = new HashMap<String, String>();
                                    screenParams.put("action",item.shortDesc);
                                    AnalyticsTracker.trackEventWithParams(CampaignUtils.getGaEventCategory((Activity) context)+":"+"banner", screenParams);
                                } catch (Exception e) {
                                }
                                screenName = AppUtils.getGaEventCategory((Activity) context)+"banner";
                            } else {
                                EventTracker.trackEvent(AppUtils.getGaEventCategory((Activity) context),
                                        "banner", item.shortDesc, 1L);
                                try {
                                    Map<String, String> screenParams = new HashMap<String, String>();
                                    screenParams.put("action",item.shortDesc);
                                    AnalyticsTracker.trackEventWithParams(AppUtils.getGaEventCategory((Activity) context)+":"+"banner", screenParams);
                                } catch (Exception e) {
                                }
                                screenName = AppUtils.getGaEventCategory((Activity) context)+"banner";
                            }
                        } catch (Exception e) {

                        }

                        // Navigation follows reporting and still runs when reporting threw,
                        // because the catch above swallows the exception.
                        ActivityUtils.loadActivityByTypeWithAnimation(item, context);
                    }
                    // Sends the click-tracking URL and a campaign event; screenName is still null
                    // here for an item with no detail endpoint.
                    if (item.getCampaignData() != null){
                        CampaignTracker tracker = ServiceLocator.getInstance().getService(CampaignTracker.class);
                        tracker.hitClickTrackingUrl(item.getCampaignData().getClickTrackingUrl());
                        tracker.trackCampaignEvent(item.getCampaignData().getGoogleCampaignId(), screenName, item.getCampaignData().getGaActionClick(), null);
                        AnalyticsTracker.trackEvent(screenName, item.getCampaignData().getGaActionClick(), item.shortDesc);
                    }
                }
            });
        }
    }

    /**
     * Read when the tap happens, not during bind, so it may be set after bind.
     */
    public void setFinderId(String finderId) {
        this.finderId = finderId;
    }
}
