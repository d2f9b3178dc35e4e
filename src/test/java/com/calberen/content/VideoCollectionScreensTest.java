/*
 * Drives the video, collection and brand screens in Robolectric against the StubServer, which is
 * started before each test and stopped after it. Each test opens one screen with the intent the
 * app would use from ActivityUtils and waits until the server's data has been drawn. It then
 * clicks a row or link and checks, through assertOpened, which screen and end point the click
 * started. Small helpers read what a screen shows: all its text, the first view with a given text,
 * a list row's title, or, by reflection, the video handed to the player.
 */
package com.calberen.content;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.calberen.AppTestSupport;
import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.activity.brandlanding.BrandLandingActivity;
import com.calberen.activity.collections.CollectionDetailActivity;
import com.calberen.activity.collections.CollectionsHomeActivity;
import com.calberen.activity.content.ContentLandingActivity;
import com.calberen.activity.deal.DealActivity;
import com.calberen.activity.product.ProductDetailActivity;
import com.calberen.activity.product.list.PageListActivity;
import com.calberen.activity.videopage.VideoDetailActivity;
import com.calberen.activity.videopage.VideosListingActivity;
import com.calberen.stub.StubServer;
import com.calberen.utils.ActivityUtils;
import com.calberen.view.CustomExpandableGridList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The video, collection and landing screens against the backend stand-in, opened as the app
 * opens them (ActivityUtils).
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCollectionScreensTest {

    private StubServer server;
    /**
     * One field is enough because every test here opens exactly one screen.
     */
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

    /**
     * Builds the screen with the app's own intent and keeps its controller for tearDown.
     */
    private <T extends Activity> T open(Class<T> screen, int type, String endPoint) {
        ActivityController<T> opened = Robolectric.buildActivity(screen,
                ActivityUtils.getIntent(type, endPoint, null, null, null, NmobApplication.appContext)).setup();
        controller = opened;
        return opened.get();
    }

    private static void assertOpened(Activity from, Class<?> screen, String endPoint) {
        // Robolectric removes the intent it returns from its queue of started activities.
        // Consecutive calls therefore check consecutive clicks.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(endPoint, intent.getStringExtra("endPoint"));
    }

    private static String shown(Activity activity) {
        // Joins the text of every view under the content frame into one string, for contains and
        // indexOf checks.
        return AppTestSupport.texts(activity.findViewById(android.R.id.content), new StringBuilder()).toString();
    }

    /**
     * A depth-first search that returns the first TextView whose text equals the given string, or
     * null if none does. For example, on a card titled Gaming laptops it returns the title view,
     * not the card.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String title(ListView list, int position) {
        // Builds a fresh row from the adapter and reads its video title view.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.video_title)).getText().toString();
    }

    /** The video the screen's player was given (null before it has a player). */
    private static String playing(VideoDetailActivity activity) {
        try {
            // The player field is private, so it is read by reflection. A missing field surfaces
            // as an AssertionError and fails the test instead of passing silently.
            Field player = VideoDetailActivity.class.getDeclaredField("player");
            player.setAccessible(true);
            Object stand = player.get(activity);
            if (stand == null) return null;
            // videoId is looked up on the player's runtime class, not on the declared type of the
            // field.
            Field videoId = stand.getClass().getDeclaredField("videoId");
            videoId.setAccessible(true);
            return (String) videoId.get(stand);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void allVideosListsEveryVideoAndOpensOne() throws Exception {
        VideosListingActivity activity = open(VideosListingActivity.class, 42, "/videoPage/app/all");
        // The listing's list has no id here; it is taken as the first child of the content frame.
        ListView list = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 7));
        assertEquals("Velta X5 5G camera test", title(list, 2));
        // The click goes to the row view itself, not through the ListView's item click.
        list.getAdapter().getView(2, null, list).performClick();
        assertOpened(activity, VideoDetailActivity.class, "/videos/velta-x5-5g-camera-test-497");
    }

    @Test
    public void videoPagePlaysItsVideoAndListsTheRelatedOnes() throws Exception {
        VideoDetailActivity activity = open(VideoDetailActivity.class, 41, "/videos/aurix-note-12-pro-unboxing-501");
        ListView related = activity.findViewById(R.id.video_related);
        // The related list and the player arrive separately, so one wait covers both before either
        // is read.
        assertTrue(AppTestSupport.waitFor(() -> related.getAdapter().getCount() == 3 && playing(activity) != null));
        assertEquals("aurix12-unbox", playing(activity));
        assertEquals("Aurix Note 12 Pro unboxing", ((TextView) activity.findViewById(R.id.video_detail_title)).getText().toString());
        // The product's other video first, then the category's.
        assertEquals("Aurix Note 12 Pro camera test", title(related, 0));
        assertEquals("Top 5 phones of the month", title(related, 2));
    }

    @Test
    public void newsVideoPagePlaysTheVideoItNamesAndListsTheOtherNews() throws Exception {
        // Here the end point names the video in its youtubeVideoId query value, and that same
        // value is what the player receives.
        VideoDetailActivity activity = open(VideoDetailActivity.class, 41, "/videoPage/news/NewsBytes?youtubeVideoId=nb-launches-week");
        ListView related = activity.findViewById(R.id.video_related);
        assertTrue(AppTestSupport.waitFor(() -> related.getAdapter().getCount() == 1 && playing(activity) != null));
        assertEquals("nb-launches-week", playing(activity));
        assertEquals("5G explained in a minute", title(related, 0));
    }

    @Test
    public void collectionsHomeListsTheCollectionsByCategoryAndOpensOne() throws Exception {
        CollectionsHomeActivity activity = open(CollectionsHomeActivity.class, 34, "/collections");
        assertTrue(AppTestSupport.waitFor(() -> shown(activity).contains("Wearables")));
        String shown = shown(activity);
        // The indexOf order checks the layout: the Mobiles heading comes before its Compact phones
        // collection, and Laptops comes after it.
        assertTrue(shown, shown.indexOf("Mobiles") < shown.indexOf("Compact phones") && shown.indexOf("Laptops") > shown.indexOf("Compact phones"));
        ((View) withText(activity.findViewById(android.R.id.content), "Gaming laptops").getParent().getParent()).performClick();
        assertOpened(activity, CollectionDetailActivity.class, "/collections/gaming-laptops-15");
    }

    @Test
    public void collectionShowsItsProductsReloadsWithTheChosenFilterAndOpensAProduct() throws Exception {
        CollectionDetailActivity activity = open(CollectionDetailActivity.class, 35, "/collections/best-battery-phones-21");
        assertTrue(AppTestSupport.waitFor(() -> shown(activity).contains("Nuvo M3")));
        assertTrue(shown(activity).contains("Aurix Note 12 Pro"));
        Spinner spinner = activity.findViewById(R.id.collection_spinner);
        // The filter starts on its first entry.
        assertEquals("All phones", spinner.getSelectedItem().toString());
        spinner.setSelection(1);
        // Choosing the second entry reloads the products. The wait ends once Aurix Note 12 Pro,
        // which falls outside that filter, is gone.
        assertTrue(AppTestSupport.waitFor(() -> !shown(activity).contains("Aurix Note 12 Pro")));
        // The spinner is looked up again after the reload and must still show the chosen entry.
        assertEquals("Under 20,000", ((Spinner) activity.findViewById(R.id.collection_spinner)).getSelectedItem().toString());
        CustomExpandableGridList grid = activity.findViewById(R.id.collection_more_data);
        // The grid's second item is the Nuvo M3, which opens its product page.
        grid.getItemView(1).performClick();
        assertOpened(activity, ProductDetailActivity.class, "/mobiles/nuvo-m3-3977");
    }

    @Test
    public void brandLandingDrawsItsSectionsWhoseLinksOpenTheirPages() throws Exception {
        BrandLandingActivity activity = open(BrandLandingActivity.class, 33, "/brands/aurix");
        assertTrue(AppTestSupport.waitFor(() -> shown(activity).contains("Aurix in collections")));
        assertEquals("Aurix", activity.getTitle().toString());
        View page = activity.findViewById(android.R.id.content);
        // Each section link is clicked in turn. assertOpened consumes one started intent per
        // click, so the clicks and the checks must stay in the same order.
        withText(page, "All stories").performClick();
        assertOpened(activity, ContentLandingActivity.class, "/app/page/content/landing");
        withText(page, "More deals").performClick();
        assertOpened(activity, DealActivity.class, "/deals/mobiles");
        // The video section only has to show its entry; it is not clicked.
        assertNotNull(withText(page, "Aurix Note 12 Pro unboxing"));
    }
}
