/*
 * Robolectric tests for the store prices on a product page. Each test starts a stub server, opens
 * one fixed product on its prices tab, clicks a control in a store row, and then checks the
 * dialog, clipboard or started intent that results. The helper started() lets posted work run
 * before it reads the next intent the page launched. The variant screen is built by hand from the
 * captured intent, and tearDown destroys every activity before it stops the server.
 */
package com.calberen.product;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.calberen.AppTestSupport;
import com.calberen.R;
import com.calberen.activity.app.WebActivity;
import com.calberen.activity.offlineStore.OfflineDealerActivity;
import com.calberen.holder.product.OfflineStoreListItemHolder;
import com.calberen.response.offline.OfflineStore;
import com.calberen.activity.product.ProductDetailActivity;
import com.calberen.activity.product.ProductVariantPricesActivity;
import com.calberen.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The product page's store prices: go to store, coupons, offers, popup coupons and the variant prices screen. */
@RunWith(RobolectricTestRunner.class)
public class ProductPricesTest {

    /**
     * Started before the page opens so the page's requests get answers. It is stopped last in
     * tearDown.
     */
    private StubServer server;
    private ActivityController<ProductDetailActivity> controller;
    /**
     * Only the variant prices test sets this. In every other test it stays null, which tearDown
     * checks.
     */
    private ActivityController<ProductVariantPricesActivity> variants;
    private ProductDetailActivity page;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        controller = ProductPageTest.open(ProductPageTest.AURIX, "Prices");
        page = controller.get();
    }

    @After
    public void tearDown() {
        // Both activities are destroyed before the server stops.
        if (variants != null) variants.pause().stop().destroy();
        controller.pause().stop().destroy();
        server.stop();
    }

    /**
     * Store rows are direct children of the prices tab, in display order. An index with no row
     * gives null here, so the caller's findViewById throws.
     */
    private View store(int index) {
        return ((ViewGroup) page.findViewById(R.id.product_prices_tab)).getChildAt(index);
    }

    /**
     * Idling the main looper runs work the click posted. getNextStartedActivity removes the intent
     * it returns, so repeated calls walk through the launches in order.
     */
    private Intent started() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void goToStoreOpensTheStorePageOutsideTheApp() {
        store(0).findViewById(R.id.btn_goto_store).performClick();
        // The store link arrives wrapped in a chooser, so the real VIEW intent and its URL are
        // read from EXTRA_INTENT.
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://shopkart.example/aurix-note-12-pro?origin=app", view.getDataString());
    }

    @Test
    public void couponDialogCopiesTheCodeAndOpensTheStore() {
        store(0).findViewById(R.id.txtV_get_coupon).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("ShopKart Coupon Code For Note 12 Pro", ProductPageTest.shown(dialog.findViewById(R.id.tv_coupon_box_heading)).trim());
        assertTrue(ProductPageTest.shown(dialog.findViewById(R.id.coupon_box_code)).contains("AURIX500"));
        dialog.findViewById(R.id.go_to_store_coupon_button).performClick();
        // The dialog button must both copy the code and open the store, so the clipboard and the
        // next intent are checked after a single click.
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("AURIX500", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("https://shopkart.example/aurix-note-12-pro?origin=app", started().getDataString());
    }

    @Test
    public void allOffersListEachOfferOnceAndAPopupCouponOpensItsPage() {
        store(0).findViewById(R.id.txtV_view_all_offers).performClick();
        // The offers list is shown through the fragment manager. Running pending transactions
        // makes the dialog exist before getLatestDialog reads it.
        page.getFragmentManager().executePendingTransactions();
        ListView offers = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // A count of exactly two shows that no offer is listed twice.
        assertEquals(2, offers.getAdapter().getCount());
        assertEquals("No-cost EMI for 6 months", offers.getAdapter().getItem(1));

        // The second store row has a popup coupon link. It opens the in-app web screen and passes
        // the URL in the "endPoint" extra.
        store(1).findViewById(R.id.txtV_price_item_link).performClick();
        Intent popup = started();
        assertEquals(WebActivity.class.getName(), popup.getComponent().getClassName());
        assertEquals("https://megamart.example/coupons/aurix", popup.getStringExtra("endPoint"));
    }

    @Test
    public void variantsOfAStoreShowTheirPricesByMemoryAndColour() throws Exception {
        store(0).findViewById(R.id.txtV_variants).performClick();
        Intent intent = started();
        assertEquals(ProductVariantPricesActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric records launches but does not start them, so the variant screen is built
        // from the captured intent.
        variants = Robolectric.buildActivity(ProductVariantPricesActivity.class, intent).setup();
        View screen = variants.get().findViewById(R.id.variant_prices);
        // Prices load asynchronously. waitFor polls until the first price appears.
        assertTrue(AppTestSupport.waitFor(() -> ProductPageTest.shown(screen).contains("₹ 25,299")));
        String shown = ProductPageTest.shown(screen.getRootView());
        ProductPageTest.assertShows(shown, "shopKart", "8 GB RAM, 128 GB", "12 GB RAM, 256 GB", "Midnight blue", "Frost white", "₹ 24,999");

        ((ViewGroup) variants.get().findViewById(R.id.color_variants)).getChildAt(1).performClick();
        // After the second colour is picked, the old price disappears and a single price row
        // remains.
        assertTrue(AppTestSupport.waitFor(() -> !ProductPageTest.shown(screen).contains("₹ 24,999")));
        assertEquals(1, ((ViewGroup) screen).getChildCount());

        ((ViewGroup) variants.get().findViewById(R.id.color_variants)).getChildAt(0).performClick();
        ((ViewGroup) variants.get().findViewById(R.id.memory_variants)).getChildAt(1).performClick();
        // Picking the first colour again and then the second memory option selects a different
        // variant, shown with its own price and title.
        assertTrue(AppTestSupport.waitFor(() -> ProductPageTest.shown(screen).contains("₹ 28,999")));
        ProductPageTest.assertShows(ProductPageTest.shown(screen), "Aurix Note 12 Pro (12 GB, 256 GB)", "Go to store");
    }

    @Test
    public void dealerRowCallsShowsTheMapAndOrders() {
        // Marks the simulated device as supporting telephony before the row is bound.
        shadowOf(page.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        // The dealer is built field by field here instead of being loaded from the server.
        OfflineStore dealer = new OfflineStore();
        dealer.name = "Mobile Point";
        dealer.locality = "Indiranagar";
        dealer.number = "08041234567";
        dealer.price = 24499;
        dealer.latitude = 12.97;
        dealer.longitude = 77.64;
        dealer.endPoint = "/dealers/mobile-point-88";
        ViewGroup prices = page.findViewById(R.id.product_prices_tab);
        // Passing the parent gives the row layout params. attachToRoot is false, so the row is
        // added explicitly to put it inside the activity's hierarchy.
        View row = page.getLayoutInflater().inflate(R.layout.offline_store_list_item, prices, false);
        prices.addView(row);
        new OfflineStoreListItemHolder(row, new com.calberen.response.page.detail.comp.OverviewSpecProductDetail()).bind(page, dealer, 0);
        ProductPageTest.assertShows(ProductPageTest.shown(row), "Mobile Point", "Indiranagar", "Map", "Call", "Buy now");

        row.findViewById(R.id.btn_call).performClick();
        Intent call = started();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:08041234567", call.getDataString());
        row.findViewById(R.id.btn_map).performClick();
        // The map opens as a geo URI that queries the dealer's latitude and longitude.
        assertEquals("geo:0,0?q=12.97,77.64", started().getDataString());
        row.findViewById(R.id.btn_buy_now).performClick();
        Intent order = started();
        assertEquals(OfflineDealerActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("/dealers/mobile-point-88", order.getStringExtra("endPoint"));
    }
}
