/*
 * Drives the deal screens in Robolectric against the StubServer that AppTestSupport starts before
 * each test and tearDown stops. Each test builds one screen through open, which uses
 * ActivityUtils.getIntent, so the screen reads its type and end point exactly as in the app. Tests
 * wait for the server's rows to be drawn and act on views. They then read the intent the screen
 * started through Robolectric's shadow to check where it leads.
 */
package com.calberen.content;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calberen.AppTestSupport;
import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.activity.deal.DealActivity;
import com.calberen.activity.deal.DealDetailActivity;
import com.calberen.activity.deal.DealLandingActivity;
import com.calberen.activity.product.ProductDetailActivity;
import com.calberen.stub.StubServer;
import com.calberen.utils.ActivityUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The deal screens against the backend stand-in, opened as the app opens them (ActivityUtils).
 */
@RunWith(RobolectricTestRunner.class)
public class DealScreensTest {

    private StubServer server;
    /**
     * Holds the screen that open built. Every test here opens exactly one screen, so this single
     * field is enough for tearDown.
     */
    private ActivityController<? extends Activity> controller;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Stays null when the build in open throws before the field is set; the server is stopped
        // either way.
        if (controller != null) controller.pause().stop().destroy();
        server.stop();
    }

    /**
     * Runs the screen through setup (create, start, resume) and keeps its controller so tearDown
     * can destroy it.
     */
    private <T extends Activity> T open(Class<T> screen, int type, String endPoint) {
        ActivityController<T> opened = Robolectric.buildActivity(screen,
                ActivityUtils.getIntent(type, endPoint, null, null, null, NmobApplication.appContext)).setup();
        controller = opened;
        return opened.get();
    }

    private static String title(ListView list, int position) {
        // Asks the adapter for a fresh row view instead of reading an on-screen child, so a row
        // that has not been laid out can still be read.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.textView_tile)).getText().toString();
    }

    @Test
    public void dealsPageShowsTenDealsThenTheNextOnScrollSwitchesTabsAndOpensADeal() throws Exception {
        DealLandingActivity activity = open(DealLandingActivity.class, 40, "/deals/landing");
        ListView list = activity.findViewById(R.id.page_list);
        // Ten rows make the first page. The wait's result is asserted, so the test fails if they
        // never arrive.
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() >= 10));
        // Scrolled to its end (all ten rows on screen), the list asks for the next page.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
        // The count must then reach exactly 11: the ten rows already shown plus one row from the
        // next page, whose title is checked at index 10.
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 11));
        assertEquals("Kiro Fit smart watch", title(list, 10));
        TabLayout tabs = activity.findViewById(R.id.page_tabs);
        assertEquals(4, tabs.getTabCount());
        tabs.getTabAt(2).select();
        // Choosing the third of the four tabs replaces the list rather than adding to it, so the
        // count drops from 11 to that tab's 3 rows.
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 3));
        assertEquals("Nimbus Air 14 laptop", title(list, 0));
        View row = list.getAdapter().getView(0, null, list);
        list.performItemClick(row, 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DealDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The row click must start the detail screen with that deal's end point.
        assertEquals("/deals/nimbus-air-14-laptop-deal-1187", intent.getStringExtra("endPoint"));
    }

    @Test
    public void dealActivityShowsTheDealsOfItsEndPoint() throws Exception {
        DealActivity activity = open(DealActivity.class, 4, "/deals/mobiles");
        ListView list = activity.findViewById(R.id.page_list);
        AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 4);
        // The wait's result is not checked, so the count is asserted here on its own.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("Mobiles", activity.getTitle().toString());
        // The type given to getIntent, 4, is read back from the running screen.
        assertEquals(4, ActivityUtils.getActivityType(activity));
    }

    @Test
    public void dealDetailShowsTheDealBuysAtTheStoreWithItsCodeAndOpensTheProductSpecs() throws Exception {
        DealDetailActivity activity = open(DealDetailActivity.class, 7, "/deals/velta-x5-5g-8gb-deal-1201");
        TextView code = activity.findViewById(R.id.coupon_big);
        // The coupon view fills in only after the server answers, so the wait is on its text.
        // contentEquals compares the CharSequence that getText returns.
        assertTrue(AppTestSupport.waitFor(() -> "VELTA1500".contentEquals(code.getText())));
        assertEquals("Velta X5 5G (8 GB, 128 GB)", ((TextView) activity.findViewById(R.id.overview_product_price_tv)).getText().toString());
        assertEquals("8% Off", ((TextView) activity.findViewById(R.id.price_percent_deal)).getText().toString());
        String shown = AppTestSupport.texts(activity.findViewById(R.id.deal_specs_container), new StringBuilder()).toString();
        // texts gathers every text under the specs container. Passing it as the message shows what
        // was on screen if a spec is missing.
        assertTrue(shown, shown.contains("6.6 inch display") && shown.contains("8 GB RAM"));

        activity.findViewById(R.id.buy_now_cont_deals_det).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The expected link also goes through getTrackingUrl, so the check follows whatever that
        // method adds to the store's address.
        assertEquals(ActivityUtils.getTrackingUrl("https://shopkart.example/velta-x5-5g?ref=app-wap-deal-detail"), store.getDataString());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Buying also copies the coupon code to the clipboard.
        assertEquals("VELTA1500", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.findViewById(R.id.deal_prize_more_op).performClick();
        Intent specs = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), specs.getComponent().getClassName());
        assertEquals("/mobiles/velta-x5-5g-4388", specs.getStringExtra("endPoint"));
        // The more-options view opens the product's page on its Specs tab.
        assertEquals("Specs", specs.getStringExtra("tabParam"));
    }
}
