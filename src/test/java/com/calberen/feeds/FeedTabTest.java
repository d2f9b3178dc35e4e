/*
 * Drives the home screen's feed tab and its feed slider with Robolectric against a stub server
 * started fresh for each test, checking both what the cards show and what the server records. Each
 * test builds HomeActivity and waits for its tabs, and most open the feed tab, whose RecyclerView
 * is kept in the list field for the card helpers. Cards are bound by scrolling and forcing a
 * fixed-size layout pass. Taps are checked through the intents the activity queues. Server-side
 * effects are polled with feed(), which reads the feed pages back over HTTP.
 */
package com.calberen.feeds;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calberen.AppTestSupport;
import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.activity.deal.DealDetailActivity;
import com.calberen.activity.feeds.AuthorActivity;
import com.calberen.activity.feeds.FeedDetailActivity;
import com.calberen.activity.feeds.FeedGalleryActivity;
import com.calberen.activity.home.HomeActivity;
import com.calberen.activity.login.LoginActivity;
import com.calberen.activity.login.LoginPromptActivity;
import com.calberen.activity.product.ProductDetailActivity;
import com.calberen.fragment.home.FeedFragment;
import com.calberen.stub.StubServer;
import com.calberen.utils.ServerVariableUtils;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lucasr.twowayview.TwoWayView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The feed tab of HomeActivity and the home feed slider, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class FeedTabTest {

    /**
     * Started fresh in setUp; its baseUrl is where feed() reads back what the app sent.
     */
    private StubServer server;
    /**
     * Tests that rebuild the home screen reassign this, so tearDown destroys whichever controller
     * is current.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;
    /**
     * Set only as a side effect of the wait conditions in openFeedTab and one test, so card(),
     * layout() and the adapter checks need one of those to have run first.
     */
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        startHome();
    }

    /** A new start of the home screen, once its tabs are in. */
    private void startHome() throws Exception {
        // setup() takes the activity through create, start, resume and becoming visible; the three
        // tabs are then awaited, so a test starts only once they are in.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        assertTrue(AppTestSupport.waitFor(() -> ((TabLayout) home.findViewById(R.id.home_tabs)).getTabCount() == 3));
    }

    @After
    public void tearDown() {
        // The activity is taken down before the server stops, and the static user is reset so that
        // a login made in one test does not carry into the next.
        controller.pause().stop().destroy();
        NmobApplication.setUser(null);
        server.stop();
    }

    private void openFeedTab() throws Exception {
        home.openFeedTab();
        // The condition both finds the list and stores it in the field; six items is the first
        // page, and the tests reach positions from 6 on only after the second page has come in.
        assertTrue(AppTestSupport.waitFor(() -> (list = home.findViewById(R.id.feed_list)) != null && list.getAdapter().getItemCount() == 6));
    }

    private View card(int position) {
        // The scroll takes effect on the next layout pass, which layout() runs at once, so the
        // holder for the position is bound before it is looked up.
        list.scrollToPosition(position);
        layout();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void layout() {
        // Both dimensions are EXACTLY 1080 by 800 pixels, so how many cards are bound at a time
        // does not depend on the test device's screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 800);
    }

    private static String text(View view, int id) {
        // Throws if the id is missing or not a TextView; the CharSequence becomes a String so
        // assertEquals compares content.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The feed as the server has it now, in the given sort. */
    private JsonNode feed(String sort, long feedId) throws Exception {
        // Query suffix for the next page: empty for the first request, then "&lastFeedId=" plus
        // the id of the last feed read. For example, if the first page ends with feed 9046, the
        // second request is pageToken=latest&lastFeedId=9046.
        String last = "";
        for (int page = 0; page < 2; page++) {
            // Each page is a blocking HTTP GET parsed by a new ObjectMapper; path returns a
            // missing node when "feeds" is absent, which iterates as empty.
            for (JsonNode feed : new ObjectMapper().readTree(new URL(server.baseUrl() + "/feed/page?pageToken=" + sort + last)).path("feeds")) {
                if (feed.path("feedId").asLong() == feedId) return feed;
                last = "&lastFeedId=" + feed.path("feedId").asText();
            }
        }
        // Null when the id is not in the first two pages; callers reach this through call(), where
        // the path() call on null throws and so counts as false.
        return null;
    }

    private Intent nextStarted() {
        // Robolectric's getNextStartedActivity removes the intent it returns, and returns null
        // when none is queued. Successive calls therefore walk the started activities in order.
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Each call consumes one started intent, so it must follow its own tap. A null tab asserts
     * that no tabParam string extra was set, since getStringExtra returns null for an absent key.
     */
    private void assertOpens(Class<?> screen, String endPoint, String tab, View view) {
        view.performClick();
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(endPoint, intent.getStringExtra("endPoint"));
        assertEquals(tab, intent.getStringExtra("tabParam"));
    }

    @Test
    public void everyCardTypeShowsAndTheEndLoadsTheNextPageWhichIsReportedAsSeen() throws Exception {
        openFeedTab();
        assertEquals("Latest", text(card(0), R.id.tv_card_header_sortby));
        assertEquals("PRICE NEWS", text(card(1), R.id.tv_tag));
        assertEquals("Best battery phones of 2026", text(card(2), R.id.tv_article));
        assertEquals("BUY NOW", text(card(3), R.id.tv_call_to_action_text));
        assertEquals(3, ((RadioGroup) ((ViewGroup) card(4).findViewById(R.id.llPollContainer)).getChildAt(0)).getChildCount());
        assertEquals("14% off", text(card(5), R.id.tv_percentage_change));

        // Binding the last card of the first page is how the test has the second page requested;
        // the wait then expects 6 + 4 = 10 items.
        card(5);
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10));
        // The server's impression count for feed 9051 in the latest sort is polled until it is
        // exactly 1.
        assertTrue(AppTestSupport.waitFor(() -> call(() -> feed("latest", 9051).path("impressions").asInt() == 1)));
        assertEquals("Velta X5 5G (8 GB, 128 GB)", text(card(8), R.id.tv_product_name));
        assertTrue(text(card(9), R.id.tv_text).endsWith("Read More"));
        assertTrue(AppTestSupport.waitFor(() -> call(() -> feed("latest", 9043).path("impressions").asInt() == 1)));
    }

    @Test
    public void aSortPickedInTheHeaderReloadsTheFeedInThatSort() throws Exception {
        openFeedTab();
        // clickOnItem picks by position in the dialog's list: item 1 gives the Popular sort,
        // confirmed through the header afterwards.
        card(0).findViewById(R.id.tv_card_header_change).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(1);
        // The reload is asynchronous, so the new first-page title is polled; each poll re-lays out
        // the list through card().
        assertTrue(AppTestSupport.waitFor(() -> text(card(1), R.id.tv_title).equals("Velta X5 5G launched")));
        assertEquals("Popular", text(card(0), R.id.tv_card_header_sortby));
    }

    @Test
    public void aLikeAndAnUnlikeChangeTheCountThatAReloadShows() throws Exception {
        openFeedTab();
        card(1).findViewById(R.id.like_btn).performClick();
        // Asserted right after the click, without waiting, so the card must update before the
        // server replies; the server's own count is polled separately.
        assertEquals("43 Likes", text(card(1), R.id.tv_like));
        assertTrue(AppTestSupport.waitFor(() -> call(() -> feed("latest", 9051).path("likes").asInt() == 43)));
        // With the second page shown too, the reload has come once only the first page is left.
        card(5);
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10));
        card(0).findViewById(R.id.tv_card_header_change).performClick();
        // Item 0 re-picks the latest sort and reloads. The wait needs both the count back at six
        // and the like kept, so it cannot pass on the ten-item list from before the reload.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 6 && text(card(1), R.id.tv_like).equals("43 Likes")));

        card(1).findViewById(R.id.like_btn).performClick();
        // A second tap on the same card turns the like off: the count drops by one and the server
        // reports liked as false.
        assertEquals("42 Likes", text(card(1), R.id.tv_like));
        assertTrue(AppTestSupport.waitFor(() -> call(() -> !feed("latest", 9051).path("liked").asBoolean())));

        // When the server asks for a login first, a signed-out user is sent to log in.
        ServerVariableUtils.serverVariableResponse.likeForcedLogin = true;
        // The flag lives in static state shared by every test in the process, so it is reset in
        // finally even when an assertion fails.
        try {
            card(1).findViewById(R.id.like_btn).performClick();
            assertEquals(LoginPromptActivity.class.getName(), nextStarted().getComponent().getClassName());
            // The unchanged count shows the tap was not applied while signed out.
            assertEquals("42 Likes", text(card(1), R.id.tv_like));
        } finally {
            ServerVariableUtils.serverVariableResponse.likeForcedLogin = false;
        }
    }

    @Test
    public void shareOffersTheFeedsLink() throws Exception {
        openFeedTab();
        card(1).findViewById(R.id.share_btn).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent as EXTRA_INTENT; only the end of its text is
        // checked.
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://calberen.example/feed/9051"));
    }

    @Test
    public void aVoteShowsThePollsResultsAndIsCounted() throws Exception {
        // The slider's poll card of a home screen since rebuilt hears the vote no more.
        ViewGroup oldCard = slider().getChildAt(1).findViewById(R.id.ll_poll_container);
        // The first home screen is destroyed while the test keeps its slider poll card. The last
        // assertion checks that card still holds its RadioGroup, so the vote on the new screen did
        // not reach it.
        controller.pause().stop().destroy();
        startHome();
        openFeedTab();
        ViewGroup options = card(4).findViewById(R.id.llPollContainer);
        ((RadioGroup) options.getChildAt(0)).check(2);
        card(4).findViewById(R.id.voteNowBtn).performClick();
        // After voting, the container holds three result rows in place of the group, and the row
        // at index 1 is marked as the one chosen.
        assertEquals(3, options.getChildCount());
        assertEquals(View.VISIBLE, options.getChildAt(1).findViewById(R.id.iv_poll_selected_img).getVisibility());
        assertEquals("32%", text(options.getChildAt(1), R.id.tv_vote_percentage));
        // The vote count stored on the server for the option at index 1 is polled until it reaches
        // 9.
        assertTrue(AppTestSupport.waitFor(() -> call(() -> feed("latest", 9048).path("poll").path("options").get(1).path("polls").asInt() == 9)));
        assertTrue(oldCard.getChildAt(0) instanceof RadioGroup);
    }

    @Test
    public void aSliderCardTappedBeforeTheFeedTabHasLoadedTakesItToItsFeed() throws Exception {
        // The setUp home is torn down so that the next one is built with the intercepting executor
        // in place.
        controller.pause().stop().destroy();
        List<Runnable> feedLoads = new ArrayList<>();
        // The paused AsyncTask executor is replaced. A task whose submitting stack has a
        // FeedFragment frame is held in feedLoads instead of running; every other task goes to the
        // normal thread pool.
        ShadowPausedAsyncTask.overrideExecutor(load -> {
            // The stack is that of the thread calling execute, so it shows which class submitted
            // the task.
            for (StackTraceElement caller : new Throwable().getStackTrace()) {
                if (caller.getClassName().equals(FeedFragment.class.getName())) {
                    feedLoads.add(load);
                    return;
                }
            }
            AsyncTask.THREAD_POOL_EXECUTOR.execute(load);
        });
        startHome();
        slider().getChildAt(1).findViewById(R.id.rlFeedHolder).performClick();
        // Exactly one feed load was held at the time of the tap. It is then run on the test
        // thread, so the jump to the card's feed is checked for a tap made before the data
        // arrived.
        assertEquals(1, feedLoads.size());
        feedLoads.remove(0).run();
        openFeedTab();
        layout();
        // A first visible position of 3 or more shows the list was moved to the tapped card's feed
        // rather than left at the top.
        assertTrue(((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() >= 3);
    }

    @Test
    public void theFlashSaleAlertIsSetOnce() throws Exception {
        openFeedTab();
        View alert = card(3).findViewById(R.id.ll_alert_me);
        alert.performClick();
        assertEquals("Alert Set", ShadowToast.getTextOfLatestToast());
        // The view is disabled after one tap, so a second tap cannot send another alert; the
        // server count is polled to be exactly 1.
        assertFalse(alert.isEnabled());
        assertTrue(AppTestSupport.waitFor(() -> call(() -> feed("latest", 9049).path("flashSale").path("alerts").asInt() == 1)));
    }

    @Test
    public void cardTapsOpenTheirTargets() throws Exception {
        openFeedTab();
        assertOpens(FeedDetailActivity.class, "/feed/detail/9051", null, card(1).findViewById(R.id.tv_title));
        // The comment area opens the same detail page as the title but adds tabParam "3"; the
        // gallery thumbnail adds "1" and the video icon below adds "2".
        assertOpens(FeedDetailActivity.class, "/feed/detail/9051", "3", card(1).findViewById(R.id.comment_container));
        assertOpens(AuthorActivity.class, "/feed/profile/31", null, card(1).findViewById(R.id.tv_author));
        assertOpens(FeedGalleryActivity.class, "/feed/detail/9051", "1", card(1).findViewById(R.id.imageView_thumb_2));
        assertOpens(com.calberen.activity.content.ContentDetailActivityNew.class, "/content/best-battery-phones-901", null, card(2).findViewById(R.id.feed_container));
        // This tap's intent carries only a data URI, so it is checked with getDataString instead
        // of assertOpens.
        card(3).findViewById(R.id.section_btn_see_all).performClick();
        assertEquals("https://store.example/nuvo-m3", nextStarted().getDataString());
        assertOpens(ProductDetailActivity.class, "/mobiles/nuvo-m3-3977", null, card(3).findViewById(R.id.feed_container));
        assertOpens(ProductDetailActivity.class, "/mobiles/pexa-lite-2-4102", null, card(5).findViewById(R.id.section_btn_see_all));
        // Card 5 was bound for the tap above, which brings in the second page; the ten items are
        // awaited before cards 6 and 8 are bound.
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10));
        assertOpens(FeedDetailActivity.class, "/feed/detail/9046", "2", card(6).findViewById(R.id.thumbplay_icon));
        assertOpens(DealDetailActivity.class, "/deals/velta-x5-5g-8gb-deal-1201", null, card(8).findViewById(R.id.feed_container));
    }

    /** The home feed slider's cards, once it has laid out its first two. */
    private TwoWayView slider() throws Exception {
        // A one-element array lets the lambda, which can only capture effectively final locals,
        // hand back the slider it found.
        TwoWayView[] slider = new TwoWayView[1];
        assertTrue(AppTestSupport.waitFor(() -> home.findViewById(R.id.home_sections) != null
                && (slider[0] = findSlider(home.findViewById(R.id.home_sections))) != null && slider[0].getChildCount() > 1));
        return slider[0];
    }

    @Test
    public void aVoteOnTheHomeSlidersPollCardIsCastAfterALoginAndTheCardTakesTheFeedTabToItsFeedWhichShowsIt() throws Exception {
        TwoWayView slider = slider();
        View pollCard = slider.getChildAt(1);
        assertEquals("Which is the best phone under 15,000?", text(pollCard, R.id.tvTitle));
        ViewGroup options = pollCard.findViewById(R.id.ll_poll_container);
        assertEquals(2, ((ViewGroup) options.getChildAt(0)).getChildCount());
        // getView with a null convertView inflates a new card for adapter position 2 outside the
        // slider's own layout, so it can be read without being laid out.
        assertEquals("Velta X5 5G (8 GB, 128 GB)", text(slider.getAdapter().getView(2, null, slider), R.id.tv_product_name));
        // Found without opening the feed tab; the wait also stores it in list for the later layout
        // and card calls.
        assertTrue(AppTestSupport.waitFor(() -> (list = home.findViewById(R.id.feed_list)) != null && list.getAdapter().getItemCount() == 6));

        // Signed out, the vote waits for a login, then is cast: its results show and the server counts it.
        ((RadioGroup) options.getChildAt(0)).check(2);
        assertTrue(pollCard.findViewById(R.id.vote_now_btn).isShown());
        pollCard.findViewById(R.id.vote_now_btn).performClick();
        Intent toLogin = nextStarted();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // The login screen is built from the very intent the home screen sent, so any extras it
        // carries reach it.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup();
        ((EditText) login.get().findViewById(R.id.login_email)).setText("asha@example.com");
        ((EditText) login.get().findViewById(R.id.login_password)).setText("mango42");
        login.get().findViewById(R.id.login_button).performClick();
        // Finishing is the sign of a completed login; this controller is destroyed by hand because
        // tearDown does not track it.
        assertTrue(AppTestSupport.waitFor(() -> login.get().isFinishing()));
        login.pause().stop().destroy();
        // The slider card shows the results after the login without another tap.
        assertEquals(View.VISIBLE, options.getChildAt(1).findViewById(R.id.iv_poll_selected_img).getVisibility());
        assertEquals("32%", text(options.getChildAt(1), R.id.tv_vote_percentage));
        assertTrue(AppTestSupport.waitFor(() -> call(() -> feed("latest", 9048).path("poll").path("options").get(1).path("polls").asInt() == 9)));

        pollCard.findViewById(R.id.rlFeedHolder).performClick();
        // Tapping the card body switches the pager to the feed tab at index 1.
        assertEquals(1, ((ViewPager) home.findViewById(R.id.home_pager)).getCurrentItem());
        layout();
        LinearLayoutManager shown = (LinearLayoutManager) list.getLayoutManager();
        // After a forced layout, first visible at or past 3 and last visible at or past 4 put the
        // poll card at position 4 on screen.
        assertTrue(shown.findFirstVisibleItemPosition() >= 3 && shown.findLastVisibleItemPosition() >= 4);
        assertEquals("32%", text(((ViewGroup) card(4).findViewById(R.id.llPollContainer)).getChildAt(1), R.id.tv_vote_percentage));

        // The vote is kept: the slider of a new start shows it.
        controller.pause().stop().destroy();
        // Built directly, without startHome's tab wait, since only the slider is read next and
        // slider() waits on its own.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        // The card read here belongs to a rebuilt screen, not the one voted on, so the result it
        // shows has to come from what was kept.
        assertEquals("34%", text(((ViewGroup) slider().getChildAt(1).findViewById(R.id.ll_poll_container)).getChildAt(1), R.id.tv_vote_percentage));
    }

    @Test
    public void theLaunchCardShowsItsProductAndOpensItsPageInTheFeedAndTheSlider() throws Exception {
        openFeedTab();
        card(5);
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10));
        View launch = card(7);
        assertEquals("Kiro One Plus", text(launch, R.id.name));
        assertEquals("March 2027", text(launch, R.id.tvReviewValue));
        // The card's image option is hidden.
        assertEquals(View.GONE, launch.findViewById(R.id.imageOption).getVisibility());
        assertOpens(ProductDetailActivity.class, "/mobiles/kiro-one-plus-4610", null, launch.findViewById(R.id.tv_view_all_btn));
        assertOpens(ProductDetailActivity.class, "/mobiles/kiro-one-plus-4610", null, launch.findViewById(R.id.feed_container));

        // There is no wait here: findSlider must already find the slider, and getView builds the
        // card at position 3 straight from its adapter.
        TwoWayView slider = findSlider(home.findViewById(R.id.home_sections));
        View sliderCard = slider.getAdapter().getView(3, null, slider);
        assertEquals("Kiro One Plus launches next week", text(sliderCard, R.id.tvTitle));
        assertEquals("Key Features", text(sliderCard, R.id.name));
        assertEquals("Launch details", text(sliderCard, R.id.tvCtaBtn));
        assertOpens(ProductDetailActivity.class, "/mobiles/kiro-one-plus-4610", null, sliderCard.findViewById(R.id.feedCtaBtn));
    }

    private static TwoWayView findSlider(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // A match is a TwoWayView whose id is not sliderList and whose adapter is a
            // HomeSliderAdapter, so any other horizontal list in the sections is passed over.
            if (child instanceof TwoWayView && child.getId() != R.id.sliderList && ((TwoWayView) child).getAdapter() instanceof com.calberen.fragment.home.HomeSliderAdapter) return (TwoWayView) child;
            // Depth-first, first match in child order; a subtree found to hold a match is searched
            // a second time to return it.
            if (child instanceof ViewGroup && findSlider((ViewGroup) child) != null) return findSlider((ViewGroup) child);
        }
        // Null when the tree holds no such view, which slider() treats as not ready yet.
        return null;
    }

    /**
     * Like a Supplier of boolean, but allowed to throw checked exceptions, so the lambdas can call
     * feed(), which declares Exception.
     */
    interface Check {
        boolean get() throws Exception;
    }

    /**
     * Any Exception gives false. Inside waitFor, a failed request, an unparsable reply or a feed
     * missing from the pages then counts as not yet, and polling goes on.
     */
    private static boolean call(Check check) {
        try {
            return check.get();
        } catch (Exception e) {
            return false;
        }
    }
}
