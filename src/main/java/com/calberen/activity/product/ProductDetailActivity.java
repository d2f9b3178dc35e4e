/*
 * Builds a four-tab product page in two stages, from bus events filtered by the "endPoint" extra.
 * onCreate builds the tabs and the overview head, registers on the AppBus and starts a
 * ProductDetailTask. The first matching DetailPageDataAvailableEvent fills the overview, specs and
 * prices tabs and the floating buttons, then starts a second ProductDetailTask with true.
 * onOtherSectionsAvailable appends the other sections to the overview tab; it waits for that first
 * response and runs only once. loadReviews fetches user reviews a page at a time, and
 * onReviewsAvailable accepts only as many events as there are requests outstanding.
 */
package com.calberen.activity.product;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.activity.offlineStore.OfflineDealerActivity;
import com.calberen.adapter.product.ExperienceAdapter;
import com.calberen.detail.DetailKeyUtils;
import com.calberen.event.AppBus;
import com.calberen.event.product.DetailPageDataAvailableEvent;
import com.calberen.event.product.DetailPageOtherSectionsDataAvailableEvent;
import com.calberen.event.qna.FollowQuestionEvent;
import com.calberen.event.review.ReviewListAvailableEvent;
import com.calberen.holder.compare.FabCompareHolder;
import com.calberen.holder.favourites.FavouriteFabHolder;
import com.calberen.holder.product.FabAlertHolder;
import com.calberen.holder.product.FeaturedSpecsRenderer;
import com.calberen.holder.product.KeySpecsRenderer;
import com.calberen.holder.product.ProductPriceItemHolder;
import com.calberen.holder.product.awards.ProductAwardsView;
import com.calberen.holder.product.brandInfo.BrandInfoView;
import com.calberen.holder.product.experience.ExperienceSectionHolder;
import com.calberen.holder.product.overview.ProductOverviewSectionHolder;
import com.calberen.holder.product.price.BestBuyPriceView;
import com.calberen.holder.product.relatedLinks.RelatedLinkSectionHolder;
import com.calberen.holder.product.reportedIssues.ReportedIssuesView;
import com.calberen.holder.product.review.BlogNewsView;
import com.calberen.holder.product.review.ExpertReviewItemHolder;
import com.calberen.holder.product.review.GalleryVideoView;
import com.calberen.holder.product.review.UserReviewItemView;
import com.calberen.holder.product.review.UserReviewsView;
import com.calberen.holder.qna.QnaSectionHolder;
import com.calberen.holder.qna.product.ProductQnaOverviewHolder;
import com.calberen.response.gallery.GalleryNode;
import com.calberen.response.page.detail.DetailPageResponse;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.response.page.detail.review.UserReviewDTO;
import com.calberen.response.page.header.item.ContentHeaderItem;
import com.calberen.response.page.review.ExpertReview;
import com.calberen.response.qna.QnaSectionResponse;
import com.calberen.response.qna.Question;
import com.calberen.task.review.ReviewListDownloadTask;
import com.calberen.response.smartTriggers.SmartTriggerInput;
import com.calberen.tasks.product.ProductDetailTask;
import com.calberen.tasks.smartTriggers.SmartTriggerTask;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.AppCollectionUtils;
import com.squareup.otto.Subscribe;

/**
 * The product page (activity type 3) of the product at the "endPoint" extra, on the tab named by
 * "tabParam": the overview tab (head, best prices, awards, brand, reported issues, then the other
 * sections: expert and user reviews, the product's questions, videos, news, real user experience,
 * related links), the specs tab, the prices tab, the reviews tab (its pages loaded from "more
 * reviews"), the compare and alert buttons.
 */
public class ProductDetailActivity extends NMobFragmentActivity implements ProductOverviewSectionHolder.GalleryClickListener, ExperienceAdapter.ExperienceAdapterListener {

    String endPoint;
    TabLayout tabs;
    /**
     * Tab contents in the same order as the tabs added in onCreate (overview, specs, prices,
     * reviews), so index i here matches tab position i; bindSpecs, bindPrices and
     * onReviewsAvailable reach their tabs by these indices.
     */
    ViewGroup[] tabContents;
    LinearLayout overviewTab;
    ProductOverviewSectionHolder overviewHolder;
    /**
     * Null until the first matching detail event arrives; onDetailPageDataAvailable uses it as its
     * run-once flag, and onOtherSectionsAvailable waits for it.
     */
    DetailPageResponse response;
    BestBuyPriceView bestBuyPriceView;
    FabAlertHolder fabAlertHolder;
    ProductQnaOverviewHolder qnaOverviewHolder;
    QnaSectionHolder qnaSectionHolder;
    FabCompareHolder fabCompareHolder;
    /**
     * Next review page to request, counted from 0 and incremented as each request is made, so 0
     * means no page has been requested yet.
     */
    int reviewPages;
    /**
     * Reviews added to the reviews tab so far; it is compared with the reported total to decide
     * whether "more reviews" stays visible.
     */
    int reviewsShown;
    /**
     * Review requests still awaiting an answer; onReviewsAvailable ignores list events that arrive
     * while this is zero.
     */
    private int reviewRequests;
    FavouriteFabHolder favouriteFabHolder;
    /**
     * Set once the other sections are appended, so a repeated sections event does not add them
     * twice.
     */
    boolean sectionsShown;

    /** The tracking label of the product shown: its end point. */
    public String getEventLabel() {
        return getIntent().getStringExtra("endPoint");
    }

    public String getGaLabel() {
        return getEventLabel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        endPoint = getIntent().getStringExtra("endPoint");
        overviewTab = (LinearLayout) findViewById(R.id.product_overview_tab);
        tabContents = new ViewGroup[]{overviewTab, (ViewGroup) findViewById(R.id.product_specs_tab), (ViewGroup) findViewById(R.id.product_prices_tab), (ViewGroup) findViewById(R.id.product_reviews_tab)};
        tabs = (TabLayout) findViewById(R.id.product_tabs);
        for (int title : new int[]{R.string.tab_overview, R.string.tab_specs, R.string.tab_prices, R.string.tab_reviews}) {
            tabs.addTab(tabs.newTab().setText(title));
        }
        // The listener is added before selectTab runs, so a tab chosen from tabParam at start also
        // has its content shown.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Shows only the parent of the content at the selected position and hides the
                // other parents; e.g. selecting position 2 makes the prices content's parent
                // visible and sets the other three to GONE.
                for (int i = 0; i < tabContents.length; i++) {
                    ((View) tabContents[i].getParent()).setVisibility(i == tab.getPosition() ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        View overview = getLayoutInflater().inflate(R.layout.product_overview_section, overviewTab, false);
        overviewTab.addView(overview);
        overviewHolder = new ProductOverviewSectionHolder(overview);
        overviewHolder.setGalleryListener(this);
        overviewHolder.restoreFromSharedData(this);
        // Each tap on "more reviews" requests the next page.
        findViewById(R.id.more_reviews).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadReviews();
            }
        });
        selectTab(getIntent().getStringExtra("tabParam"));
        // Registration comes before the task starts, so the subscriber methods are in place for
        // any event the task posts.
        AppBus.getInstance().register(this);
        new ProductDetailTask(this, endPoint, false).execute();
    }

    @Override
    protected void onDestroy() {
        AppBus.getInstance().unregister(this);
        // overviewHolder always exists from onCreate, while the other holders are only made once
        // data arrives and may still be null if the page closes first.
        overviewHolder.releaseButtons();
        if (bestBuyPriceView != null) bestBuyPriceView.releaseAlert();
        if (fabAlertHolder != null) fabAlertHolder.unregister();
        if (favouriteFabHolder != null) favouriteFabHolder.unregister();
        super.onDestroy();
    }

    /** The page's compare button and compare FAB follow the compare bucket too. */
    @Override
    public void refreshCompareBar() {
        super.refreshCompareBar();
        // Either holder may be null when this runs before onCreate has built the overview or
        // before the data has created the compare FAB.
        if (overviewHolder != null) overviewHolder.refreshButtons();
        if (fabCompareHolder != null) fabCompareHolder.updateState();
    }

    /** Shows the tab of that title ("Overview", "Specs", "Prices", "Reviews"); another name changes nothing. */
    public void selectTab(String title) {
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // String.valueOf turns a null title into the text "null", so a missing tabParam
            // matches no tab instead of throwing.
            if (tabs.getTabAt(i).getText().toString().equalsIgnoreCase(String.valueOf(title))) {
                tabs.getTabAt(i).select();
            }
        }
    }

    /** The image of the product that the opening screen handed over, shown until the page's own arrives. */
    public Drawable getHeroDrawable() {
        return (Drawable) getTransitionExtras().get("image");
    }

    @Subscribe
    public void onDetailPageDataAvailable(DetailPageDataAvailableEvent event) {
        // Acts only on the first non-null response for this page's end point; events for other
        // products and any later copies are ignored.
        if (response != null || !endPoint.equals(event.getProductId()) || event.getDetailPageResponse() == null) return;
        response = event.getDetailPageResponse();
        OverviewSpecProductDetail product = response.getOverviewSpecProductDetail();
        // The response is kept in the transition extras under a key from DetailKeyUtils;
        // ProductVariantPricesActivity looks up a DetailPageResponse there by the key passed in
        // its intent.
        getTransitionExtras().put(DetailKeyUtils.getProductDetailKey(this), response);
        setTitle(product.getNameToDisplay());
        overviewHolder.bind(this, response);

        // The best-price view is made even when there are no best-buy prices, so onDestroy can
        // release its alert; it is added to the tab only when that list is non-empty.
        bestBuyPriceView = new BestBuyPriceView(this, overviewTab, response);
        bestBuyPriceView.setMoreClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab("Prices");
            }
        });
        if (AppCollectionUtils.isNotEmpty(response.getProductPriceListBestBuy())) overviewTab.addView(bestBuyPriceView.getContentView());
        if (AppCollectionUtils.isNotEmpty(response.getProductAwards())) overviewTab.addView(new ProductAwardsView(this, overviewTab, response).getContentView());
        if (AppCollectionUtils.isNotEmpty(response.getBrandInfo())) overviewTab.addView(new BrandInfoView(this, overviewTab, response).getContentView());
        // ReportedIssuesView may give no root view, in which case nothing is added.
        View issues = new ReportedIssuesView(this, overviewTab, response).getRootView();
        if (issues != null) overviewTab.addView(issues);

        // bindSpecs and bindPrices read the response field, so they must run after it is set.
        bindSpecs(product);
        bindPrices(product);
        // The dealers button goes after the price rows that bindPrices has just added.
        tabContents[2].addView(OfflineDealerActivity.dealersButton(this, product));

        com.github.clans.fab.FloatingActionButton fab = (com.github.clans.fab.FloatingActionButton) findViewById(R.id.fab_alert);
        fab.setVisibility(View.VISIBLE);
        fabAlertHolder = new FabAlertHolder(this, product, fab);
        fabAlertHolder.bindView();
        favouriteFabHolder = new FavouriteFabHolder(this, (com.github.clans.fab.FloatingActionButton) findViewById(R.id.fab_favourite), product);
        favouriteFabHolder.updateFavouriteIcon();

        com.github.clans.fab.FloatingActionButton compareFab = (com.github.clans.fab.FloatingActionButton) findViewById(R.id.fab_compare);
        compareFab.setVisibility(View.VISIBLE);
        fabCompareHolder = new FabCompareHolder(this, compareFab, product);
        fabCompareHolder.setActionLabel(endPoint);
        fabCompareHolder.updateState();

        // The second ProductDetailTask, this time with true, starts only now, after the main data;
        // onOtherSectionsAvailable also returns early until response is set.
        new ProductDetailTask(this, endPoint, true).execute();
        new SmartTriggerTask(new SmartTriggerInput("product_view", endPoint)).execute();
    }

    private void bindSpecs(OverviewSpecProductDetail product) {
        // The specs content must be a LinearLayout; it receives a title, then the key specs, then
        // the featured specs, each of the last two in its own LinearLayout, in that order.
        LinearLayout specsTab = (LinearLayout) tabContents[1];
        TextView title = new TextView(this);
        title.setText(R.string.key_specs);
        specsTab.addView(title);
        LinearLayout keySpecs = new LinearLayout(this);
        keySpecs.setOrientation(LinearLayout.VERTICAL);
        specsTab.addView(keySpecs);
        new KeySpecsRenderer(response.getKeySpecItems(), this, null, keySpecs).renderKeySpecs(getLayoutInflater(), keySpecs);
        LinearLayout featuredSpecs = new LinearLayout(this);
        specsTab.addView(featuredSpecs);
        new FeaturedSpecsRenderer(this, product, featuredSpecs).renderFeaturedSpecs(getLayoutInflater(), featuredSpecs);
    }

    private void bindPrices(OverviewSpecProductDetail product) {
        // With no price list, the prices tab holds only the dealers button added afterwards; each
        // row is bound with its index i in the list.
        if (response.getProductPriceList() == null) return;
        for (int i = 0; i < response.getProductPriceList().size(); i++) {
            View row = getLayoutInflater().inflate(R.layout.adapter_product_price_item, tabContents[2], false);
            ProductPriceItemHolder holder = new ProductPriceItemHolder(this, row, product);
            holder.setSource("prices");
            holder.bind(response.getProductPriceList().get(i), i);
            tabContents[2].addView(row);
        }
    }

    @Subscribe
    public void onOtherSectionsAvailable(DetailPageOtherSectionsDataAvailableEvent event) {
        // Returns unless this is the first sections event with a body for this end point and the
        // main response is already shown; the flag is set before any view is added.
        if (sectionsShown || !endPoint.equals(event.getProductId()) || event.getDetailPageResponse() == null || response == null) return;
        sectionsShown = true;
        DetailPageResponse sections = event.getDetailPageResponse();
        OverviewSpecProductDetail product = response.getOverviewSpecProductDetail();
        // Sections are appended below the reported issues in this order: expert reviews, user
        // reviews, questions, videos, news, experiences, related links; each is skipped when its
        // data is missing.
        if (AppCollectionUtils.isNotEmpty(sections.getExpertReviews())) {
            TextView title = new TextView(this);
            title.setText(R.string.expert_reviews_title);
            overviewTab.addView(title);
            for (ExpertReview review : sections.getExpertReviews()) {
                View item = getLayoutInflater().inflate(R.layout.expert_review_item, overviewTab, false);
                new ExpertReviewItemHolder(this, item, review, "details-overview", product).bindReview();
                overviewTab.addView(item);
            }
        }
        if (sections.getUserReviews() != null) {
            UserReviewsView reviews = new UserReviewsView(this, overviewTab, sections.getUserReviews(), product);
            reviews.setReviewClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab("Reviews");
                    // Only the first tap here starts loading; once a page has been requested,
                    // further pages come from the "more reviews" button.
                    if (reviewPages == 0) loadReviews();
                }
            });
            reviews.bind();
            overviewTab.addView(reviews.getContentView());
        }
        QnaSectionResponse qna = sections.getQnaSectionResponse();
        if (qna != null) {
            View section = getLayoutInflater().inflate(R.layout.qna_section, overviewTab, false);
            // A tagged section uses the product question holder with the product id, an untagged
            // one the plain section holder; only one of the two fields is set, and
            // onFollowQuestion refreshes whichever exists.
            if (qna.getTag() != null) {
                qnaOverviewHolder = new ProductQnaOverviewHolder(section);
                qnaOverviewHolder.bindQuestions(this, qna.getQuestions(), qna.getTag(), product.productId);
            } else {
                qnaSectionHolder = new QnaSectionHolder(section);
                qnaSectionHolder.bindQuestions(this, qna.getQuestions());
            }
            overviewTab.addView(section);
        }
        final GalleryNode videos = sections.getVideoGallery();
        if (videos != null && AppCollectionUtils.isNotEmpty(videos.getAllVideos())) {
            GalleryVideoView videoView = new GalleryVideoView(this, overviewTab, videos, product);
            videoView.bind(getSupportFragmentManager());
            videoView.setMoreClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the gallery at the video gallery's id through onGalleryClicked.
                    onGalleryClicked(videos.getGalleryId());
                }
            });
            overviewTab.addView(videoView.getContentView());
        }
        final ContentHeaderItem news = sections.getBlogNews();
        if (news != null) {
            BlogNewsView newsView = new BlogNewsView(this, overviewTab, news, product);
            newsView.bind();
            newsView.setMoreClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the news page by its own activity type, end point, tab and extra
                    // parameter.
                    ActivityUtils.loadActivityByType(news.getActivityType(), news.getDetailApiEndPoint(), news.getTabParam(), news.getExtraParam(), null, ProductDetailActivity.this);
                }
            });
            overviewTab.addView(newsView.getContentView());
        }
        if (AppCollectionUtils.isNotEmpty(sections.getExperiences())) {
            View experience = getLayoutInflater().inflate(R.layout.product_experience_section, overviewTab, false);
            ExperienceSectionHolder holder = new ExperienceSectionHolder(experience);
            holder.setListener(this);
            holder.bindExperiences(this, sections.getExperiences());
            overviewTab.addView(experience);
        }
        if (AppCollectionUtils.isNotEmpty(sections.getRelatedLinks())) {
            View links = getLayoutInflater().inflate(R.layout.product_related_links_section, overviewTab, false);
            RelatedLinkSectionHolder holder = new RelatedLinkSectionHolder(links);
            holder.setPageSource("details-overview");
            holder.showRelatedLinks(this, sections.getRelatedLinks());
            overviewTab.addView(links);
        }
    }

    /** Shows a question of the QnA section followed or unfollowed, with its count of followers. */
    @Subscribe
    public void onFollowQuestion(FollowQuestionEvent event) {
        Question question = event.getQuestion();
        // The count changes only when the follow state really changes, so a repeat event is not
        // counted twice; e.g. an unfollowed question with 10 followers becomes followed with 11 on
        // a follow event, and a second follow event leaves it at 11.
        if (question.isFollowed() != event.isFollowed()) {
            question.setFollowed(event.isFollowed());
            question.setFollowers(question.getFollowers() + (event.isFollowed() ? 1 : -1));
        }
        // Both lists are refreshed even when nothing changed; at most one of the two holders is
        // non-null.
        if (qnaOverviewHolder != null) qnaOverviewHolder.refreshList();
        if (qnaSectionHolder != null) qnaSectionHolder.resetList();
    }

    /** Loads the next page of the product's user reviews into the reviews tab. */
    void loadReviews() {
        // Counted before the task starts, so that onReviewsAvailable accepts the matching event.
        reviewRequests++;
        // The page number sent is the value before the increment: the first call asks for page 0,
        // the next for page 1.
        new ReviewListDownloadTask(Integer.toString(response.getOverviewSpecProductDetail().productId), reviewPages++).execute();
    }

    @Subscribe
    public void onReviewsAvailable(ReviewListAvailableEvent event) {
        // Events with no outstanding request are ignored; each accepted event uses up one request,
        // even when its body is empty.
        if (reviewRequests == 0) return;
        reviewRequests--;
        if (event.getReviews() == null || event.getReviews().getUserReviewDTOs() == null) return;
        ViewGroup reviewsTab = tabContents[3];
        for (UserReviewDTO review : event.getReviews().getUserReviewDTOs()) {
            // Each review is inserted just before the tab's last child, which therefore stays at
            // the bottom; e.g. with one child, reviews go in at index 0, then 1, and so keep their
            // arrival order above it.
            reviewsTab.addView(new UserReviewItemView(this, reviewsTab, review).getRootView(), reviewsTab.getChildCount() - 1);
            reviewsShown++;
        }
        // The button stays visible only while fewer reviews are shown than the reported total:
        // with a total of 25 it stays after 20 are shown and hides after 25; missing stats hide
        // it.
        boolean more = event.getReviews().getReviewStats() != null && reviewsShown < event.getReviews().getReviewStats().getTotalReviews();
        findViewById(R.id.more_reviews).setVisibility(more ? View.VISIBLE : View.GONE);
    }

    /** Opens the product's gallery at the album (all albums for -1). */
    @Override
    public void onGalleryClicked(int galleryId) {
        // Activity type 25 with the product's gallery end point; negative ids are clamped to 0, so
        // -1 is sent as "0" and 7 as "7".
        ActivityUtils.loadActivityByType(25, response.getOverviewSpecProductDetail().galleryEndPoint, Integer.toString(Math.max(galleryId, 0)), null, null, this);
    }

    @Override
    public void onExperienceClicked(GalleryNode gallery) {
        // An experience opens the gallery at its own gallery id.
        onGalleryClicked(gallery.getGalleryId());
    }
}
