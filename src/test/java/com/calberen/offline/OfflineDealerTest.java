/*
 * Drives the offline dealer screens under Robolectric against a StubServer that is started before
 * each test and stopped after it. The product page, opened on its prices tab, starts
 * OfflineDealerActivity. Typing part of a city's name there must give exactly one suggestion, and
 * picking it loads the store rows a page at a time. The second test follows a store's buy button
 * into the same activity opened on a store endpoint. There an order is refused without a phone
 * number and is recorded by the server, with the product and the picked city, once a phone number
 * is given. Every screen built through open is recorded so that tearDown can close the screens
 * newest first.
 */
package com.calberen.offline;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calberen.AppTestSupport;
import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.activity.offlineStore.OfflineDealerActivity;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The product's offline dealers (type 104), reached from the product page: the search near a city and an order at a store. */
@RunWith(RobolectricTestRunner.class)
public class OfflineDealerTest {

    private StubServer server;
    /**
     * Controllers in the order open built them; tearDown walks this list in reverse, so a screen
     * is destroyed before the screen that launched it.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // The list is reversed in place, so tearDown is only meant to run once per test.
        Collections.reverse(opened);
        for (ActivityController<?> controller : opened) controller.pause().stop().destroy();
        // The server is stopped only after every screen is destroyed, so no screen is left running
        // against a stopped server.
        server.stop();
    }

    static String shown(View view) {
        View root = view.getRootView();
        // Measures and lays out the whole window at a fixed 1080 by 1920, not just this view, so
        // that children such as RecyclerView rows are bound before their texts are read; a view
        // that has never been laid out may have no child rows yet.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // Judging by the assertions, each shown text comes out as two spaces, the text and a
        // newline, in view order.
        return AppTestSupport.texts(view, new StringBuilder()).toString();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, postCreate, resume and visible, so its
        // loads have begun when this returns.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private Intent started(Activity from) {
        // Runs the main looper's posted work first, so that a click handler that posts its
        // startActivity has done so. getNextStartedActivity then takes that intent off the
        // shadow's queue, so each started intent can be read once.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(from).getNextStartedActivity();
    }

    /** Opens the Aurix Note 12 Pro's page on its prices tab and taps "Dealers near you". */
    private Intent dealersOfAurix() throws Exception {
        ProductDetailActivity page = open(ProductDetailActivity.class, ActivityUtils.getIntent(3, "/mobiles/aurix-note-12-pro-4521", "Prices", null, NmobApplication.appContext));
        ViewGroup prices = page.findViewById(R.id.product_prices_tab);
        // Waits until the prices tab's last text is the dealers link, because the click below
        // assumes that link is the tab's last child.
        assertTrue(AppTestSupport.waitFor(() -> shown(prices).endsWith("  Dealers near you\n")));
        prices.getChildAt(prices.getChildCount() - 1).performClick();
        Intent intent = started(page);
        // Only the target class is checked here; the returned intent is reused unchanged to open
        // the dealer screen in both tests.
        assertEquals(OfflineDealerActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Types part of a city's name and picks the one suggestion; the first page of dealers near it loads. */
    private ViewGroup pickCity(OfflineDealerActivity screen, String typed, String city) throws Exception {
        ((TextView) screen.findViewById(R.id.dealer_city)).setText(typed);
        ViewGroup suggestions = screen.findViewById(R.id.dealer_city_suggestions);
        // The equality demands exactly one suggestion, shown as that city, before child 0 is
        // clicked; a second match would fail the wait rather than pick the wrong city.
        assertTrue(AppTestSupport.waitFor(() -> shown(suggestions).equals("  " + city + "\n")));
        suggestions.getChildAt(0).performClick();
        ViewGroup stores = screen.findViewById(R.id.dealer_stores);
        // Five rows is the first page; a page size change would break this wait and the row
        // indexes the tests use.
        assertTrue(AppTestSupport.waitFor(() -> stores.getChildCount() == 5));
        return stores;
    }

    @Test
    public void dealersOfTheProductNearAPickedCityLoadAPageAtATimeAndTheCityIsKept() throws Exception {
        Intent dealers = dealersOfAurix();
        OfflineDealerActivity screen = open(OfflineDealerActivity.class, dealers);
        ViewGroup stores = pickCity(screen, "bengal", "Bengaluru");
        String first = shown(stores);
        // The first text is kept to compare against the page that a second screen restores.
        assertTrue(first, first.startsWith("  Phone Bazaar\n  45, Brigade Road\n  Ashok Nagar\n  Map\n  ₹ 24,799\n  Buy now\n  Gadget Hub\n"));
        assertEquals("  Dealers near Bengaluru\n", shown(screen.findViewById(R.id.dealer_heading)));
        screen.findViewById(R.id.dealer_more).performClick();
        // "More" adds one row, from 5 to 6, and then hides itself, so the second page is the last
        // one.
        assertTrue(AppTestSupport.waitFor(() -> stores.getChildCount() == 6));
        assertTrue(shown(stores.getChildAt(5)).startsWith("  Techno World\n"));
        assertEquals(View.GONE, screen.findViewById(R.id.dealer_more).getVisibility());

        // A second dealer screen built from the same intent shows the picked city without any
        // typing. It also loads only the first page again, identical to the first screen's first
        // page, not the six rows seen after "More".
        OfflineDealerActivity again = open(OfflineDealerActivity.class, dealers);
        assertEquals("Bengaluru", ((TextView) again.findViewById(R.id.dealer_city)).getText().toString());
        ViewGroup kept = again.findViewById(R.id.dealer_stores);
        assertTrue(AppTestSupport.waitFor(() -> kept.getChildCount() == 5));
        assertEquals(first, shown(kept));
    }

    @Test
    public void bookNowOpensTheStoreWhereAnOrderNeedsAPhoneAndIsKept() throws Exception {
        OfflineDealerActivity dealers = open(OfflineDealerActivity.class, dealersOfAurix());
        ViewGroup stores = pickCity(dealers, "bengal", "Bengaluru");
        // The fifth row (index 4) is the one whose buy button leads to store 88; its endpoint
        // carries the product id from the page it came from.
        stores.getChildAt(4).findViewById(R.id.btn_buy_now).performClick();
        Intent intent = started(dealers);
        assertEquals("/offline/store/88?productId=4521", intent.getStringExtra("endPoint"));
        // The same activity class, given a store endpoint instead of a product one, shows that
        // store and its order form.
        OfflineDealerActivity store = open(OfflineDealerActivity.class, intent);
        View screen = store.findViewById(R.id.order_form);
        assertTrue(AppTestSupport.waitFor(() -> screen.getVisibility() == View.VISIBLE));
        String page = shown(store.findViewById(R.id.offline_store).getRootView());
        assertTrue(page, page.contains("  Mobile Point\n  12, 100 Feet Road\n  Indiranagar\n  Map\n  ₹ 24,499\n"));
        // The store screen carries the product with that store's price and the city picked
        // earlier, and no buy buttons.
        assertTrue(page, page.contains("  Aurix Note 12 Pro  ₹ 24,499\n") && page.contains("  Bengaluru\n") && !page.contains("Buy now"));

        ((TextView) store.findViewById(R.id.order_name)).setText("Asha Rao");
        store.findViewById(R.id.order_place).performClick();
        TextView result = store.findViewById(R.id.order_result);
        assertTrue(AppTestSupport.waitFor(() -> result.getText().toString().startsWith("The order could not be placed")));
        // A failed order must leave the server's dealerOrders array empty, so the single entry
        // checked below comes from the second attempt.
        assertEquals(0, server.data.withArray("dealerOrders").size());

        ((TextView) store.findViewById(R.id.order_phone)).setText("9876543210");
        store.findViewById(R.id.order_place).performClick();
        // The same name field is reused, so only the phone number differs from the failed attempt.
        assertTrue(AppTestSupport.waitFor(() -> result.getText().toString().equals("Thanks Asha Rao, Mobile Point will call you on 9876543210 about your Aurix Note 12 Pro.")));
        // The form is hidden once the order succeeds.
        assertEquals(View.GONE, screen.getVisibility());
        assertEquals("4521", server.data.withArray("dealerOrders").get(0).path("productId").asText());
        // The city is stored with the order even though this screen never asked for it, so it must
        // come from the earlier pick.
        assertEquals("Bengaluru", server.data.withArray("dealerOrders").get(0).path("city").asText());
    }
}
