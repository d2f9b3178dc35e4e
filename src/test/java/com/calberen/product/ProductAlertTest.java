/*
 * Checks that the product page's alert controls set and remove alerts through the AlertService
 * from ServiceLocator, and that the page's b_notify button, price_tv text and fab_alert label all
 * show the same state. Pages are opened through ProductPageTest.open, which also seeds
 * ServerVariableUtils.serverVariableResponse. tearDown clears that static field, so a login policy
 * set by one test does not reach the next. Further tests cover a product that is not yet released,
 * a Parcel round trip of its detail response, a server that asks for a login before the first
 * alert, and the list-row buttons that DefaultProductListItemHolder binds on the alert and
 * favourites screens.
 */
package com.calberen.product;

import android.app.Activity;
import android.os.Parcel;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calberen.AppTestSupport;
import com.calberen.R;
import com.calberen.activity.alert.NotifyAlertActivity;
import com.calberen.activity.alert.PriceAlertActivity;
import com.calberen.activity.favourites.FavouritesActivity;
import com.calberen.activity.login.LoginPromptActivity;
import com.calberen.activity.product.ProductDetailActivity;
import com.calberen.holder.product.defaultList.DefaultProductListItemHolder;
import com.calberen.response.ServerVariableResponse;
import com.calberen.response.page.detail.DetailPageResponse;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.service.ServiceLocator;
import com.calberen.service.api.ApiService;
import com.calberen.service.alert.AlertService;
import com.calberen.service.favourite.FavouriteService;
import com.calberen.stub.StubServer;
import com.calberen.utils.ServerVariableUtils;
import com.github.clans.fab.FloatingActionButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The price-drop and notify-me alerts of the product page, and the alert and favourite rows. */
@RunWith(RobolectricTestRunner.class)
public class ProductAlertTest {

    private StubServer server;
    /**
     * One controller at a time: row() overwrites it, so each row screen is destroyed before the
     * next row() call, and tearDown destroys only the last one.
     */
    private ActivityController<? extends Activity> controller;
    /**
     * Looked up once, when the test instance is created; every check in this class reads alerts
     * through this service, not through the page.
     */
    private final AlertService alerts = ServiceLocator.getInstance().getService(AlertService.class);

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        // The static server variables are reset after the screens close, so the next test starts
        // with none set.
        ServerVariableUtils.serverVariableResponse = null;
        server.stop();
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * All three views must agree; a label that changed on one view only fails here.
     */
    private static void assertAlertShown(ProductDetailActivity page, String label) {
        assertEquals(label, text(page, R.id.b_notify));
        assertEquals(label, text(page, R.id.price_tv));
        assertEquals(label, ((FloatingActionButton) page.findViewById(R.id.fab_alert)).getLabelText());
    }

    @Test
    public void priceDropAlertTogglesOnEveryViewOfTheProduct() throws Exception {
        controller = ProductPageTest.open(ProductPageTest.AURIX, null);
        ProductDetailActivity page = (ProductDetailActivity) controller.get();
        assertAlertShown(page, "Set price drop alert");
        page.findViewById(R.id.b_notify).performClick();
        // The alert is already stored when the click returns, but the labels change later, hence
        // the wait before assertAlertShown.
        assertTrue(alerts.hasAlert(4521, 3, "pricealert"));
        assertTrue(AppTestSupport.waitFor(() -> "Remove price alert".equals(text(page, R.id.b_notify))));
        assertAlertShown(page, "Remove price alert");
        page.findViewById(R.id.b_notify).performClick();
        assertFalse(alerts.hasAlert(4521, 3, "pricealert"));
        // Removing updates both labels without a wait; the floating button's label is not checked
        // on removal.
        assertEquals("Set price drop alert", text(page, R.id.b_notify));
        assertEquals("Set price drop alert", text(page, R.id.price_tv));
        // An alert set from one view is removed from another.
        page.findViewById(R.id.price_tv).performClick();
        assertTrue(AppTestSupport.waitFor(() -> "Remove price alert".equals(text(page, R.id.b_notify))));
        page.findViewById(R.id.b_notify).performClick();
        assertFalse(alerts.hasAlert(4521, 3, "pricealert"));
    }

    @Test
    public void unreleasedProductTakesANotifyMeAlert() throws Exception {
        // The intent is built by hand with only an endPoint extra, unlike getIntent. The wait is
        // for the release line, since the overview of this product is taken to be loaded once that
        // line shows.
        controller = ProductPageTest.open(android.content.Intent.makeMainActivity(null)
                .setClass(org.robolectric.RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
                .putExtra("endPoint", "/mobiles/kiro-one-plus-4610"), "Launching in March");
        ProductDetailActivity page = (ProductDetailActivity) controller.get();
        assertEquals("Notify me on launch", text(page, R.id.b_notify));
        page.findViewById(R.id.b_notify).performClick();
        assertTrue(alerts.hasAlert(4610, 3, "notify"));
        // The label keeps its trailing space; the comparison is exact.
        assertTrue(AppTestSupport.waitFor(() -> "Unsubscribe ".equals(text(page, R.id.b_notify))));
    }

    @Test
    public void theLaunchLineOfAnUnreleasedProductOutlivesAParcel() {
        // The detail response is fetched straight from ApiService, with no activity involved.
        DetailPageResponse response = new ApiService().fetchDetailPage("/mobiles/kiro-one-plus-4610", false);
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(response, 0);
        // Rewinds the parcel so the read starts where the write began.
        parcel.setDataPosition(0);
        DetailPageResponse copy = parcel.readParcelable(DetailPageResponse.class.getClassLoader());
        parcel.recycle();
        // The release line must survive writing and reading the Parcelable; a field left out of
        // the parcel code would come back null here.
        assertEquals("Launching in March", copy.getOverviewSpecProductDetail().getReleaseInfo());
    }

    @Test
    public void serverCanAskForALoginBeforeTheFirstAlert() throws Exception {
        controller = ProductPageTest.open(ProductPageTest.AURIX, null);
        ProductDetailActivity page = (ProductDetailActivity) controller.get();
        // The policy is set after the page has opened, so only the clicks below see it.
        ServerVariableUtils.serverVariableResponse = new ServerVariableResponse();
        ServerVariableUtils.serverVariableResponse.priceDropLoginStatus = "force_first_time";
        page.findViewById(R.id.b_notify).performClick();
        // With no alert stored yet, the first click starts LoginPromptActivity and stores nothing.
        assertEquals(LoginPromptActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertFalse(alerts.hasAlert(4521, 3, "pricealert"));
        // Another product's alert is stored directly through the service. Once any alert exists,
        // the same click adds this product's alert without a login prompt.
        alerts.addAlert(4810, 3, 9999L, "pricealert", 1);
        page.findViewById(R.id.b_notify).performClick();
        assertTrue(alerts.hasAlert(4521, 3, "pricealert"));
    }

    private Button row(Class<? extends Activity> screen, OverviewSpecProductDetail product) {
        // Builds the given screen with no intent; the row's button is expected to act according to
        // the screen it is bound on.
        controller = Robolectric.buildActivity(screen).setup();
        // Inflated with a null parent, so the row is never attached to the screen's layout; only
        // its own views are used.
        View view = controller.get().getLayoutInflater().inflate(R.layout.default_product_list_item, null);
        new DefaultProductListItemHolder(view, null, null).bind(controller.get(), product, false);
        return (Button) view.findViewById(R.id.imageOption);
    }

    @Test
    public void alertAndFavouriteRowsAddAndRemove() throws Exception {
        OverviewSpecProductDetail product = new OverviewSpecProductDetail();
        product.productId = 4610;
        product.categoryId = 3;
        product.displayName = "One Plus";
        product.latestPrice = 32000;
        Button launch = row(NotifyAlertActivity.class, product);
        // Cleared after the row is bound and before the clicks, so these clicks run with no server
        // variables at all.
        ServerVariableUtils.serverVariableResponse = null;
        assertEquals("Notify me", launch.getText().toString());
        launch.performClick();
        assertTrue(alerts.isAlertAdded(4610, 3, "notify"));
        launch.performClick();
        // A second click on the same button removes the notify alert.
        assertFalse(alerts.isAlertAdded(4610, 3, "notify"));
        controller.pause().stop().destroy();

        Button price = row(PriceAlertActivity.class, product);
        assertEquals("Set price alert", price.getText().toString());
        price.performClick();
        assertTrue(alerts.isAlertAdded(4610, 3, "pricealert"));
        // Only one price alert is stored, because the notify alert from the first row was removed.
        assertEquals(1, alerts.getPriceAlertCount());
        controller.pause().stop().destroy();

        Button follow = row(FavouritesActivity.class, product);
        ServerVariableUtils.serverVariableResponse = new ServerVariableResponse();
        // Set after the row is bound and before the click; with this policy the click below stores
        // the favourite without a login screen being checked.
        ServerVariableUtils.serverVariableResponse.favouriteLoginStatus = "force_nobody";
        assertEquals("Follow", follow.getText().toString());
        follow.performClick();
        assertTrue(ServiceLocator.getInstance().getService(FavouriteService.class).isFavourite(4610, 3));
        controller.pause().stop().destroy();
        // A new row on a new favourites screen reads "Added", which shows the follow was stored in
        // FavouriteService and not just on the old button.
        assertEquals("Added", row(FavouritesActivity.class, product).getText().toString());
    }
}
