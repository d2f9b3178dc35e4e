/*
 * Drives HomeActivity and PageListActivity under Robolectric against a StubServer started for each
 * test, using AppTestSupport.waitFor to run the main looper until content from the server appears.
 * The home test checks that all 22 section views are built, and that a like on the feed slider
 * reaches the server's data and shows again after a restart. The Me tab tests open the third pager
 * page, find its RecyclerView and click rows to check which activity starts, or, when signed in,
 * that logging out clears the customer id. The page list test checks paging from ten to twelve
 * rows and that a row opens the product page with its endpoint.
 */
package com.calberen.activity.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calberen.AppTestSupport;
import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.activity.favourites.FavouritesActivity;
import com.calberen.activity.login.LoginActivity;
import com.calberen.activity.product.ProductDetailActivity;
import com.calberen.activity.product.list.PageListActivity;
import com.calberen.activity.qna.QnAHomePageActivity;
import com.calberen.fragment.home.HomeSliderAdapter;
import com.calberen.model.login.User;
import com.calberen.stub.StubServer;
import com.calberen.utils.app.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lucasr.twowayview.TwoWayView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private StubServer server;
    /**
     * The home activity under test; tearDown destroys it when a test or openMeTab has set it.
     */
    private ActivityController<HomeActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        // The signed-in test sets a user on NmobApplication statically; clearing it here keeps
        // that user out of later tests.
        NmobApplication.setUser(null);
        server.stop();
    }

    private RecyclerView openMeTab() throws Exception {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // The pager is moved to index 2, the Me tab, only after homeTabs holds three entries.
        assertTrue(AppTestSupport.waitFor(() -> home.homeTabs.size() == 3));
        home.pager.setCurrentItem(2);
        // A one-element array lets the lambda hand back the list it found, since a lambda can only
        // assign to array slots or fields, not to outer locals.
        RecyclerView[] list = new RecyclerView[1];
        // The wait ends when the list is attached and its adapter has 11 rows, the count both Me
        // tab tests rely on for positions 0 to 5.
        assertTrue(AppTestSupport.waitFor(() -> (list[0] = findMeList(home)) != null && list[0].getAdapter().getItemCount() == 11));
        // Measuring and laying out at 1080 by 1920 lets the RecyclerView bind its rows, so
        // findViewHolderForAdapterPosition can return the rows the tests click.
        list[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list[0].layout(0, 0, 1080, 1920);
        return list[0];
    }

    private static RecyclerView findMeList(HomeActivity home) {
        // Looks only at the pager's direct children and takes the first RecyclerView as the Me
        // list; returns null until that page is attached.
        for (int i = 0; i < home.pager.getChildCount(); i++) {
            if (home.pager.getChildAt(i) instanceof RecyclerView) return (RecyclerView) home.pager.getChildAt(i);
        }
        return null;
    }

    private static String text(RecyclerView list, int position, int id) {
        // Expects the row to be laid out and to contain the id; otherwise this ends in a
        // NullPointerException.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void homeTabDrawsEverySectionOfTheFirstCallThenTheOtherSections() throws Exception {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // 22 is the number of section views once both the first call's sections and the later
        // sections are added.
        assertTrue(AppTestSupport.waitFor(() -> home.findViewById(R.id.home_sections) != null
                && ((ViewGroup) home.findViewById(R.id.home_sections)).getChildCount() == 22));
        ViewGroup sections = home.findViewById(R.id.home_sections);
        // One of each renderer: first-call sections, then the other sections.
        String shown = AppTestSupport.texts(sections, new StringBuilder()).toString();
        // One title per section renderer; texts skips views that are not VISIBLE, so each title
        // must be shown, not only built.
        for (String title : new String[]{"Trending mobiles", "Phones you may like", "Find your gadget",
                "Mobiles by budget", "More deals today", "Latest videos", "Guides and how-tos", "Reviews this week"}) {
            assertTrue(title, shown.contains(title));
        }
        assertEquals(22, sections.getChildCount());

        // The feed slider's cards are the feeds as the server keeps them: a like there shows after a restart.
        View post = feedSlider(home).getChildAt(0);
        // The first feed starts at 42 likes in the server's data, and the click should raise it
        // there to 43.
        assertEquals("42 Likes", ((TextView) post.findViewById(R.id.tv_like)).getText().toString());
        post.findViewById(R.id.like_btn).performClick();
        assertTrue(AppTestSupport.waitFor(() -> {
            // Reads the stored count for feed 0 while holding the data's lock, and waits until it
            // reaches 43.
            synchronized (server.data) {
                return server.data.path("feeds").get(0).path("likes").asInt() == 43;
            }
        }));
        // Destroying and rebuilding the activity means the 43 must come from the server's data,
        // not from the old screen.
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // feedSlider waits again, this time for the new activity's slider to show a card.
        assertEquals("43 Likes", ((TextView) feedSlider(controller.get()).getChildAt(0).findViewById(R.id.tv_like)).getText().toString());
    }

    /** The home feed slider, once it shows its first card. */
    private static TwoWayView feedSlider(HomeActivity home) throws Exception {
        TwoWayView[] slider = new TwoWayView[1];
        // Searches the whole section tree for the slider and waits until it has laid out at least
        // one card.
        assertTrue(AppTestSupport.waitFor(() -> (slider[0] = findFeedSlider(home.findViewById(R.id.home_sections))) != null && slider[0].getChildCount() > 0));
        return slider[0];
    }

    private static TwoWayView findFeedSlider(View view) {
        // Depth-first search where the first match in child order wins; a view that is not a
        // ViewGroup ends the loop at once.
        if (view instanceof TwoWayView && ((TwoWayView) view).getAdapter() instanceof HomeSliderAdapter) return (TwoWayView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TwoWayView found = findFeedSlider(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void meTabShowsTheMenuOfTheFirstCallAndOpensItsItems() throws Exception {
        RecyclerView list = openMeTab();
        // With no user set, the header shows the device_not_linked string.
        assertEquals(NmobApplication.appContext.getString(R.string.device_not_linked), text(list, 0, R.id.userDisplayName));
        assertEquals("My account", text(list, 1, R.id.itemName));
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // getNextStartedActivity removes the oldest recorded start, so checking right after each
        // click pairs every click with its own activity.
        assertEquals(FavouritesActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        // The login button inside the header row, not the row itself, starts LoginActivity.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        list.findViewHolderForAdapterPosition(5).itemView.performClick();
        assertEquals(QnAHomePageActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedInMeTabShowsTheUserAndLogsOut() throws Exception {
        User user = new User();
        user.setUserId("7");
        user.setEmailId("asha@example.com");
        NmobApplication.setUser(user);
        RecyclerView list = openMeTab();
        // The first call answers the known user's login fields.
        assertEquals("Asha Rao", text(list, 0, R.id.userDisplayName));
        // Row 4 is clicked as the log-out item; the check is that the customer id then reads 0.
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals(0, AppUtils.getCustomerId());
    }

    @Test
    public void pageListShowsTheListedPagesTenAtATimeAndOpensOne() throws Exception {
        // endPoint names the list that the page loads from the server.
        Intent intent = new Intent(NmobApplication.appContext, PageListActivity.class).putExtra("endPoint", "/mobiles/best-phones-under-20000");
        ActivityController<PageListActivity> page = Robolectric.buildActivity(PageListActivity.class, intent).setup();
        PageListActivity activity = page.get();
        ListView[] found = new ListView[1];
        // A count of 10 means the first page has arrived.
        assertTrue(AppTestSupport.waitFor(() -> (found[0] = findList(activity)) != null && found[0].getAdapter().getCount() == 10));
        // Scrolled to its end (all ten rows on screen), the list asks for the next page.
        found[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        found[0].layout(0, 0, 1080, 3000);
        // Twelve is ten plus two from the next page, placed at indices 10 and 11.
        assertTrue(AppTestSupport.waitFor(() -> found[0].getAdapter().getCount() == 12));
        assertEquals("Best phones under 15,000", ((TextView) found[0].getAdapter().getView(10, null, found[0]).findViewById(R.id.page_name_tv)).getText().toString());
        // getView with a null convert view builds a fresh row from the adapter's data at index 2.
        View row = found[0].getAdapter().getView(2, null, found[0]);
        assertEquals("Aurix Note 12 Pro", ((TextView) row.findViewById(R.id.page_name_tv)).getText().toString());
        // performItemClick runs the list's item click listener for position 2, as a tap would.
        found[0].performItemClick(row, 2, 2);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), started.getComponent().getClassName());
        // The started product page receives the clicked row's endpoint as its endPoint extra.
        assertEquals("/mobiles/aurix-note-12-pro-4521", started.getStringExtra("endPoint"));
        page.pause().stop().destroy();
    }

    private static ListView findList(PageListActivity activity) {
        android.view.ViewGroup content = activity.findViewById(android.R.id.content);
        // Expects the list as the content frame's first direct child; anything else gives null and
        // the wait goes on.
        return content.getChildCount() > 0 && content.getChildAt(0) instanceof ListView ? (ListView) content.getChildAt(0) : null;
    }
}
