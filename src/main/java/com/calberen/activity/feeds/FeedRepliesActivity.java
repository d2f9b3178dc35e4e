/*
 * Shows a comment and its replies in one RecyclerView: the parent comment at position 0, the
 * reply-count header at 1, the row that opens the reply box at 2, and replies from 3 on. Replies
 * come in pages through RepliesLoadTask events. A first-page answer, which has no last id, resets
 * the list and the parent comment, and later pages are appended. Scrolling to the last reply asks
 * for the page after that reply's id. The loading and more flags stop the listener from starting
 * overlapping or pointless requests. A comment posted on the same feed reloads from the first
 * page.
 */
package com.calberen.activity.feeds;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.feeds.comments.CommentPostedEvent;
import com.calberen.event.feeds.comments.RepliesAvailableEvent;
import com.calberen.feeds.comments.RepliesLoadTask;
import com.calberen.holder.feed.CommentHeaderHolder;
import com.calberen.holder.feed.detail.EmptyViewHolder;
import com.calberen.holder.feed.detail.FeedCommentHolder;
import com.calberen.response.feeds.comments.CommentDto;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The replies of a comment (type 45, the comment's replies end point in "endPoint"): the comment,
 * the reply count, the row that opens the reply box, then the replies, more of them as the end is
 * reached.
 */
public class FeedRepliesActivity extends NMobFragmentActivity {

    /**
     * The view types double as positions. The first three positions each have a fixed type, and
     * REPLY is both the type of every later row and the position of the first reply.
     */
    static final int COMMENT = 0, HEADER = 1, WRITE = 2, REPLY = 3;

    String endPoint;
    CommentDto comment;
    final List<CommentDto> replies = new ArrayList<CommentDto>();
    boolean loading;
    boolean more;
    RecyclerView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        endPoint = getIntent().getStringExtra("endPoint");
        list = new RecyclerView(this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemViewType(int position) {
                // Positions past 3 are capped to REPLY. For example, 0 gives COMMENT, 2 gives
                // WRITE and 7 gives REPLY, which shows reply index 4.
                return Math.min(position, REPLY);
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                if (viewType == HEADER) return new CommentHeaderHolder(inflater.inflate(R.layout.comment_header, parent, false));
                if (viewType == WRITE) return new EmptyViewHolder(inflater.inflate(R.layout.feed_empty_item, parent, false));
                FeedCommentHolder row = new FeedCommentHolder(inflater.inflate(R.layout.feed_comment_item, parent, false));
                // The parent comment and the replies share this holder; only reply rows are put in
                // reply-screen mode.
                row.setReplyScreen(viewType == REPLY);
                return row;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Rows are bound by holder class. The two FeedCommentHolder kinds are told apart
                // by position: position 0 shows the parent, and position p of 3 or more shows
                // replies.get(p - 3).
                if (holder instanceof CommentHeaderHolder) ((CommentHeaderHolder) holder).updateReplyCount(FeedRepliesActivity.this, comment);
                else if (holder instanceof EmptyViewHolder) ((EmptyViewHolder) holder).bindComment(FeedRepliesActivity.this, comment);
                else ((FeedCommentHolder) holder).bind(FeedRepliesActivity.this, position == COMMENT ? comment : replies.get(position - REPLY));
            }

            @Override
            public int getItemCount() {
                // Nothing is shown until the parent comment arrives. After that there are three
                // fixed rows plus the replies, so 5 replies give 8 rows.
                return comment == null ? 0 : replies.size() + REPLY;
            }
        });
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires when the last reply becomes visible. With 5 replies that is position 7,
                // which is 5 + 3 - 1. Once a page comes back empty, more stays false and paging
                // stops.
                if (more && !loading && layoutManager.findLastVisibleItemPosition() >= replies.size() + REPLY - 1) {
                    loading = true;
                    // more is only true after a non-empty page has been added, so replies has a
                    // last element here. Its id tells the task where the next page starts.
                    new RepliesLoadTask(FeedRepliesActivity.this, endPoint, replies.get(replies.size() - 1).getCommentId()).execute();
                }
            }
        });
        setContentView(list);
        AppBus.getInstance().register(this);
        new RepliesLoadTask(this, endPoint).execute();
    }

    @Override
    protected void onDestroy() {
        AppBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onRepliesAvailable(RepliesAvailableEvent event) {
        // Answers for other comments' reply end points are ignored.
        if (!endPoint.equals(event.getCommentsUrl())) return;
        loading = false;
        // A null last id marks a first-page answer, from the first load or a reload. Earlier
        // replies are dropped and the parent comment, with its reply count, is taken fresh.
        if (event.getLastCommentId() == null) {
            replies.clear();
            comment = event.getRepliesResponse().getParentComment();
        }
        List<CommentDto> page = event.getRepliesResponse().getReplies();
        // A null or empty page sets more to false, which ends paging from the scroll listener.
        more = page != null && !page.isEmpty();
        if (more) replies.addAll(page);
        // The whole list is redrawn, because rows 0 to 2 depend on the parent comment as well as
        // on the replies.
        list.getAdapter().notifyDataSetChanged();
    }

    /** A reply posted to this comment: the comment and its replies are read again. */
    @Subscribe
    public void onCommentPosted(CommentPostedEvent event) {
        // The reload carries no last id, so its answer clears the replies and shows the list again
        // from the first page.
        if (comment != null && event.getFeedId() == comment.getFeedId()) {
            new RepliesLoadTask(this, endPoint).execute();
        }
    }
}
