/*
 * Builds content, deal, product and video header views straight from sections of the seed home
 * page, reads back the text they render, and taps one item in each. section() picks a section by
 * header type and, if given, view type. texts() walks the view tree, and assertOpens takes the
 * next started activity from the shadow's queue. Each tap is therefore checked right after it is
 * made.
 */
package com.calberen.view.headers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.activity.content.ContentDetailActivityNew;
import com.calberen.activity.deal.DealDetailActivity;
import com.calberen.activity.product.ProductDetailActivity;
import com.calberen.activity.product.list.PageListActivity;
import com.calberen.activity.videopage.VideoDetailActivity;
import com.calberen.response.page.header.BaseHeader;
import com.calberen.response.page.header.ContentHeader;
import com.calberen.response.page.header.DealsHeader;
import com.calberen.response.page.header.ProductHeader;
import com.calberen.response.page.header.VideoHeader;
import com.calberen.response.page.header.item.ContentHeaderItem;
import com.calberen.response.page.home.HomePageDTO;
import com.calberen.view.CustomExpandableGridList;
import com.calberen.view.headers.content.ContentHeaderView;
import com.calberen.view.headers.content.ContentVerticalHeaderView;
import com.calberen.view.headers.deal.DealVerticalHeaderView;
import com.calberen.view.headers.product.ProductVerticalHeaderView;
import com.calberen.view.headers.video.VideoHeaderView;
import com.calberen.view.headers.video.VideoVerticalHeaderView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lucasr.twowayview.TwoWayView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The content, deal, product and video header views built from the seed home page, as the home
 * screen builds them, and what a tap on one of their items opens.
 */
@RunWith(RobolectricTestRunner.class)
public class HeaderViewItemsTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own set-up PageListActivity
     * as the host whose started activities are inspected. parent is only a layout root and is not
     * set as the content view here.
     */
    private final ActivityController<PageListActivity> controller = Robolectric.buildActivity(PageListActivity.class).setup();
    private final Activity activity = controller.get();
    private final LinearLayout parent = new LinearLayout(activity);

    @After
    public void tearDown() {
        // Driving the lifecycle through to destroy releases the activity built for this test.
        controller.pause().stop().destroy();
    }

    /**
     * Parses the whole seed on every call and returns the first section with the given header type
     * and, when a view type is passed, that view type too. For example, section("product", 2)
     * skips product sections of any other view type. The cast is unchecked, so a wrong target type
     * fails at the caller. If nothing matches, it throws an AssertionError naming the type.
     */
    private static <T extends BaseHeader<?>> T section(String type, int... viewType) throws Exception {
        HomePageDTO page = NmobApplication.objectMapper.treeToValue(NmobApplication.objectMapper
                .readTree(HeaderViewItemsTest.class.getResourceAsStream("/stub-server-seed.json")).get("homePage"), HomePageDTO.class);
        for (BaseHeader<?> header : page.getSections()) {
            if (header.getHeaderType().equals(type) && (viewType.length == 0 || header.getViewType() == viewType[0])) return (T) header;
        }
        throw new AssertionError(type);
    }

    /**
     * Collects text depth-first in child order, including views that are hidden or GONE, so it
     * reports what a view holds rather than what is visible.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    private void assertOpens(Class<?> screen, String endPoint) {
        // getNextStartedActivity removes the intent from the queue. A tap that starts nothing
        // leaves null here, and the next line then throws a NullPointerException instead of an
        // assertion message.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(endPoint, intent.getStringExtra("endPoint"));
    }

    @Test
    public void contentHeaderViewListsEveryItemAndOpensOne() throws Exception {
        ContentHeader header = section("content");
        View view = new ContentHeaderView(activity, parent, header, false).getHeaderView();
        List<String> shown = texts(view, new ArrayList<String>());
        assertTrue(shown.contains("Latest reviews") && shown.contains("Read all"));
        assertTrue(shown.contains("Meera Iyer | 12 Dec 2026") && shown.contains("8.5"));
        // Every item the seed puts in the section must appear among the texts, not just the
        // samples checked above.
        for (ContentHeaderItem item : header.getHeaderItems()) assertTrue(shown.contains(item.getHeaderItemTitle()));
        ((ViewGroup) view.findViewById(R.id.content_details_container)).getChildAt(1).performClick();
        assertOpens(ContentDetailActivityNew.class, "/content/velta-x5-5g-review-897");
    }

    @Test
    public void contentVerticalHeaderViewShowsTheDisplayLimitAndOpensAnItem() throws Exception {
        View view = new ContentVerticalHeaderView(activity, parent, section("content"), false).getHeaderView();
        CustomExpandableGridList list = view.findViewById(R.id.content_headers_list_view);
        assertTrue(texts(view, new ArrayList<String>()).containsAll(List.of("Latest reviews", "Read all",
                "Aurix Note 12 Pro review: a big battery done right", "How to pick a laptop for college")));
        // Items past the display limit stay in the list but are hidden: positions 0 to 2 are
        // visible and position 3 is GONE, so three items show.
        assertEquals(View.VISIBLE, list.getItemView(2).getVisibility());
        assertEquals(View.GONE, list.getItemView(3).getVisibility());
        list.getItemView(0).performClick();
        assertOpens(ContentDetailActivityNew.class, "/content/aurix-note-12-pro-review-901");
    }

    @Test
    public void dealVerticalHeaderViewListsTheDealsAndOpensOne() throws Exception {
        View view = new DealVerticalHeaderView(activity, parent, (DealsHeader) section("deals"), false, "home", null, false).getHeaderView();
        List<String> shown = texts(view, new ArrayList<String>());
        assertTrue(shown.containsAll(List.of("Deals of the day", "More deals", "Velta X5 5G (8 GB, 128 GB)",
                "Kiro 10000 mAh power bank", "after 50% off")));
        ((CustomExpandableGridList) view.findViewById(R.id.deal_vertical_list)).getItemView(1).performClick();
        assertOpens(DealDetailActivity.class, "/deals/nimbus-air-14-laptop-deal-1187");
    }

    @Test
    public void productVerticalHeaderViewListsTheProductsAndOpensOne() throws Exception {
        // Passing 2 picks the product section with view type 2. Its items and title are handed to
        // the view separately, not as the header object.
        ProductHeader header = section("product", 2);
        View view = new ProductVerticalHeaderView(activity, parent, header.getHeaderItems(), header.getHeaderTitle(), false, "home", true, null, true, null, false, 3).getHeaderView();
        assertTrue(texts(view, new ArrayList<String>()).containsAll(List.of("Best phones under 20,000", "Velta X5 5G",
                "5000 mAh battery", "Buy from Shopkart", "Nuvo M3", "48 MP camera", "Pexa Lite 2", "Rumoured price")));
        ((CustomExpandableGridList) view.findViewById(R.id.slider_recycler_list)).getItemView(1).performClick();
        assertOpens(ProductDetailActivity.class, "/mobiles/nuvo-m3-3977");
    }

    @Test
    public void verticalProductTapOpensTheRowShownWhenAnItemIsLeftOut() throws Exception {
        ProductHeader header = section("product", 2);
        // Clearing the first item's overview spec detail makes the view leave that item out, which
        // moves every later item up one row.
        header.getHeaderItems().get(0).overviewSpecProductDetail = null;
        View view = new ProductVerticalHeaderView(activity, parent, header.getHeaderItems(), header.getHeaderTitle(), false, "home", true, null, true, null, false, 3).getHeaderView();
        // Row 0 now shows the second item.
        ((CustomExpandableGridList) view.findViewById(R.id.slider_recycler_list)).getItemView(0).performClick();
        // Row 1 opened this same endpoint in the previous test. The tap must therefore open the
        // item shown in the row, not the item at that index of the header's list.
        assertOpens(ProductDetailActivity.class, "/mobiles/nuvo-m3-3977");
    }

    @Test
    public void videoHeaderViewSlidesTheVideosAndOpensOne() throws Exception {
        View view = new VideoHeaderView(activity, parent, (VideoHeader) section("video"), false, "home").getHeaderView();
        TwoWayView slider = view.findViewById(R.id.slider_list);
        assertEquals("Videos", ((TextView) view.findViewById(R.id.slider_title)).getText().toString());
        // The horizontal slider's adapter holds four videos. getView with a null convert view
        // builds the card at position 2 fresh, outside any layout pass.
        assertEquals(4, slider.getAdapter().getCount());
        View card = slider.getAdapter().getView(2, null, slider);
        // The first TextView in the card's tree order carries the video title.
        assertEquals("Top 5 phones of the month", texts(card, new ArrayList<String>()).get(0));
        card.performClick();
        assertOpens(VideoDetailActivity.class, "/videos/top-5-phones-december-493");
    }

    @Test
    public void videoVerticalHeaderViewListsTheVideosAndOpensOne() throws Exception {
        View view = new VideoVerticalHeaderView(activity, parent, (VideoHeader) section("video"), false, "home").getHeaderView();
        assertTrue(texts(view, new ArrayList<String>()).containsAll(List.of("Videos", "See all",
                "Aurix Note 12 Pro unboxing", "Nimbus Air 14 first look")));
        ((CustomExpandableGridList) view.findViewById(R.id.section_item_grid_list)).getItemView(0).performClick();
        // Row 0 of the grid holds the first video, so tapping it opens that video's endpoint.
        assertOpens(VideoDetailActivity.class, "/videos/aurix-note-12-pro-unboxing-501");
    }
}
