/*
 * Builds each home header view from its seed section and attaches it to a live activity's content
 * view. Each test then checks the text actually on screen, the page count of any pager, and what
 * some taps open. Each shown() call adds a view to the shared parent and runs the main looper
 * briefly, so posted layout work is done before the text is read. Only visible text counts, and
 * each entry ends in '|', which assertShows uses to match whole entry endings. assertOpened takes
 * one intent from the started-activity queue per tap.
 */
package com.calberen.view.headers;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.activity.collections.CollectionsHomeActivity;
import com.calberen.activity.product.ProductDetailActivity;
import com.calberen.activity.product.list.PageListActivity;
import com.calberen.activity.qna.QnaDetailActivity;
import com.calberen.response.page.header.BannerHeader;
import com.calberen.response.page.header.BaseHeader;
import com.calberen.response.page.header.BrandHeader;
import com.calberen.response.page.header.CardHeader;
import com.calberen.response.page.header.CollectionHeader;
import com.calberen.response.page.header.ContentHeader;
import com.calberen.response.page.header.DealsHeader;
import com.calberen.response.page.header.ProductHeader;
import com.calberen.response.page.qna.QuestionHeader;
import com.calberen.view.headers.banner.BigBannerHeaderView;
import com.calberen.view.headers.banner.DefaultBannerHeaderView;
import com.calberen.view.headers.brand.BrandHeaderView;
import com.calberen.view.headers.card.CardHeaderView;
import com.calberen.view.headers.collections.CollectionHeaderView;
import com.calberen.view.headers.content.ContentBannerHeaderView;
import com.calberen.view.headers.content.ContentDefaultHeaderView;
import com.calberen.view.headers.deal.DealHeaderView;
import com.calberen.view.headers.product.ProductHeaderView;
import com.calberen.view.headers.qna.QuestionHeaderView;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lucasr.twowayview.TwoWayView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home header views, built as the home screen builds them, from the seed's home page. */
@RunWith(RobolectricTestRunner.class)
public class HomeHeaderViewsTest {

    private ActivityController<PageListActivity> controller;
    private PageListActivity activity;
    private LinearLayout parent;

    /**
     * Runs before each test. It builds a fresh activity whose content view is the vertical parent,
     * so added header views sit in an attached tree, which isShown() in texts() needs.
     */
    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(PageListActivity.class).setup();
        activity = controller.get();
        parent = new LinearLayout(activity);
        parent.setOrientation(LinearLayout.VERTICAL);
        activity.setContentView(parent);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /** The home page section of the given type (the n-th of that type); viewType overrides the seed's when > 0. */
    private <H extends BaseHeader<?>> H section(String type, int viewType, Class<H> cls) throws Exception {
        // Reads the seed afresh on every call, so a viewType written into a node below changes
        // only this call's copy and never carries into another test.
        JsonNode seed = NmobApplication.objectMapper.readTree(getClass().getResourceAsStream("/stub-server-seed.json"));
        for (JsonNode node : seed.get("homePage").get("sections")) {
            // Returns the first section whose headerType matches. Sections of other types are
            // skipped without being bound.
            if (!type.equals(node.get("headerType").asText())) continue;
            // A positive viewType is written into the JSON before binding, forcing a view type the
            // seed does not give. For example, content with 5 lets ContentBannerHeaderView build a
            // view, while the seed's own value leaves it null.
            if (viewType > 0) ((ObjectNode) node).put("viewType", viewType);
            return NmobApplication.objectMapper.treeToValue(node, cls);
        }
        throw new AssertionError(type);
    }

    /** Adds the header's view to the screen, lays it out and returns all the text it shows. */
    private String shown(HeaderView header) {
        parent.addView(header.getHeaderView());
        // Runs the main looper's tasks that fall due within the next 100 ms of its clock, such as
        // posted adapter and pager work, before the text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return texts(header.getHeaderView(), new StringBuilder()).toString();
    }

    private static StringBuilder texts(View view, StringBuilder out) {
        // Only text on screen counts: isShown() is false if the view or any ancestor is not
        // visible, or if the tree is not attached. Each entry ends with '|' so that entries stay
        // separate.
        if (view instanceof TextView && view.isShown()) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    private void assertShows(String text, String... expected) {
        // Matching e followed by '|' requires an entry to end with e. "Aurix" matches the entry
        // "Aurix" but not "Aurix Note 12 Pro". The text goes into the message so a failure shows
        // what was on screen.
        for (String e : expected) assertTrue(e + " in " + text, text.contains(e + "|"));
    }

    /** The number of pages of the header's pager (its id is made unique at run time). */
    private static int pages(View view) {
        // Depth-first search that returns the first ViewPager's page count, or -1 when the subtree
        // has none. A child's -1 means keep searching, so any count of zero or more stops the
        // walk.
        if (view instanceof ViewPager) return ((ViewPager) view).getAdapter().getCount();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            int pages = pages(((ViewGroup) view).getChildAt(i));
            if (pages >= 0) return pages;
        }
        return -1;
    }

    @Test
    public void bigBannerShowsTheBannerPages() throws Exception {
        BigBannerHeaderView view = new BigBannerHeaderView(activity, parent, section("banner", 0, BannerHeader.class));
        assertShows(shown(view), "Aurix Note 12 Pro: now on sale");
        // The count comes from the pager's adapter, so it includes pages that are not on screen.
        assertEquals(4, pages(view.getHeaderView()));
        assertEquals(View.VISIBLE, view.getHeaderView().findViewById(R.id.indicator).getVisibility());
    }

    @Test
    public void defaultBannerShowsTheBannerPages() throws Exception {
        DefaultBannerHeaderView view = new DefaultBannerHeaderView(activity, parent, section("banner", 0, BannerHeader.class));
        assertShows(shown(view), "Aurix Note 12 Pro: now on sale", "Best phones under 20,000");
        assertEquals(4, pages(view.getHeaderView()));
    }

    @Test
    public void brandShowsTheBrandAndItsItems() throws Exception {
        BrandHeaderView view = new BrandHeaderView(activity, parent, section("brand", 0, BrandHeader.class), false);
        assertShows(shown(view), "Aurix", "Sponsored", "Visit store", "Aurix Note 12 Pro", "From 24999");
    }

    @Test
    public void cardShowsTheCards() throws Exception {
        CardHeaderView view = new CardHeaderView(activity, parent, section("card", 0, CardHeader.class), false);
        assertShows(shown(view), "Compare phones", "Put up to four phones side by side");
        assertEquals(3, pages(view.getHeaderView()));
    }

    @Test
    public void collectionShowsTitleAndItems() throws Exception {
        CollectionHeaderView view = new CollectionHeaderView(activity, parent, section("collection", 0, CollectionHeader.class));
        assertShows(shown(view), "Collections", "See all", "Phones with the best battery", "12 phones");
    }

    @Test
    public void contentBannerShowsTheContentPages() throws Exception {
        // With the seed's own view type, the content banner view builds no view at all. Forcing
        // view type 5 on the same section gives it a four-page pager.
        assertNull(new ContentBannerHeaderView(activity, parent, section("content", 0, ContentHeader.class), false).getHeaderView());
        ContentBannerHeaderView view = new ContentBannerHeaderView(activity, parent, section("content", 5, ContentHeader.class), false);
        assertShows(shown(view), "Aurix Note 12 Pro review: a big battery done right");
        assertEquals(4, pages(view.getHeaderView()));
    }

    @Test
    public void contentDefaultShowsTitleAndItems() throws Exception {
        ContentDefaultHeaderView view = new ContentDefaultHeaderView(activity, parent, section("content", 0, ContentHeader.class), false);
        assertShows(shown(view), "Latest reviews", "Read all", "Aurix Note 12 Pro review: a big battery done right");
    }

    @Test
    public void dealShowsTitleAndDeals() throws Exception {
        DealHeaderView view = new DealHeaderView(activity, parent, section("deals", 0, DealsHeader.class), false, "home", null, false);
        assertShows(shown(view), "Deals of the day", "More deals", "Velta X5 5G (8 GB, 128 GB)", "after 8% off");
    }

    @Test
    public void productShowsTitleAndProducts() throws Exception {
        ProductHeaderView view = new ProductHeaderView(activity, parent, section("product", 0, ProductHeader.class).getHeaderItems(),
                "Trending mobiles", false, "home", false, null, true, null, false);
        // The title "Trending mobiles" is passed in by the test, not read from the seed, and must
        // be among the texts shown.
        assertShows(shown(view), "Trending mobiles", "See all products", "Aurix Note 12 Pro", "88%");
    }

    @Test
    public void tapsOpenTheirTargets() throws Exception {
        // Three views go into the same parent in turn. Each assertOpened takes the one intent its
        // tap started, so every check stays paired with its tap.
        ProductHeaderView products = new ProductHeaderView(activity, parent, section("product", 0, ProductHeader.class).getHeaderItems(),
                "Trending mobiles", false, "home", false, null, true, null, false);
        shown(products);
        TwoWayView list = (TwoWayView) products.getHeaderView().findViewById(R.id.sliderList);
        // Fires the list's item click handling as if the child at position 1, with id 1, were
        // tapped. That is the second product of the section.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertOpened(ProductDetailActivity.class, "/mobiles/velta-x5-5g-4388");

        BigBannerHeaderView banner = new BigBannerHeaderView(activity, parent, section("banner", 0, BannerHeader.class));
        shown(banner);
        ((View) banner.getHeaderView().findViewById(R.id.banner_image).getParent()).performClick();
        assertOpened(ProductDetailActivity.class, "/mobiles/aurix-note-12-pro-4521");

        CollectionHeaderView collections = new CollectionHeaderView(activity, parent, section("collection", 0, CollectionHeader.class));
        shown(collections);
        collections.getHeaderView().findViewById(R.id.slider_see_all).performClick();
        assertOpened(CollectionsHomeActivity.class, "/collections");
    }

    @Test
    public void questionShowsTheQuestionsAndOpensOne() throws Exception {
        QuestionHeaderView view = new QuestionHeaderView(activity, parent, section("question", 0, QuestionHeader.class), false, "home");
        assertShows(shown(view), "Questions from owners", "Does the Aurix Note 12 Pro support 5G on both SIMs?", "Ravi K", "2 days ago");
        TwoWayView list = (TwoWayView) view.getHeaderView().findViewById(R.id.slider_list);
        // As with products, position 1 of the question slider is tapped, which opens the detail
        // screen for the second question.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertOpened(QnaDetailActivity.class, "/app/question/detail/3098");
    }

    /**
     * Removes the next started intent and checks it: the target class by name and the "endPoint"
     * extra.
     */
    private void assertOpened(Class<?> screen, String endPoint) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        assertEquals(endPoint, started.getStringExtra("endPoint"));
    }
}
