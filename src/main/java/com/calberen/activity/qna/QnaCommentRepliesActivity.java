/*
 * Loads a comment's replies from the "endPoint" extra and rebuilds the rows from the held
 * response. The rows are the comment itself, a header, each reply, and then the row for adding
 * one. A comment posted anywhere under the same answer triggers a reload. A deleted reply is
 * removed locally and the comment's reply count lowered.
 */
package com.calberen.activity.qna;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.calberen.R;
import com.calberen.enums.qna.DisplayMode;
import com.calberen.event.qna.CommentPostedEvent;
import com.calberen.event.qna.comments.CommentDeletedEvent;
import com.calberen.event.qna.comments.CommentRepliesResponseAvailableEvent;
import com.calberen.holder.qna.comments.CommentsHeaderHolder;
import com.calberen.holder.qna.comments.NoCommentHolder;
import com.calberen.qna.comments.tasks.CommentRepliesTask;
import com.calberen.response.qna.Comment;
import com.calberen.response.qna.comments.CommentRepliesResponse;
import com.squareup.otto.Subscribe;

/**
 * The replies to a comment (type 52, their URL as "endPoint"): the comment, its replies, and a
 * row to add one.
 */
public class QnaCommentRepliesActivity extends QnaListActivity {

    String url;
    CommentRepliesResponse response;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the list is built.
        commentType = DisplayMode.REPLIES;
        url = getIntent().getStringExtra("endPoint");
        setContentView(newList(rows));
        new CommentRepliesTask(this, url).execute();
    }

    @Subscribe
    public void onRepliesAvailable(CommentRepliesResponseAvailableEvent event) {
        if (!TextUtils.equals(url, event.getUrl()) || event.getResponse().getComment() == null) return;
        response = event.getResponse();
        showRows();
    }

    private void showRows() {
        rows.clear();
        // The comment heads the list using the same layout as its replies.
        rows.add(R.layout.qna_comment_item, response.getComment());
        rows.add(R.layout.qna_comments_header, response.getComment());
        if (response.getReplies() != null) {
            for (Comment reply : response.getReplies()) rows.add(R.layout.qna_comment_item, reply);
        }
        rows.add(R.layout.qna_no_comment, response.getComment());
        rows.notifyDataSetChanged();
    }

    @Subscribe
    public void onCommentPosted(CommentPostedEvent event) {
        // Any comment posted under the answer this comment belongs to reloads the replies.
        if (response != null && Long.toString(response.getComment().getAnswerId()).equals(event.getAnswerId())) {
            new CommentRepliesTask(this, url).execute();
        }
    }

    @Subscribe
    public void onCommentDeleted(CommentDeletedEvent event) {
        if (response != null && response.getReplies() != null) {
            // Removal relies on Comment equality, and the reply count drops only when something
            // was actually removed. The rows are redrawn either way.
            if (response.getReplies().remove(event.getComment())) {
                response.getComment().setReplies(response.getComment().getReplies() - 1);
            }
            showRows();
        }
    }

    @Override
    protected void bindRow(RecyclerView.ViewHolder holder, Object item) {
        // The comment row and the reply rows are not bound here.
        if (holder instanceof CommentsHeaderHolder) {
            ((CommentsHeaderHolder) holder).bindComment(this, response.getComment());
        } else if (holder instanceof NoCommentHolder) {
            ((NoCommentHolder) holder).bindComment(this, response.getComment());
        }
    }
}
