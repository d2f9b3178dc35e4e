/*
 * Robolectric tests send pushes through PushListenerService and check the posted notification and
 * the saved-notification list. They also cover the notification center and landing screens, the
 * type-to-image map fetched when home starts, and device registration. deliver turns alternating
 * key and value strings into extras on one intent and runs the service with it. Screens are opened
 * through LoginTest.open from the intent a notification or ActivityUtils produces. tearDown
 * destroys the one opened screen and stops the stub server.
 */
package com.calberen.user;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calberen.AppTestSupport;
import com.calberen.NmobApplication;
import com.calberen.activity.alert.PriceAlertActivity;
import com.calberen.activity.home.HomeActivity;
import com.calberen.activity.notification.NotificationLandingPageActivity;
import com.calberen.activity.product.ProductDetailActivity;
import com.calberen.notification.PushListenerService;
import com.calberen.response.notification.NotificationTypeResponseWrapper;
import com.calberen.service.ServiceLocator;
import com.calberen.service.favourite.FavouriteService;
import com.calberen.stub.StubServer;
import com.calberen.task.user.UserRegistrationTask;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.JsonStorageManager;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.notification.NotificationHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.calberen.user.FavouritesTest.serverList;
import static com.calberen.user.FavouritesTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pushes, the notification center and landing page, the type image map and device registration. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    private StubServer server;
    private ActivityController<? extends Activity> controller;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        server.stop();
    }

    /** Delivers the push as the push service does. */
    private static void deliver(String... payload) {
        Intent push = new Intent().putExtra("from", "backend");
        // Arguments are read in key-value pairs: ("id", "n1", "type", "24") sets id to n1 and type
        // to 24. An odd count makes the last key read past the array and throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < payload.length; i += 2) push.putExtra(payload[i], payload[i + 1]);
        // startCommand hands the intent to the service's start handling with start id 1.
        Robolectric.buildService(PushListenerService.class, push).create().startCommand(0, 1);
    }

    private static NotificationManager notifications() {
        return (NotificationManager) NmobApplication.appContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void pushShowsItsNotificationWhoseTapOpensTheLandingPageAndItsProducts() throws Exception {
        // save set to "false" lets the push show as a notification but keeps it out of the saved
        // list, checked below.
        deliver("id", "n1", "title", "Monsoon sale", "alert", "Lowest prices this week", "type", "24", "endPoint", "monsoon-sale", "save", "false");
        assertTrue(AppTestSupport.waitFor(() -> shadowOf(notifications()).getAllNotifications().size() == 1));
        // The notification is posted with the push id as its tag and 1 as its id.
        Notification shown = shadowOf(notifications()).getNotification("n1", 1);
        assertEquals("Monsoon sale", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The tap's saved intent is later opened directly, just as tapping the notification would.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(NotificationLandingPageActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(NotificationHelper.getSavedNotifications(NmobApplication.appContext).isEmpty());

        controller = LoginTest.open(tap);
        Activity page = controller.get();
        // The landing page loads content for the push's endPoint: its title, a subtitle, then the
        // products.
        assertTrue(AppTestSupport.waitFor(() -> shown(page).contains("Monsoon sale\n  The week's lowest prices on these phones\n  Aurix Note 12 Pro")));
        LinearLayout rows = (LinearLayout) ((ScrollView) FavouritesTest.list(page)).getChildAt(0);
        // Child 2 of the landing column is the first product row, after the title and subtitle.
        rows.getChildAt(2).performClick();
        Intent product = shadowOf(page).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("/mobiles/aurix-note-12-pro-4521", product.getStringExtra("endPoint"));
    }

    @Test
    public void notificationCenterListsTheSavedPushesAndOpensOne() throws Exception {
        // show set to "false" saves the push without posting a notification.
        deliver("id", "n2", "title", "Price drop on Velta X5 5G", "alert", "Now 18,499", "type", "15", "show", "false");
        // An expiryTime of 1000 is long past, so the center must leave this push out.
        deliver("id", "n3", "title", "Expired offer", "alert", "Gone", "type", "15", "expiryTime", "1000");
        controller = LoginTest.open(ActivityUtils.getIntent(23, NmobApplication.appContext));
        Activity center = controller.get();
        assertFalse(shown(center).contains("Expired offer"));
        // The first child of the center's scroll column is the one kept push, as a TextView
        // holding its title and message on two lines.
        TextView row = (TextView) ((LinearLayout) ((ScrollView) FavouritesTest.list(center)).getChildAt(0)).getChildAt(0);
        assertEquals("Price drop on Velta X5 5G\nNow 18,499", row.getText().toString());
        // The push is shown in bold while it is still unread.
        assertEquals(Typeface.BOLD, row.getTypeface().getStyle());
        row.performClick();
        assertEquals(PriceAlertActivity.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
        // Tapping opens the screen for the push's type and marks the saved push as read.
        assertTrue(NotificationHelper.getSavedNotifications(center).get(0).read);
    }

    @Test
    public void notificationTypeImagesAreFetchedAndKeptAtTheStart() throws Exception {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // Opening home starts the fetch; the map counts as fetched once the JSON store returns a
        // stored copy.
        assertTrue(AppTestSupport.waitFor(() -> JsonStorageManager.getInstance().getDetail(NotificationTypeResponseWrapper.class, "notificationTypeToImageMap.json") != null));
        assertEquals("http://img.example/notification/launch.png", JsonStorageManager.getInstance()
                .getDetail(NotificationTypeResponseWrapper.class, "notificationTypeToImageMap.json").notificationTypeToImageMap.get("2"));
    }

    @Test
    public void registeredDeviceKeepsItsUserIdAndSendsItsFavouritesUnderIt() throws Exception {
        // The favourite is added before registration so it is sent under the device's new user id.
        ServiceLocator.getInstance().getService(FavouriteService.class).addFavourite(3810, 3, "Aurix Note 10", 1);
        new UserRegistrationTask("device-1", "Pixel").execute();
        // The stub gives this device user id 5001, which is kept in shared preferences and keys
        // the device's server lists.
        assertTrue(AppTestSupport.waitFor(() -> SharedPrefUtil.getInstance().getDeviceUserId() == 5001));
        assertTrue(AppTestSupport.waitFor(() -> server.data.path("deviceAlerts").path("5001").path("favourites").size() == 1));
    }
}
