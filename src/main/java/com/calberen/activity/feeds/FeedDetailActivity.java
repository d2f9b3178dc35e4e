/*
 * Shows one feed as a card followed by its comment header, a row that opens the comment box and
 * the comment rows, all added by hand to a LinearLayout inside a NestedScrollView. FeedDetailTask
 * loads the feed, and loads it again when a sort tab is chosen or a comment is posted. Each
 * matching result keeps the first card and rebuilds every view after it. Comments are paged by the
 * id of the last one shown: CommentsLoadTask starts when the scroll view cannot scroll further
 * down, and its result is accepted only for the id it was asked with. PlaybackController carries
 * the playing flag to the post card and is paused in onPause.
 */
package com.calberen.activity.feeds;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.enums.feed.FeedOrigin;
import com.calberen.event.AppBus;
import com.calberen.event.feeds.comments.CommentPostedEvent;
import com.calberen.event.feeds.comments.CommentsAvailableEvent;
import com.calberen.event.feeds.detail.FeedDetailAvailableEvent;
import com.calberen.feeds.FeedImpressionTask;
import com.calberen.feeds.comments.CommentsLoadTask;
import com.calberen.feeds.detail.FeedDetailTask;
import com.calberen.fragment.home.FeedFragment;
import com.calberen.holder.feed.CommentHeaderHolder;
import com.calberen.holder.feed.FeedBaseHolder;
import com.calberen.holder.feed.FeedPostHolder;
import com.calberen.holder.feed.detail.EmptyViewHolder;
import com.calberen.holder.feed.detail.FeedCommentHolder;
import com.calberen.response.feeds.comments.CommentDto;
import com.calberen.response.feeds.detail.Feed;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * One feed (type 36, its end point in "endPoint"): the feed's card, the comment count with the
 * sorts, the row that opens the comment box, then the comments, more of them as the end is
 * reached (or while the page is too short to scroll). Tab "3" starts at the comments; tab "2" plays
 * the video of a video post.
 */
public class FeedDetailActivity extends NMobFragmentActivity {

    String endPoint;
    String tab;
    /**
     * Null until a sort tab is chosen; later feed and comment loads pass it on.
     */
    String sortBy;
    Feed feed;
    FeedBaseHolder card;
    FeedPostHolder postHolder;
    LinearLayout content;
    /**
     * Id of the last comment row added, used as the cursor for the next page; null means no
     * further page is asked for.
     */
    Long lastCommentId;
    boolean loadingComments;
    private final PlaybackController playbackController = new PlaybackController();

    /** Plays and pauses the video of the feed shown. */
    public class PlaybackController {
        boolean playing;

        public boolean isPlaying() {
            return playing;
        }

        public void pause() {
            playing = false;
            // postHolder is null until a post card exists, so pause and resume before that change
            // only the flag.
            if (postHolder != null) postHolder.setPlaying(false);
        }

        public void resume() {
            playing = true;
            if (postHolder != null) postHolder.setPlaying(true);
        }
    }

    private final TabLayout.OnTabSelectedListener sortListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab selected) {
            // Tab position i picks sorting option i of the current feed.
            sortBy = feed.getFeedSortingOptions().get(selected.getPosition()).getInternalValue();
            new FeedDetailTask(FeedDetailActivity.this, endPoint, FeedOrigin.DETAIL, sortBy).execute();
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_detail);
        content = (LinearLayout) findViewById(R.id.feed_detail_content);
        endPoint = getIntent().getStringExtra("endPoint");
        tab = getIntent().getStringExtra("tabParam");
        ((NestedScrollView) findViewById(R.id.feed_detail_scroll)).setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView view, int x, int y, int oldX, int oldY) {
                // Reaching the bottom of the scroll view asks for the next comments.
                if (!view.canScrollVertically(1)) loadMoreComments();
            }
        });
        content.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Checking after each layout also covers content too short to scroll, where no
                // scroll event ever fires.
                if (!findViewById(R.id.feed_detail_scroll).canScrollVertically(1)) loadMoreComments();
            }
        });
        AppBus.getInstance().register(this);
        new FeedDetailTask(this, endPoint, FeedOrigin.DETAIL).execute();
    }

    @Override
    protected void onPause() {
        // Leaving the screen stops a playing video.
        if (playbackController.isPlaying()) playbackController.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        AppBus.getInstance().unregister(this);
        super.onDestroy();
    }

    public Feed getFeed() {
        return feed;
    }

    public PlaybackController getPlaybackController() {
        return playbackController;
    }

    @Subscribe
    public void onFeedDetailAvailable(FeedDetailAvailableEvent event) {
        // Results for another URL, or with no feed, are dropped.
        if (!endPoint.equals(event.getUrl()) || event.getFeed() == null) return;
        feed = event.getFeed();
        // The card is created, bound and its impression task run only once; later results for the
        // same feed rebuild only what follows it.
        if (card == null) {
            card = FeedFragment.createCard(content, feed.getFeedType());
            card.setFeedType(1);
            if (card instanceof FeedPostHolder) {
                postHolder = (FeedPostHolder) card;
                postHolder.setAutoPlay("2".equals(tab));
                playbackController.playing = "2".equals(tab) && feed.getMediaType() == 2;
            }
            content.addView(card.itemView);
            card.bind(this, feed, null);
            new FeedImpressionTask(this, feed).execute();
        }
        // Removes every view after the card at index 0, e.g. card, header, write row and 5
        // comments make 8 children, of which 7 go.
        content.removeViews(1, content.getChildCount() - 1);
        CommentHeaderHolder header = new CommentHeaderHolder(inflate(R.layout.comment_header));
        header.setTabListener(sortListener);
        header.bindFeed(this, feed);
        content.addView(header.itemView);
        EmptyViewHolder write = new EmptyViewHolder(inflate(R.layout.feed_empty_item));
        write.bindFeed(this, feed);
        content.addView(write.itemView);
        // The cursor is reset so the feed's own comments set it afresh; a comment page still in
        // flight is then rejected unless the new list ends with the same id.
        lastCommentId = null;
        loadingComments = false;
        addComments(feed.getComments());
        if ("3".equals(tab)) {
            final View comments = header.itemView;
            // Posted so the header has been laid out and its top is known before scrolling.
            comments.post(new Runnable() {
                @Override
                public void run() {
                    ((NestedScrollView) findViewById(R.id.feed_detail_scroll)).scrollTo(0, comments.getTop());
                }
            });
        }
    }

    @Subscribe
    public void onCommentsAvailable(CommentsAvailableEvent event) {
        // Accepts only a page for this feed that was asked for after the comment lastCommentId
        // still names.
        if (feed == null || event.getFeedId() != feed.getFeedId() || !event.getLastCommentId().equals(lastCommentId)) return;
        loadingComments = false;
        // Cleared before adding, so an empty page leaves it null and stops paging, while a
        // non-empty one moves it to that page's last comment.
        lastCommentId = null;
        if (event.getCommentsLoadedResponse() != null) addComments(event.getCommentsLoadedResponse().getCommentDtos());
    }

    /** A comment or reply posted on this feed: the feed and its comments are read again. */
    @Subscribe
    public void onCommentPosted(CommentPostedEvent event) {
        if (feed != null && event.getFeedId() == feed.getFeedId()) {
            // The reload keeps the sort currently chosen.
            new FeedDetailTask(this, endPoint, FeedOrigin.DETAIL, sortBy).execute();
        }
    }

    private void addComments(List<CommentDto> comments) {
        if (comments == null) return;
        for (CommentDto comment : comments) {
            FeedCommentHolder row = new FeedCommentHolder(inflate(R.layout.feed_comment_item));
            row.bind(this, comment);
            content.addView(row.itemView);
            lastCommentId = comment.getCommentId();
        }
    }

    /** The comments after the last one shown, while the last call brought some. */
    void loadMoreComments() {
        // The feed must be loaded, a cursor set and no comment load pending, so one request at a
        // time goes out.
        if (feed != null && lastCommentId != null && !loadingComments) {
            loadingComments = true;
            new CommentsLoadTask(this, lastCommentId, feed.getFeedId(), sortBy).execute();
        }
    }

    private View inflate(int layout) {
        // Inflated against content for its layout params, but not attached; the callers add the
        // view themselves.
        return LayoutInflater.from(this).inflate(layout, content, false);
    }
}
