/*
 * Robolectric tests open the content landing page, a content tab and a single story, and check
 * what each shows and which screen a tap starts. open() first asserts that the intent resolved for
 * the type targets the expected screen. It then builds that screen and keeps its controller so
 * tearDown can destroy it; each test opens exactly one screen. Navigation is read from the shadow
 * activity's next started intent and its endPoint extra.
 */
package com.calberen.content;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calberen.AppTestSupport;
import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.activity.content.ContentActivity;
import com.calberen.activity.content.ContentDetailActivityNew;
import com.calberen.activity.content.ContentLandingActivity;
import com.calberen.stub.StubServer;
import com.calberen.utils.ActivityUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The content screens against the backend stand-in, opened as the app opens them (ActivityUtils).
 */
@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest {

    private StubServer server;
    /**
     * Holds the single screen a test opened; it is null if open() was never reached, which
     * tearDown allows for.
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

    private <T extends Activity> T open(Class<T> screen, int type, String endPoint) {
        Intent intent = ActivityUtils.getIntent(type, endPoint, null, null, null, NmobApplication.appContext);
        // Fails early if the type resolves to a different screen than the one the test means to
        // open.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> opened = Robolectric.buildActivity(screen, intent).setup();
        controller = opened;
        return opened.get();
    }

    private static void assertOpened(Activity from, Class<?> screen, String endPoint) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Consumes the next started intent and checks both its target screen and its endPoint
        // extra.
        assertEquals(endPoint, intent.getStringExtra("endPoint"));
    }

    private static String shown(Activity activity) {
        return AppTestSupport.texts(activity.findViewById(android.R.id.content), new StringBuilder()).toString();
    }

    @Test
    public void landingPageShowsASectionForEachCategoryThatOpensItsTabAndItsStories() throws Exception {
        ContentLandingActivity activity = open(ContentLandingActivity.class, 31, null);
        assertTrue(AppTestSupport.waitFor(() -> shown(activity).contains("Monsoon gadget guide")));
        String shown = shown(activity);
        for (String text : new String[]{"Reviews", "News", "Guides", "Aurix Note 12 Pro review: a big battery done right", "Meera Iyer | 12 Dec 2026"}) {
            assertTrue(text, shown.contains(text));
        }
        // The content view's first child holds the sections in order: row 0 is the Reviews section
        // with its View all button, and row 1 is a story.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup rows = (ViewGroup) scroll.getChildAt(0);
        rows.getChildAt(0).findViewById(R.id.view_all_btn).performClick();
        assertOpened(activity, ContentActivity.class, "/content/reviews");
        rows.getChildAt(1).performClick();
        assertOpened(activity, ContentDetailActivityNew.class, "/content/aurix-note-12-pro-review-901");
        // The story's tap is counted under the screen it was shown on.
        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("EventTracker");
        // Checks the last line logged under EventTracker, which comes from the tap just made.
        assertTrue(events.get(events.size() - 1).msg, events.get(events.size() - 1).msg.startsWith("event category=ContentLanding "));
    }

    @Test
    public void contentTabShowsTenStoriesThenTheNextOnScrollAndSwitchesTabs() throws Exception {
        ContentActivity activity = open(ContentActivity.class, 5, "/content/reviews");
        ListView list = activity.findViewById(R.id.page_list);
        // Waits for the first page of at least ten stories.
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() >= 10));
        // Scrolled to its end (all ten rows on screen), the list asks for the next page.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
        // Exactly one more story arrives from the next page, making 11 in all.
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 11));
        TabLayout tabs = activity.findViewById(R.id.page_tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Reviews", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        // Position 10, the eleventh row, is the story from the second page.
        View row = list.getAdapter().getView(10, null, list);
        assertEquals("Aurix Buds 2 review", ((TextView) row.findViewById(R.id.title)).getText().toString());
        row.findViewById(R.id.shareContainer).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        // Sharing may start a chooser or a send intent directly, and either is accepted.
        assertTrue(share.toString(), share.getAction().equals(Intent.ACTION_CHOOSER) || share.getAction().equals(Intent.ACTION_SEND));
        // Tapping the row opens that story's detail page.
        list.performItemClick(row, 10, 10);
        assertOpened(activity, ContentDetailActivityNew.class, "/content/aurix-buds-2-review-857");
        tabs.getTabAt(1).select();
        // Selecting the News tab reloads the list with its three stories.
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 3));
        assertEquals("Velta confirms X6 launch date", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void blogPostShowsTheStoryItWasOpenedFor() throws Exception {
        ContentDetailActivityNew activity = open(ContentDetailActivityNew.class, 8, "/content/monsoon-gadget-guide-77");
        // Waits for the story's body to load before checking the title and byline.
        assertTrue(AppTestSupport.waitFor(() -> shown(activity).contains("Keep your devices dry")));
        assertEquals("Monsoon gadget guide", ((TextView) activity.findViewById(R.id.content_detail_title)).getText().toString());
        assertEquals("Meera Iyer | 1 Jul 2026", ((TextView) activity.findViewById(R.id.content_detail_info)).getText().toString());
    }
}
