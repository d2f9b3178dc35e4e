/*
 * Drives the feed detail screen and the screens it leads to (replies, comment writing, likes,
 * author page and gallery) in Robolectric against the StubServer. A test opens the detail with the
 * app's own intent, or follows the intent a click started by passing it to open, which first
 * checks that the intent targets the expected screen. Every screen opened is kept in a list, so
 * tearDown can take them all down before stopping the server. Rows are read by position in the
 * detail's content container, and the server's stored data is read under its lock.
 */
package com.calberen.feeds;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calberen.AppTestSupport;
import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.activity.feeds.AuthorActivity;
import com.calberen.activity.feeds.FeedDetailActivity;
import com.calberen.activity.feeds.FeedGalleryActivity;
import com.calberen.activity.feeds.FeedLikesActivity;
import com.calberen.activity.feeds.FeedRepliesActivity;
import com.calberen.activity.feeds.WriteFeedCommentActivity;
import com.calberen.response.ServerVariableResponse;
import com.calberen.stub.StubServer;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.ServerVariableUtils;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The feed screens that the feed cards open, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class FeedDetailTest {

    private StubServer server;
    /**
     * A test here can open several screens, so every controller is kept.
     */
    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // The server variables live in a static field, so each test starts from a new response
        // rather than one left by an earlier test.
        ServerVariableUtils.serverVariableResponse = new ServerVariableResponse();
    }

    @After
    public void tearDown() {
        // Every screen the test opened is destroyed, including screens reached by following
        // intents.
        for (ActivityController<?> controller : opened) controller.pause().stop().destroy();
        server.stop();
    }

    /** Opens the screen of the intent that a feed screen started, as the app would. */
    private <A extends Activity> A open(Class<A> type, Intent intent) {
        // Fails early if a click started a screen other than the one the test expects.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private <A extends Activity> A open(Class<A> type, int activityType, String endPoint, String tab) {
        // Passes the tab value along with the end point.
        return open(type, ActivityUtils.getIntent(activityType, endPoint, tab, null, NmobApplication.appContext));
    }

    private static void layout(View view) {
        // A RecyclerView creates its row views only during layout. Its children can be reached
        // through getChildAt only after this measure and layout at 1080x1920.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The detail's rows: the card, the comment header, the comment box row, then the comments. */
    private static ViewGroup rows(FeedDetailActivity detail) {
        return detail.findViewById(R.id.feed_detail_content);
    }

    private FeedDetailActivity openDetail(String tab) throws Exception {
        FeedDetailActivity detail = open(FeedDetailActivity.class, 36, "/feed/detail/9051", tab);
        // Six rows: the three fixed rows plus the first three comments.
        assertTrue(AppTestSupport.waitFor(() -> rows(detail).getChildCount() == 6));
        return detail;
    }

    @Test
    public void detailShowsTheFeedItsCommentsInTheChosenSortAndMoreOfThemAtTheEnd() throws Exception {
        FeedDetailActivity detail = openDetail("3");
        ViewGroup rows = rows(detail);
        assertEquals("Aurix Note 12 Pro gets a price cut", text(rows.getChildAt(0), R.id.tv_title));
        // The header shows the total of 6 even though only three comments have loaded so far.
        assertEquals("6 Comments", text(rows.getChildAt(1), R.id.total_comment_count));
        assertEquals("Wait for the year-end sale.", text(rows.getChildAt(3), R.id.comment_text));
        assertEquals("2 Replies", text(rows.getChildAt(5), R.id.comment_count));
        // Row 5, the third comment, shows its reply count and one reply under it.
        assertEquals("Yes, it now starts at 27999.", text(rows.getChildAt(5), R.id.replies_txt));

        // The first comments don't fit the screen (Robolectric's 320x470): the next ones come at the end.
        detail.findViewById(R.id.feed_detail_scroll).scrollTo(0, 100000);
        // One more comment is appended as row 6, which makes 7 rows.
        assertTrue(AppTestSupport.waitFor(() -> rows.getChildCount() == 7));
        assertEquals("Good time to buy, the 8 GB model was 27999 last month.", text(rows.getChildAt(6), R.id.comment_text));

        // Back up at the sorts (left at the end, the reloaded page would load its next comments at once).
        detail.findViewById(R.id.feed_detail_scroll).scrollTo(0, 0);
        ((TabLayout) rows.getChildAt(1).findViewById(R.id.tabLayout)).getTabAt(1).select();
        // The new sort replaces the comments, so the rows go back to 6 and row 3 holds a different
        // first comment.
        assertTrue(AppTestSupport.waitFor(() -> rows.getChildCount() == 6 && text(rows.getChildAt(3), R.id.comment_text).startsWith("Is the price cut")));

        // On a 1080x1920 screen they fit, and the next ones come without a scroll.
        RuntimeEnvironment.setQualifiers("w1080dp-h1920dp");
        // A fresh detail is opened under the new qualifiers, with no tab.
        ViewGroup whole = rows(open(FeedDetailActivity.class, 36, "/feed/detail/9051", null));
        assertTrue(AppTestSupport.waitFor(() -> whole.getChildCount() == 7));
        assertEquals("Good time to buy, the 8 GB model was 27999 last month.", text(whole.getChildAt(6), R.id.comment_text));
    }

    @Test
    public void aVideoPostPlaysInThePlayerOnItsVideoTab() throws Exception {
        FeedDetailActivity detail = open(FeedDetailActivity.class, 36, "/feed/detail/9046", "2");
        // The wait is for the player fragment, added under the tag lame.
        assertTrue(AppTestSupport.waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("lame") != null));
        assertTrue(detail.getSupportFragmentManager().findFragmentByTag("lame") instanceof YouTubePlayerSupportFragment);
        // Playback is already running once the player is in place, and pause stops it.
        assertTrue(detail.getPlaybackController().isPlaying());
        detail.getPlaybackController().pause();
        assertFalse(detail.getPlaybackController().isPlaying());
    }

    @Test
    public void aCommentIsLikedAndReportedAsSpam() throws Exception {
        FeedDetailActivity detail = openDetail(null);
        View comment = rows(detail).getChildAt(3);
        comment.findViewById(R.id.like_container).performClick();
        // The like count and the spam label change on the click itself, before the server has
        // received either.
        assertEquals("3 Likes", text(comment, R.id.like_count));
        comment.findViewById(R.id.spam_reply).performClick();
        assertEquals("Reported", text(comment, R.id.spam_reply));
        // Both go out on their own; the page is opened again once the server has them.
        assertTrue(AppTestSupport.waitFor(() -> {
            // The scan runs under the lock on server.data.
            synchronized (server.data) {
                for (JsonNode kept : server.data.path("feedComments")) {
                    // Comment 7004 must show 3 likes and the spam flag.
                    if (kept.path("commentId").asInt() == 7004) return kept.path("likes").asInt() == 3 && kept.path("spammed").asBoolean();
                }
                // Returns false until that comment is found, so the wait keeps going.
                return false;
            }
        }));

        // A second detail screen loads its data from the server, so matching labels show the
        // change was kept.
        FeedDetailActivity again = openDetail(null);
        assertTrue(AppTestSupport.waitFor(() -> text(rows(again).getChildAt(3), R.id.like_count).equals("3 Likes")
                && text(rows(again).getChildAt(3), R.id.spam_reply).equals("Reported")));
    }

    @Test
    public void aCommentsRepliesOpenWithTheCommentAndItsReplies() throws Exception {
        FeedDetailActivity detail = openDetail(null);
        // Row 5 is the comment with 2 replies; its reply area starts the replies screen.
        rows(detail).getChildAt(5).findViewById(R.id.reply_container).performClick();
        FeedRepliesActivity replies = open(FeedRepliesActivity.class, shadowOf(detail).getNextStartedActivity());
        RecyclerView[] found = new RecyclerView[1];
        // The list is the content frame's first child. The one-element array lets the lambda hand
        // the list out. Five items are expected: the comment, a header and the rest up to the last
        // reply.
        assertTrue(AppTestSupport.waitFor(() -> (found[0] = (RecyclerView) ((ViewGroup) replies.findViewById(android.R.id.content)).getChildAt(0)).getAdapter().getItemCount() == 5));
        layout(found[0]);
        assertEquals("Is the price cut on the 12 GB model too?", text(found[0].getChildAt(0), R.id.comment_text));
        assertEquals("2 Replies", text(found[0].getChildAt(1), R.id.total_comment_count));
        assertEquals("Thanks!", text(found[0].getChildAt(4), R.id.comment_text));
        // The last reply's reply area is hidden.
        assertEquals(View.GONE, found[0].getChildAt(4).findViewById(R.id.reply_container).getVisibility());
    }

    @Test
    public void aPostedCommentShowsAndOneWithALinkWaitsForReview() throws Exception {
        FeedDetailActivity detail = openDetail(null);
        // Row 2, the comment box row, starts the write screen.
        rows(detail).getChildAt(2).performClick();
        WriteFeedCommentActivity write = open(WriteFeedCommentActivity.class, shadowOf(detail).getNextStartedActivity());
        ((EditText) write.findViewById(R.id.write_comment_text)).setText("Bought it at 23999.");
        write.findViewById(R.id.write_comment_post).performClick();
        // Posting finishes the write screen.
        assertTrue(AppTestSupport.waitFor(() -> write.isFinishing()));
        // The new comment becomes row 3, the first comment, and the total rises from 6 to 7.
        assertTrue(AppTestSupport.waitFor(() -> text(rows(detail).getChildAt(3), R.id.comment_text).equals("Bought it at 23999.")
                && text(rows(detail).getChildAt(1), R.id.total_comment_count).equals("7 Comments")));

        // This time the write screen is opened directly with its own intent, with 9051 and 7002 in
        // the end point and tab positions.
        WriteFeedCommentActivity link = open(WriteFeedCommentActivity.class, 57, "9051", "7002");
        ((EditText) link.findViewById(R.id.write_comment_text)).setText("Cheaper at http://store.example");
        link.findViewById(R.id.write_comment_post).performClick();
        assertTrue(AppTestSupport.waitFor(() -> link.isFinishing()));
        // A comment with a link is not shown: a toast explains why, and a freshly opened detail
        // still counts 7.
        assertEquals("Comments with links show once they are reviewed.", ShadowToast.getTextOfLatestToast());
        assertEquals("7 Comments", text(rows(openDetail(null)).getChildAt(1), R.id.total_comment_count));
    }

    @Test
    public void theLikeCountOpensTheUsersWhoLikedTheFeed() throws Exception {
        FeedDetailActivity detail = openDetail(null);
        rows(detail).getChildAt(0).findViewById(R.id.tv_like).performClick();
        FeedLikesActivity likes = open(FeedLikesActivity.class, shadowOf(detail).getNextStartedActivity());
        ListView[] list = new ListView[1];
        assertTrue(AppTestSupport.waitFor(() -> (list[0] = (ListView) ((ViewGroup) likes.findViewById(android.R.id.content)).getChildAt(0)).getAdapter() != null));
        // Three users liked the feed, and the adapter's items are their names as strings.
        assertEquals(3, list[0].getAdapter().getCount());
        assertEquals("Asha Rao", list[0].getAdapter().getItem(0));
    }

    @Test
    public void theAuthorsPageShowsTheAuthorAndTheirFeeds() throws Exception {
        FeedDetailActivity detail = openDetail(null);
        rows(detail).getChildAt(0).findViewById(R.id.tv_author).performClick();
        AuthorActivity author = open(AuthorActivity.class, shadowOf(detail).getNextStartedActivity());
        RecyclerView[] list = new RecyclerView[1];
        // Four items are expected, starting with the author's header, which holds the post heading
        // and the description.
        assertTrue(AppTestSupport.waitFor(() -> (list[0] = (RecyclerView) ((ViewGroup) author.findViewById(android.R.id.content)).getChildAt(0)).getAdapter().getItemCount() == 4));
        layout(list[0]);
        assertEquals("Calberen's Posts", text(list[0].getChildAt(0), R.id.all_posts));
        assertEquals("Prices, launches and deals", text(list[0].getChildAt(0), R.id.author_desc));
        assertEquals("Nuvo M3 flash sale", text(list[0].getChildAt(2), R.id.tv_title));
        // The feed cards on the author's page hide their author block.
        assertEquals(View.GONE, list[0].getChildAt(2).findViewById(R.id.author_info_container).getVisibility());
    }

    @Test
    public void theGalleryShowsTheFeedsImagesOverItsLikeAndCommentBar() throws Exception {
        FeedGalleryActivity gallery = open(FeedGalleryActivity.class, 37, "/feed/detail/9051", "1");
        ViewPager pager = gallery.findViewById(R.id.feed_gallery_pager);
        assertTrue(AppTestSupport.waitFor(() -> pager.getAdapter() != null));
        assertEquals(2, pager.getAdapter().getCount());
        // Tab 1 selects the second of the two images.
        assertEquals(1, pager.getCurrentItem());
        // The like bar is read from the decor view, which holds the whole window.
        assertEquals("42 Likes", text(gallery.getWindow().getDecorView(), R.id.tv_like));
        gallery.findViewById(R.id.like_btn).performClick();
        // Liking raises the count from 42 to 43 at once.
        assertEquals("43 Likes", text(gallery.getWindow().getDecorView(), R.id.tv_like));
        gallery.findViewById(R.id.comment_container).performClick();
        Intent comments = shadowOf(gallery).getNextStartedActivity();
        assertEquals(FeedDetailActivity.class.getName(), comments.getComponent().getClassName());
        // The comment bar opens the detail with tab 3.
        assertEquals("3", comments.getStringExtra("tabParam"));
    }
}
