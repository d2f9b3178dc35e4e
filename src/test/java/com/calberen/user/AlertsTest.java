/*
 * Robolectric tests drive the price-alert and launch-alert screens against a stub server from
 * AppTestSupport. Each test clicks a product row's option button, then polls with waitFor until
 * the on-screen sections and the server's stored lists agree. The text-scraping helpers list, row,
 * section and serverList are statics shared from FavouritesTest, so a change to how they read the
 * layout affects these tests too. tearDown destroys whichever screen was opened, clears the
 * logged-in user and stops the server started in setUp.
 */
package com.calberen.user;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import com.calberen.AppTestSupport;
import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.activity.alert.NotifyAlertActivity;
import com.calberen.activity.alert.PriceAlertActivity;
import com.calberen.model.login.User;
import com.calberen.service.ServiceLocator;
import com.calberen.service.alert.AlertService;
import com.calberen.stub.StubServer;
import com.calberen.utils.ActivityUtils;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.calberen.user.FavouritesTest.list;
import static com.calberen.user.FavouritesTest.row;
import static com.calberen.user.FavouritesTest.section;
import static com.calberen.user.FavouritesTest.serverList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The price-drop and launch alert screens, their server lists and push subscriptions. */
@RunWith(RobolectricTestRunner.class)
public class AlertsTest {

    private StubServer server;
    /**
     * Holds the one screen a test opened so tearDown can pause, stop and destroy it; it stays null
     * when a test opens nothing.
     */
    private ActivityController<? extends Activity> controller;
    /**
     * The local alert state is read through this service and checked right after a click with no
     * wait, while the server copy is polled.
     */
    private final AlertService alerts = ServiceLocator.getInstance().getService(AlertService.class);

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        // Clears the user set by the launch-alert test so later tests in the same process start
        // signed out.
        NmobApplication.setUser(null);
        server.stop();
    }

    /**
     * Returns the option button of the first laid-out row whose texts contain the product name;
     * row throws an AssertionError when no row shows it.
     */
    private Button button(Activity screen, String product) {
        return row((RecyclerView) list(screen), product).itemView.findViewById(R.id.imageOption);
    }

    @Test
    public void priceAlertScreenSetsAndRemovesAlertsOnTheServer() throws Exception {
        // LoginTest.open builds whatever activity the intent's component names, so the cast below
        // holds only because type 15 resolves to PriceAlertActivity.
        controller = LoginTest.open(ActivityUtils.getIntent(15, NmobApplication.appContext));
        PriceAlertActivity screen = (PriceAlertActivity) controller.get();
        // The suggestions section runs from its heading to the next blank line, or to the end of
        // the text if there is none.
        assertTrue(AppTestSupport.waitFor(() -> section(screen, "Suggested for you", "\n\n").contains("Aurix Note 12 Pro")));
        assertEquals("Set price alert", button(screen, "Aurix Note 12 Pro").getText().toString());
        button(screen, "Aurix Note 12 Pro").performClick();
        assertTrue(alerts.hasAlert(4521, 3, "pricealert"));
        // A null owner makes serverList read the device-keyed lists, since no user is signed in in
        // this test.
        assertTrue(AppTestSupport.waitFor(() -> section(screen, "Your price alerts", "Suggested for you").contains("Aurix Note 12 Pro")
                && serverList(server, null, "priceAlerts").contains(4521)));
        // The same button toggles, so a second click removes the alert it just set.
        button(screen, "Aurix Note 12 Pro").performClick();
        assertFalse(alerts.hasAlert(4521, 3, "pricealert"));
        // An empty from string matches index 0, so this checks that the "Your price alerts"
        // heading is gone from everything before the suggestions.
        assertTrue(AppTestSupport.waitFor(() -> !section(screen, "", "Suggested for you").contains("Your price alerts")
                && !serverList(server, null, "priceAlerts").contains(4521)));
    }

    /**
     * Matches an alertSubscriptions entry by product id and the test account's email; a missing
     * array iterates as empty, so the result is false.
     */
    private boolean subscribed(int productId) {
        for (JsonNode subscription : server.data.path("alertSubscriptions")) {
            if (subscription.path("pId").asInt() == productId && subscription.path("email").asText().equals("asha@example.com")) return true;
        }
        return false;
    }

    @Test
    public void signedInLaunchAlertIsKeptForTheCustomerAndPushedUntilRemovedOrLogout() throws Exception {
        // The user is set before the screen opens so launch alerts are stored under customer 7
        // rather than the device, with the email that subscribed() looks for.
        User asha = new User();
        asha.setUserId("7");
        asha.setEmailId("asha@example.com");
        NmobApplication.setUser(asha);
        controller = LoginTest.open(ActivityUtils.getIntent(16, NmobApplication.appContext));
        NotifyAlertActivity screen = (NotifyAlertActivity) controller.get();
        assertTrue(AppTestSupport.waitFor(() -> section(screen, "Suggested for you", "\n\n").contains("Kiro One Plus")));
        button(screen, "Kiro One Plus").performClick();
        // One click must do three things: list the product under the user's section, store 4610 in
        // customer 7's notifyAlerts, and create a push subscription.
        assertTrue(AppTestSupport.waitFor(() -> section(screen, "Your launch alerts", "Suggested for you").contains("Kiro One Plus")
                && serverList(server, "7", "notifyAlerts").contains(4610) && subscribed(4610)));
        // The rows were bound again to other products: Nuvo M3, with no expected price, shows only its own last price.
        String nuvo = AppTestSupport.texts(row((RecyclerView) list(screen), "Nuvo M3").itemView, new StringBuilder()).toString();
        // Equal first and last indexes of the rupee sign mean it appears exactly once; the whole
        // row text is the failure message.
        assertTrue(nuvo, nuvo.contains("₹ 11,999") && nuvo.indexOf('₹') == nuvo.lastIndexOf('₹'));
        button(screen, "Kiro One Plus").performClick();
        assertTrue(AppTestSupport.waitFor(() -> !section(screen, "Your launch alerts", "Suggested for you").contains("Kiro One Plus")
                && !serverList(server, "7", "notifyAlerts").contains(4610) && !subscribed(4610)));
        // Re-adding the alert gives the logout step below a subscription to remove.
        button(screen, "Kiro One Plus").performClick();
        assertTrue(AppTestSupport.waitFor(() -> subscribed(4610)));
        // Logging out from this screen must clear the app user at once and, after a wait, the
        // server subscription.
        screen.logout();
        assertEquals(null, NmobApplication.getLoggedInUser());
        assertTrue(AppTestSupport.waitFor(() -> !subscribed(4610)));
    }
}
