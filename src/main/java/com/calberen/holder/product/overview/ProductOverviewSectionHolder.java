/*
 * Fills the header section of a product detail screen from a DetailPageResponse: name, brand link,
 * release line, spec score, hero image, gallery shortcuts, price header, and the favourite, alert
 * and compare buttons. bind is the full path. It releases the old button helpers, then runs the
 * overview, favourite, gallery, price, compare and notification binders in that order, and later
 * binders may overwrite visibility set by earlier ones. restoreFromSharedData is a lighter path
 * for Lollipop and above. It draws the header from a product and drawable left in
 * TransitionExtras, and hides the other parts until bind runs. The button helper fields and the
 * gallery listener are shared state between binds.
 */
package com.calberen.holder.product.overview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.analytics.AnalyticsTracker;
import com.calberen.analytics.EventTracker;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.activity.product.ProductDetailActivity;
import com.calberen.enums.gallery.GalleryType;
import com.calberen.holder.compare.ButtonCompareHolder;
import com.calberen.holder.favourites.FavouriteButton;
import com.calberen.holder.product.ButtonAlertHolder;
import com.calberen.response.NineOneIntent;
import com.calberen.response.gallery.GalleryNode;
import com.calberen.response.page.detail.DetailPageResponse;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.response.page.detail.price.ProductStorePriceInfo;
import com.calberen.service.ServiceLocator;
import com.calberen.service.TransitionExtras;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.AppCollectionUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.ServerVariableUtils;
import com.calberen.utils.SetSpecsColor;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.image.PicassoUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the injected views of one header section; the constructor fills them, so every bind and
 * restore call assumes they are non-null.
 */
public class ProductOverviewSectionHolder {
    /**
     * Picks the small thumbnail icon from the exact, case-sensitive category name, since a String
     * switch compares with equals. A null node or empty name falls back to ic_gallery_gray, as do
     * "Camera Samples" and any unlisted name. So only "Screenshots" and "Benchmarks" change the
     * icon, and a name like "screenshots" in lower case still gets the gray one.
     */
    private int getGalleryThumbIcon(GalleryNode galleryNode) {
        if (galleryNode != null && StringUtils.isNotEmpty(galleryNode.getGlCatName())) {
            String galleryName = galleryNode.getGlCatName();
            switch (galleryName) {
                case "Camera Samples":
                    return R.drawable.ic_gallery_gray;
                case "Screenshots":
                    return R.drawable.ic_gallery_video_small;
                case "Benchmarks":
                    return R.drawable.ic_battery_gallery;
                default:
                    return R.drawable.ic_gallery_gray;
            }
        }
        return R.drawable.ic_gallery_gray;
    }

    /**
     * These fields are package-private so the view injector in the same package can assign them.
     * Each id's widget type must match the cast made there.
     */
    @InjectView(R.id.tv_name)
    TextView overviewProductNameTv;
    @InjectView(R.id.tv_by_brand)
    TextView byBrandTv;
    @InjectView(R.id.tv_release_status)
    TextView releaseStatusTv;
    @InjectView(R.id.iv_favourite)
    ImageView addFavouriteButton;
    @InjectView(R.id.iv_hero_image)
    ImageView prodHeroImage;
    @InjectView(R.id.ll_spec_score)
    LinearLayout llSpecScore;
    @InjectView(R.id.rating)
    TextView overviewRatingTv;
    @InjectView(R.id.rating_text)
    TextView overviewRatingHundredText;
    @InjectView(R.id.ll_gallery_thumb_container)
    LinearLayout llGalleryThumbContainer;
    @InjectView(R.id.ll_price_header)
    LinearLayout priceHeader;
    @InjectView(R.id.tv_price)
    TextView priceHeaderTv;
    @InjectView(R.id.tv_availablity_status)
    TextView availabilityStatusTv;
    @InjectView(R.id.ll_check_prices)
    LinearLayout checkPricesBtn;
    @InjectView(R.id.tv_check_prices)
    TextView checkPriceBtnTv;
    @InjectView(R.id.b_notify)
    Button bNotification;
    @InjectView(R.id.b_compare)
    Button buttonAddToCompare;
    /**
     * The current favourite helper. It is unregistered and dropped by releaseButtons, and rebuilt
     * on every bind when an overview detail exists.
     */
    private FavouriteButton favouriteButtonHolder;
    /**
     * The current alert-button helper, with the same lifecycle as the favourite helper.
     */
    private ButtonAlertHolder notificationButtonHolder;
    /**
     * Rebuilt on every bindCompare and read by refreshButtons; releaseButtons does not touch it.
     */
    private ButtonCompareHolder compareButtonHolder;
    /**
     * May be null. Thumbnail clicks then skip the callback but are still tracked.
     */
    private GalleryClickListener galleryListener;
    /**
     * Holds the last non-empty display name passed to bindOverview. An empty name leaves the
     * earlier value in place.
     */
    String productName;
    /**
     * Receives the galleryId of a tapped category cell, or -1 when the "view all" cell is tapped.
     */
    public interface GalleryClickListener {
        void onGalleryClicked(int galleryId);
    }

    /**
     * Injection must come before setFonts, because setFonts dereferences the injected views.
     */
    public ProductOverviewSectionHolder(View itemView) {
        ButterKnife.inject(this, itemView);
        setFonts();
    }

    /**
     * Does nothing when the detail is null. showPrices only adds the availability suffix to a
     * released product's date line. A null brandIntent means no click listener is set on the brand
     * line.
     */
    private void bindOverview(final Context context, final OverviewSpecProductDetail overviewSpecProductDetail, boolean showPrices, final NineOneIntent brandIntent) {
        if (overviewSpecProductDetail != null) {
            // An empty name leaves both the TextView text and productName as they were.
            if (StringUtils.isNotEmpty(overviewSpecProductDetail.getNameToDisplay())) {
                overviewProductNameTv.setText(overviewSpecProductDetail.getNameToDisplay());
                productName = overviewSpecProductDetail.getNameToDisplay();
            }

            //by brand
            Spannable sb;
            if (StringUtils.isNotEmpty(overviewSpecProductDetail.getBrandName())) {
                // The "By " prefix is exactly 3 characters, so the spans split at index 3: the
                // prefix is grey and the brand is accent-coloured and underlined. For a
                // 4-character brand the text has length 7, the prefix span is 0..3 and the brand
                // spans are 3..7.
                sb = new SpannableString("By " + overviewSpecProductDetail.getBrandName());
                sb.setSpan(new StyleSpan(FontUtils.getRobotoRegularFont().getStyle()), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sb.setSpan(new StyleSpan(FontUtils.getRobotoRegularFont().getStyle()), 3, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.grey_very_light)), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_accent)), 3, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sb.setSpan(new UnderlineSpan(), 3, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                byBrandTv.setText(sb);
                byBrandTv.setVisibility(View.VISIBLE);
                if (brandIntent != null) {
                    byBrandTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tracking sits in a try with an empty catch so an analytics exception
                            // cannot stop the navigation below.
                            try {
                                String label = overviewSpecProductDetail.getNameToDisplay() + ":" + overviewSpecProductDetail.getProductId() + ":" + overviewSpecProductDetail.categoryId;
                                EventTracker.trackEvent("details-overview", "brand_name_clicked", label, 1L);
                                AnalyticsTracker.trackEvent("details-overview", "brand_name_clicked", label);
                            } catch (Exception ex) {
                            }
                            // Only a positive intent type navigates; a type of 0 or less makes the
                            // tap a no-op after tracking.
                            if (brandIntent != null && brandIntent.getType() > 0) {
                                ActivityUtils.loadActivityByTypeWithAnimation(brandIntent.getType(), brandIntent.getEndPoint(), brandIntent.getTabParam(), brandIntent.getExtraParam(), null, context);
                            }
                        }
                    });
                }

            } else {
                byBrandTv.setVisibility(View.GONE);
            }

            // The release line only exists for categories listed in the server's
            // releaseStatusCategories. Any other category, or no server response, gives GONE so
            // the line takes no space. Inside a listed category, missing data gives INVISIBLE,
            // which keeps the line's space.
            if (ServerVariableUtils.serverVariableResponse != null
                    && AppCollectionUtils.isNotEmpty(ServerVariableUtils.serverVariableResponse.releaseStatusCategories)
                    && ServerVariableUtils.serverVariableResponse.releaseStatusCategories.contains(overviewSpecProductDetail.categoryId)) {
                if (StringUtils.isNotEmpty(overviewSpecProductDetail.expectedReleaseDate)) {
                    // A positive latest price is tested first, whatever the price status.
                    // "Released on " is 12 characters, so the label spans cover 0..12 and the date
                    // starts at 12. With a 10-character date, the date is accent-coloured over
                    // 12..22 and the optional suffix is grey from 22 to the end.
                    if (overviewSpecProductDetail.latestPrice > 0) {
                        sb = new SpannableString("Released on " + overviewSpecProductDetail.expectedReleaseDate + ((showPrices) ? " (Available in India)" : ""));
                        sb.setSpan(new StyleSpan(FontUtils.getRobotoRegularFont().getStyle()), 0, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.grey_very_light)), 0, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sb.setSpan(new StyleSpan(FontUtils.getRobotoMediumFont().getStyle()), 12, 12 + overviewSpecProductDetail.expectedReleaseDate.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_accent)), 12, 12 + overviewSpecProductDetail.expectedReleaseDate.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sb.setSpan(new StyleSpan(FontUtils.getRobotoRegularFont().getStyle()), 12 + overviewSpecProductDetail.expectedReleaseDate.length(), sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.grey_very_light)), 12 + overviewSpecProductDetail.expectedReleaseDate.length(), sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        releaseStatusTv.setVisibility(View.VISIBLE);
                        releaseStatusTv.setText(sb);
                    } else if ("discontinued".equalsIgnoreCase(overviewSpecProductDetail.getAppPriceStatus()) || "outOfStock".equalsIgnoreCase(overviewSpecProductDetail.getAppPriceStatus())) {
                        sb = new SpannableString("Released on " + overviewSpecProductDetail.expectedReleaseDate);
                        sb.setSpan(new StyleSpan(FontUtils.getRobotoMediumFont().getStyle()), 0, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.grey_very_light)), 0, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sb.setSpan(new StyleSpan(FontUtils.getRobotoMediumFont().getStyle()), 12, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_accent)), 12, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        releaseStatusTv.setVisibility(View.VISIBLE);
                        releaseStatusTv.setText(sb);
                    } else if ("upcoming".equalsIgnoreCase(overviewSpecProductDetail.getAppPriceStatus()) || "rumoured".equalsIgnoreCase(overviewSpecProductDetail.getAppPriceStatus())) {
                        sb = new SpannableString("Releasing on " + overviewSpecProductDetail.expectedReleaseDate
                                + (StringUtils.isNotEmpty(overviewSpecProductDetail.getReleaseStatus()) ? " (" + overviewSpecProductDetail.getReleaseStatus() + ")" : ""));
                        sb.setSpan(new StyleSpan(FontUtils.getRobotoMediumFont().getStyle()), 0, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.grey_very_light)), 0, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sb.setSpan(new StyleSpan(FontUtils.getRobotoMediumFont().getStyle()), 12, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_accent)), 12, sb.length() - (StringUtils.isNotEmpty(overviewSpecProductDetail.getReleaseStatus()) ? overviewSpecProductDetail.getReleaseStatus().length() + 3 : 0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        releaseStatusTv.setVisibility(View.VISIBLE);
                        releaseStatusTv.setText(sb);
                    } else {
                        // Any other status, with a date but no positive price, keeps the line's
                        // space but shows nothing.
                        releaseStatusTv.setVisibility(View.INVISIBLE);
                    }
                } else {
                    releaseStatusTv.setVisibility(View.INVISIBLE);
                }
            } else {
                releaseStatusTv.setVisibility(View.GONE);
            }

            // The background colour is set even for a score of 0. The percentage text and its
            // companion label are only shown for a non-zero score, and a zero score leaves them at
            // whatever visibility they had. For example, a score of 85 shows "85%".
            llSpecScore.setBackgroundColor(SetSpecsColor.getBackRoundColorForSpecScore(overviewSpecProductDetail.specScore));
            if (overviewSpecProductDetail.specScore != 0) {
                StringBuilder rating = new StringBuilder();
                rating.append(overviewSpecProductDetail.specScore + "%");
                overviewRatingHundredText.setVisibility(View.VISIBLE);
                overviewRatingTv.setText(rating.toString());
                overviewRatingTv.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Returns before touching the hero or thumbnails when there is no response or no gallery
     * nodes. The hero image, transition setup and click handler depend only on the nodes existing.
     * The thumbnail row is then built from the non-design nodes.
     */
    private void bindGallery(Context context, final DetailPageResponse response) {

        if (response == null || AppCollectionUtils.isEmpty(response.getGalleryNodes())) {
            return;
        }

        if (AppCollectionUtils.isNotEmpty(response.getGalleryNodes())) {
            // The transition name "image" must match the name passed to
            // makeSceneTransitionAnimation below and set in restoreFromSharedData. A drawable
            // already held by ProductDetailActivity is shown at once, before any network load.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                prodHeroImage.setTransitionName("image");
                if (context instanceof ProductDetailActivity) {
                    if (((ProductDetailActivity) context).getHeroDrawable() != null) {
                        prodHeroImage.setImageDrawable(((ProductDetailActivity) context).getHeroDrawable());
                    }
                }
                if (context instanceof NMobFragmentActivity) {
                    ((NMobFragmentActivity) context).runAfterTransition(new Runnable() {
                        @Override
                        public void run() {
                            if (llSpecScore != null) {
                                llSpecScore.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            }
            prodHeroImage.setVisibility(View.VISIBLE);
            // The first non-null design node supplies the hero. Only its first image's large path
            // is loaded, and nothing is loaded when that list is empty or starts with null.
            GalleryNode designNode = null;
            for (GalleryNode galleryNode : response.getGalleryNodes()) {
                if (galleryNode != null && galleryNode.isDesign()) {
                    designNode = galleryNode;
                    break;
                }
            }

            if (designNode != null && AppCollectionUtils.isNotEmpty(designNode.getAllImages()) && designNode.getAllImages().get(0) != null) {
                PicassoUtils.getInstance().loadImageWithoutReset(prodHeroImage, designNode.getAllImages().get(0).getLargeImagePath());
            }

            // On Lollipop and above, for a material-design-ready product, the click places the
            // current drawable and the whole response in TransitionExtras under "image" and
            // "gallery", then builds a shared-element bundle. That path casts context to Activity,
            // so it must be one. Otherwise the bundle stays null and intent type 25 starts without
            // a transition. Both paths read galleryEndPoint from the overview detail.
            prodHeroImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        EventTracker.trackEvent("details-overview", "design", EventTracker.getProductLabel(response.getOverviewSpecProductDetail()), 1L);
                    } catch (Exception ex) {

                    }
                    AnalyticsTracker.trackProductEvent("Details Overview Images", response.getOverviewSpecProductDetail(), null);
                    Bundle bundle = null;
                    if (AppUtils.isLolipopAndAbove() && response != null && response.getOverviewSpecProductDetail() != null && response.getOverviewSpecProductDetail().isMaterialDesignReady) {
                        TransitionExtras sharedData = ServiceLocator.getInstance().getService(TransitionExtras.class);
                        sharedData.put("image", prodHeroImage.getDrawable());
                        sharedData.put("gallery", response);
                        bundle = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, prodHeroImage,
                                "image").toBundle();
                    }
                    ActivityUtils.startActivity(ActivityUtils.getIntent(25, response.getOverviewSpecProductDetail().galleryEndPoint, "0", null, context), context, bundle);
                }
            });

        }

        if (AppCollectionUtils.isEmpty(response.getGalleryNodes())) {
            llGalleryThumbContainer.setVisibility(View.GONE);
            return;
        }

        //remove design gallery from list
        ArrayList<GalleryNode> galleryNodes = new ArrayList<>(response.getGalleryNodes());

        for (GalleryNode node : response.getGalleryNodes()) {
            if (node != null && node.isDesign()) {
                galleryNodes.remove(node);
            }
        }

        // When every node was a design node, the whole thumbnail row is hidden and no "view all"
        // cell is added.
        if (AppCollectionUtils.isNotEmpty(galleryNodes)) {
            llGalleryThumbContainer.setVisibility(View.VISIBLE);
        } else {
            llGalleryThumbContainer.setVisibility(View.GONE);
            return;
        }

        // Sorts ascending by displayOder; for example, nodes with 3 and 1 end up as 1 then 3. The
        // comparator reads a field on both arguments, so the list must hold no null nodes by this
        // point.
        Collections.sort(galleryNodes, new Comparator<GalleryNode>() {
            @Override
            public int compare(GalleryNode lhs, GalleryNode rhs) {
                return lhs.displayOder - rhs.displayOder;
            }
        });

        // This is true whenever execution gets here, because an empty list has already returned
        // above.
        boolean thumbExist = (galleryNodes.size() > 0) ? true : false;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Clearing first keeps a repeated bind from stacking duplicate cells.
        llGalleryThumbContainer.removeAllViews();

        // At most two category cells are built, followed by one "view all" cell. For example, five
        // non-design nodes give three children: the two lowest displayOder nodes and "view all".
        for (int i = 0; i < Math.min(galleryNodes.size(), 2); i++) {
            final GalleryNode node = galleryNodes.get(i);
            if (node != null) {
                GalleryType galleryType = AppUtils.getGalleryType(node);
                // Inflating without attaching, then adding, gives the cell the container's layout
                // params exactly once.
                View galleryItem = inflater.inflate(R.layout.product_gallery_cell, llGalleryThumbContainer, false);
                llGalleryThumbContainer.addView(galleryItem);

                ImageView ivGalleryHero = (ImageView) galleryItem.findViewById(R.id.gallery_hero);
                TextView tvGalleryText = (TextView) galleryItem.findViewById(R.id.tv_gallery_title);
                tvGalleryText.setTypeface(FontUtils.getRobotoMediumFont());

                // BATTERY gets a fixed icon and string resource, and VIDEO a fixed icon with the
                // node's own text. Every other type takes its icon from the category name via
                // getGalleryThumbIcon.
                switch (galleryType) {
                    case BATTERY:
                        ivGalleryHero.setImageResource(R.drawable.ic_gallery_battery);
                        tvGalleryText.setText(R.string.battery_and_charger);
                        break;

                    case VIDEO:
                        ivGalleryHero.setImageResource(R.drawable.ic_gallery_video);
                        tvGalleryText.setText(StringUtils.formatSpecialChars(node.getGlCatText()));
                        break;
                    default:
                        ivGalleryHero.setImageResource(getGalleryThumbIcon(node));
                        tvGalleryText.setText(StringUtils.formatSpecialChars(node.getGlCatText()));
                }

                // The callback runs before tracking. The two trackers sit in separate try blocks,
                // so a failure in one still lets the other record the tap.
                galleryItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (galleryListener != null) {
                            galleryListener.onGalleryClicked(node.getGalleryId());
                        }

                        try {
                            EventTracker.trackEvent("details-overview", node.getGlCatText(), EventTracker.getProductLabel(response.getOverviewSpecProductDetail()), 1L);
                        } catch (Exception ex) {
                        }

                        try {
                            Map<String, String> attributes = new HashMap<>();
                            attributes.put("action", node.getGlCatText());
                            attributes.put("label", EventTracker.getProductLabel(response.getOverviewSpecProductDetail()));
                            AnalyticsTracker.trackEventAttributes("details-overview", attributes);
                        } catch (Exception ex) {
                            //nothing to do here
                        }
                    }
                });

            }
        }

        // The "view all" cell reports -1 instead of a real gallery id, so listeners can tell it
        // apart from a category cell.
        if (thumbExist) {
            View galleryItem = inflater.inflate(R.layout.product_gallery_cell, llGalleryThumbContainer, false);
            llGalleryThumbContainer.addView(galleryItem);
            ImageView ivGalleryHero = (ImageView) galleryItem.findViewById(R.id.gallery_hero);
            TextView tvGalleryText = (TextView) galleryItem.findViewById(R.id.tv_gallery_title);
            tvGalleryText.setTypeface(FontUtils.getRobotoMediumFont());
            ivGalleryHero.setImageResource(R.drawable.ic_gallery_large);
            tvGalleryText.setText(R.string.view_all_albums);

            galleryItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (galleryListener != null) {
                        galleryListener.onGalleryClicked(-1);
                    }

                    try {
                        EventTracker.trackEvent("details-overview", "viewallalbums", EventTracker.getProductLabel(response.getOverviewSpecProductDetail()), 1L);
                    } catch (Exception ex) {

                    }

                    try {
                        Map<String, String> attributes = new HashMap<>();
                        attributes.put("action", "viewallalbums");
                        attributes.put("label", EventTracker.getProductLabel(response.getOverviewSpecProductDetail()));
                        AnalyticsTracker.trackEventAttributes("details-overview", attributes);
                    } catch (Exception ex) {

                    }
                }
            });
        }

    }


    /**
     * The rating is underlined by OR-ing the flag into the existing paint flags, which keeps flags
     * already set such as anti-aliasing.
     */
    private void setFonts() {
        overviewProductNameTv.setTypeface(FontUtils.getRobotoRegularFont());
        overviewRatingTv.setTypeface(FontUtils.getRobotoBoldFont());
        overviewRatingTv.setPaintFlags(overviewRatingTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        overviewRatingHundredText.setTypeface(FontUtils.getRobotoMediumFont());
        priceHeaderTv.setTypeface(FontUtils.getRobotoBoldFont());
        availabilityStatusTv.setTypeface(FontUtils.getRobotoRegularFont());
        checkPriceBtnTv.setTypeface(FontUtils.getRobotoMediumFont());
        buttonAddToCompare.setTypeface(FontUtils.getRobotoMediumFont());
        bNotification.setTypeface(FontUtils.getRobotoMediumFont());
    }

    /**
     * Returns without touching any view when response is null. Without an overview detail only
     * the store-count line is bound.
     */
    private void bindPrices(final Context context, final DetailPageResponse response) {
        // A null response leaves all price views untouched.
        if (response == null) {
            return;
        }
        final OverviewSpecProductDetail product = response.getOverviewSpecProductDetail();
        SpannableString priceHeaderText;
        // Counts stores not marked out of stock. One or more shows the check-prices button and a
        // store-count line, using the plural string for more than one: 3 stores gives
        // buy_at_multiple_store with 3, and 1 store gives buy_at_stores with 1.
        int inStockCount = 0;

        if (AppCollectionUtils.isNotEmpty(response.getProductPriceList())) {
            for (ProductStorePriceInfo priceInfo : response.getProductPriceList()) {
                if (!priceInfo.isOutOfStock()) {
                    inStockCount++;
                }
            }

            if (inStockCount > 0) {
                checkPricesBtn.setVisibility(View.VISIBLE);
                availabilityStatusTv.setVisibility(View.VISIBLE);
                // The tap only acts inside ProductDetailActivity, where it switches to the
                // "Prices" tab. In any other context the click does nothing.
                checkPricesBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (context instanceof ProductDetailActivity) {
                            try {
                                String label = response.getOverviewSpecProductDetail().getNameToDisplay() + ":" + response.getOverviewSpecProductDetail().getProductId() + ":" + response.getOverviewSpecProductDetail().categoryId;
                                EventTracker.trackEvent("details-overview", "Check Prices", label, 1L);
                                AnalyticsTracker.trackEvent("details-overview", "Check Prices", label);
                            } catch (Exception ex) {
                                //nothing to do here
                            }
                            ((ProductDetailActivity) context).selectTab("Prices");
                        }
                    }
                });
                availabilityStatusTv.setText(context.getResources().getString(inStockCount > 1 ? R.string.buy_at_multiple_store : R.string.buy_at_stores, inStockCount));
            } else {
                availabilityStatusTv.setVisibility(View.GONE);
                checkPricesBtn.setVisibility(View.GONE);
            }
        } else {
            availabilityStatusTv.setVisibility(View.GONE);
            checkPricesBtn.setVisibility(View.GONE);
        }

        // The status switch is case-sensitive, unlike the equalsIgnoreCase checks in bindOverview,
        // so "Available" hits the default branch and hides the price header. The rumoured,
        // upcoming and outOfStock branches overwrite or hide the store-count line set above with
        // the release info. A null product skips the whole block.
        if (product != null && StringUtils.isNotEmpty(product.getAppPriceStatus())) {
            switch (product.getAppPriceStatus()) {
                case "rumoured":
                case "upcoming":
                    priceHeader.setVisibility(View.VISIBLE);
                    if (product.expectedPrice != 0) {
                        // The split point is the total length minus the price-text length, so the
                        // joining space belongs to the bold price part. With an 8-character
                        // formatted price and an 8-character text, the length is 17: the price
                        // spans cover 0..9 and the text spans 9..17.
                        priceHeaderText = new SpannableString((StringUtils.displayNumberInRupeesWithoutColor(String.valueOf(response.getOverviewSpecProductDetail().expectedPrice))) + " " + product.getAppPriceText());
                        //Price
                        priceHeaderText.setSpan(new StyleSpan(FontUtils.getRobotoBoldFont().getStyle()), 0, priceHeaderText.length() - product.getAppPriceText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        priceHeaderText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.black_medium)), 0, priceHeaderText.length() - product.getAppPriceText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        priceHeaderText.setSpan(new AbsoluteSizeSpan(22, true), 0, priceHeaderText.length() - product.getAppPriceText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        //Price text
                        priceHeaderText.setSpan(new StyleSpan(FontUtils.getRobotoLightFont().getStyle()), priceHeaderText.length() - product.getAppPriceText().length(), priceHeaderText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        priceHeaderText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.grey_very_light)), priceHeaderText.length() - product.getAppPriceText().length(), priceHeaderText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        priceHeaderText.setSpan(new AbsoluteSizeSpan(16, true), priceHeaderText.length() - product.getAppPriceText().length(), priceHeaderText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        priceHeaderTv.setText(priceHeaderText);
                    } else {
                        // Without an expected price only "N/A" is shown, in plain style and with
                        // no price-text suffix.
                        priceHeaderTv.setText(StringUtils.displayStringInRupeesWithoutColor("N/A"));
                    }
                    if (StringUtils.isNotEmpty(response.getOverviewSpecProductDetail().getReleaseInfo())) {
                        availabilityStatusTv.setVisibility(View.VISIBLE);
                        availabilityStatusTv.setText(response.getOverviewSpecProductDetail().getReleaseInfo());
                    } else {
                        availabilityStatusTv.setVisibility(View.GONE);
                    }
                    break;
                case "available":
                    // Only a non-zero latest price makes the header visible. For 0 the text
                    // becomes "N/A", but the header keeps whatever visibility it already had.
                    if (product.latestPrice != 0) {
                        priceHeader.setVisibility(View.VISIBLE);
                        priceHeaderText = new SpannableString(StringUtils.displayNumberInRupeesWithoutColor(String.valueOf(response.getOverviewSpecProductDetail().latestPrice)));
                        priceHeaderText.setSpan(new StyleSpan(FontUtils.getRobotoBoldFont().getStyle()), 0, priceHeaderText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        priceHeaderText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.black_medium)), 0, priceHeaderText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        priceHeaderText.setSpan(new AbsoluteSizeSpan(22, true), 0, priceHeaderText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        priceHeaderTv.setText(priceHeaderText);
                    } else {
                        priceHeaderTv.setText(StringUtils.displayStringInRupeesWithoutColor("N/A"));
                    }
                    break;
                case "outOfStock":
                    priceHeader.setVisibility(View.VISIBLE);
                    if (product.expectedPrice != 0 || product.discontinuedPrice != 0) {
                        // A discontinued price wins over an expected one. With discontinued 0 and
                        // expected 15000, 15000 is shown, and when both are set the discontinued
                        // value is used.
                        long price = product.discontinuedPrice != 0 ? product.discontinuedPrice : product.expectedPrice;
                        priceHeaderText = new SpannableString(StringUtils.displayNumberInRupeesWithoutColor(String.valueOf(price)) + " " + product.getAppPriceText());
                    } else {
                        // Even the "N/A" case keeps the price-text suffix, so the span split below
                        // works the same way for both texts.
                        priceHeaderText = new SpannableString(StringUtils.displayStringInRupeesWithoutColor("N/A") + " " + product.getAppPriceText());
                    }
                    //Price
                    priceHeaderText.setSpan(new StyleSpan(FontUtils.getRobotoBoldFont().getStyle()), 0, priceHeaderText.length() - product.getAppPriceText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    priceHeaderText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.black_medium)), 0, priceHeaderText.length() - product.getAppPriceText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    priceHeaderText.setSpan(new AbsoluteSizeSpan(22, true), 0, priceHeaderText.length() - product.getAppPriceText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //Price text
                    priceHeaderText.setSpan(new StyleSpan(FontUtils.getRobotoLightFont().getStyle()), priceHeaderText.length() - product.getAppPriceText().length(), priceHeaderText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    priceHeaderText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.grey_very_light)), priceHeaderText.length() - product.getAppPriceText().length(), priceHeaderText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    priceHeaderText.setSpan(new AbsoluteSizeSpan(16, true), priceHeaderText.length() - product.getAppPriceText().length(), priceHeaderText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    priceHeaderTv.setText(priceHeaderText);
                    if (StringUtils.isNotEmpty(response.getOverviewSpecProductDetail().getReleaseInfo())) {
                        availabilityStatusTv.setVisibility(View.VISIBLE);
                        availabilityStatusTv.setText(response.getOverviewSpecProductDetail().getReleaseInfo());
                    } else {
                        availabilityStatusTv.setVisibility(View.GONE);
                    }
                    break;
                case "discontinued":
                    // Unlike outOfStock, this branch leaves the store-count line as bindPrices set
                    // it earlier.
                    priceHeader.setVisibility(View.VISIBLE);
                    if (product.discontinuedPrice != 0) {
                        priceHeaderText = new SpannableString((StringUtils.displayNumberInRupeesWithoutColor(String.valueOf(response.getOverviewSpecProductDetail().discontinuedPrice))) + " " + product.getAppPriceText());
                        //Price
                        priceHeaderText.setSpan(new StyleSpan(FontUtils.getRobotoBoldFont().getStyle()), 0, priceHeaderText.length() - product.getAppPriceText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        priceHeaderText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.black_medium)), 0, priceHeaderText.length() - product.getAppPriceText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        priceHeaderText.setSpan(new AbsoluteSizeSpan(22, true), 0, priceHeaderText.length() - product.getAppPriceText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        //Price text
                        priceHeaderText.setSpan(new StyleSpan(FontUtils.getRobotoLightFont().getStyle()), priceHeaderText.length() - product.getAppPriceText().length(), priceHeaderText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        priceHeaderText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.grey_very_light)), priceHeaderText.length() - product.getAppPriceText().length(), priceHeaderText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        priceHeaderText.setSpan(new AbsoluteSizeSpan(16, true), priceHeaderText.length() - product.getAppPriceText().length(), priceHeaderText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        priceHeaderTv.setText(priceHeaderText);
                    } else {
                        priceHeaderTv.setText(StringUtils.displayStringInRupeesWithoutColor("N/A"));
                    }
                    break;
                default://unknown
                    priceHeader.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Reads response without a null check, so callers must pass a non-null response; bind does so.
     * A helper is only built when an overview detail exists.
     */
    private void bindFavourite(Context context, final DetailPageResponse response) {
        if (response.getOverviewSpecProductDetail() != null && addFavouriteButton != null) {
            if (favouriteButtonHolder != null) {
                favouriteButtonHolder.unregister();
            }
            favouriteButtonHolder = new FavouriteButton(context, addFavouriteButton, response.getOverviewSpecProductDetail());
            favouriteButtonHolder.setIconResId(R.drawable.ic_favourite_outline_new);
            favouriteButtonHolder.updateFavouriteIcon();
        }
    }

    /**
     * A null overview detail is still passed on to the alert helper; only a null response or a
     * missing button skips it.
     */
    private void bindNotification(Context context, DetailPageResponse response) {
        if (response != null && bNotification != null) {
            if (notificationButtonHolder != null) {
                notificationButtonHolder.unregister();
            }
            notificationButtonHolder = new ButtonAlertHolder(context, response.getOverviewSpecProductDetail(), bNotification);
            notificationButtonHolder.bindView();
        }
    }

    /**
     * Always makes the compare button visible, which undoes the INVISIBLE state set by
     * restoreFromSharedData. A new helper replaces the old one on each call.
     */
    private void bindCompare(Context context, DetailPageResponse response) {
        if (response != null && buttonAddToCompare != null) {
            buttonAddToCompare.setVisibility(View.VISIBLE);
            compareButtonHolder = new ButtonCompareHolder(context, buttonAddToCompare, response.getOverviewSpecProductDetail());
            compareButtonHolder.updateState();
        }
    }

    /**
     * Re-syncs each bound helper with its current state, for example after returning from another
     * screen. Helpers not yet bound, or already released, are skipped.
     */
    public void refreshButtons() {
        if (addFavouriteButton != null && favouriteButtonHolder != null) {
            favouriteButtonHolder.updateFavouriteIcon();
        }
        if (bNotification != null && notificationButtonHolder != null) {
            notificationButtonHolder.bindView();
        }
        if (buttonAddToCompare != null && compareButtonHolder != null) {
            compareButtonHolder.updateState();
        }
    }

    /**
     * Runs only on Lollipop and above, and only when "product_header" holds an
     * OverviewSpecProductDetail. It binds the overview without the price suffix or a brand link,
     * and shows the drawable stored under "image" on a hero that has the shared transition name.
     * Parts that need the full response are made INVISIBLE so the layout keeps its size until bind
     * fills them. The spec score is revealed after the transition by bindGallery.
     */
    public void restoreFromSharedData(Context context) {

        TransitionExtras sharedData = ServiceLocator.getInstance().getService(TransitionExtras.class);
        if (AppUtils.isLolipopAndAbove() && sharedData.get("product_header") != null && sharedData.get("product_header") instanceof OverviewSpecProductDetail) {
            OverviewSpecProductDetail overviewSpecProductDetail = (OverviewSpecProductDetail) sharedData.get("product_header");
            bindOverview(context, overviewSpecProductDetail, false, null);
            prodHeroImage.setImageDrawable((Drawable) sharedData.get("image"));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                prodHeroImage.setTransitionName("image");
                prodHeroImage.setVisibility(View.VISIBLE);
            }
            // The stored product's showFullAnimation flag decides whether the thumbnail row's
            // space is shown during the transition.
            llGalleryThumbContainer.setVisibility(overviewSpecProductDetail.showFullAnimation ? View.VISIBLE : View.GONE);
            byBrandTv.setVisibility(View.INVISIBLE);
            // Uses the same category rule as bindOverview, so the release line reserves space only
            // where a full bind could fill it.
            if (ServerVariableUtils.serverVariableResponse != null
                    && AppCollectionUtils.isNotEmpty(ServerVariableUtils.serverVariableResponse.releaseStatusCategories)
                    && ServerVariableUtils.serverVariableResponse.releaseStatusCategories.contains(overviewSpecProductDetail.categoryId)) {
                releaseStatusTv.setVisibility(View.INVISIBLE);
            } else {
                releaseStatusTv.setVisibility(View.GONE);
            }
            checkPricesBtn.setVisibility(View.GONE);
            buttonAddToCompare.setVisibility(View.INVISIBLE);
            llSpecScore.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Releasing first means helpers from an earlier product are unregistered even when the new
     * response is null. bindPrices runs after bindOverview and bindGallery, and bindCompare after
     * restoreFromSharedData's hiding, so later visibility settings win. Prices count as present
     * when the store price list is non-empty.
     */
    public void bind(Context context, DetailPageResponse response) {
        releaseButtons();
        if (response != null) {
            if (response.getOverviewSpecProductDetail() != null) {
                bindOverview(context, response.getOverviewSpecProductDetail(), AppCollectionUtils.isNotEmpty(response.getProductPriceList()), response.getBrandIntent());
            }
            bindFavourite(context, response);
            bindGallery(context, response);
            bindPrices(context, response);
            bindCompare(context, response);
            bindNotification(context, response);
        }
    }


    /**
     * Click handlers read this field when tapped, so the listener may be set before or after bind.
     */
    public void setGalleryListener(GalleryClickListener listener) {
        this.galleryListener = listener;
    }

    /**
     * Only the favourite and alert helpers are unregistered and cleared; the compare helper is
     * left as it is.
     */
    public void releaseButtons() {
        if (favouriteButtonHolder != null) {
            favouriteButtonHolder.unregister();
            favouriteButtonHolder = null;
        }
        if (notificationButtonHolder != null) {
            notificationButtonHolder.unregister();
            notificationButtonHolder = null;
        }
    }
}
