/*
 * Loads an answer's comments from the "endPoint" extra and rebuilds every row from the held
 * response. The rows are the short answer, a header, each comment, and then the row for adding
 * one. A comment posted to the same answer triggers a reload. A deleted comment is removed locally
 * and the answer's comment count lowered. bindRow fills the rows that are not comments from the
 * current response.
 */
package com.calberen.activity.qna;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.calberen.R;
import com.calberen.event.qna.CommentPostedEvent;
import com.calberen.event.qna.comments.AllCommentsResponseAvailableEvent;
import com.calberen.event.qna.comments.CommentDeletedEvent;
import com.calberen.holder.qna.comments.CommentsHeaderHolder;
import com.calberen.holder.qna.comments.NoCommentHolder;
import com.calberen.holder.qna.comments.ShortAnswerHolder;
import com.calberen.qna.comments.tasks.AllCommentsTask;
import com.calberen.response.qna.Comment;
import com.calberen.response.qna.comments.AllCommentsResponse;
import com.squareup.otto.Subscribe;

/**
 * The comments on an answer (type 50, their URL as "endPoint"): the answer, its comments, and a
 * row to add one.
 */
public class QnaAllCommentsActivity extends QnaListActivity {

    String url;
    AllCommentsResponse response;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra("endPoint");
        setContentView(newList(rows));
        new AllCommentsTask(this, url).execute();
    }

    @Subscribe
    public void onCommentsAvailable(AllCommentsResponseAvailableEvent event) {
        // Results for another URL or without an answer are ignored, and the previous response is
        // kept.
        if (!TextUtils.equals(url, event.getUrl()) || event.getResponse().getAnswer() == null) return;
        response = event.getResponse();
        showRows();
    }

    private void showRows() {
        rows.clear();
        // The answer and header rows carry the whole response, but bindRow reads from the field
        // instead.
        rows.add(R.layout.qna_short_answer, response);
        rows.add(R.layout.qna_comments_header, response);
        if (response.getComments() != null) {
            for (Comment comment : response.getComments()) rows.add(R.layout.qna_comment_item, comment);
        }
        // The add-comment row is appended on every rebuild, whether or not there are comments.
        rows.add(R.layout.qna_no_comment, response);
        rows.notifyDataSetChanged();
    }

    @Subscribe
    public void onCommentPosted(CommentPostedEvent event) {
        // The answer's numeric id is compared as a decimal string with the event's id.
        if (response != null && Long.toString(response.getAnswer().getId()).equals(event.getAnswerId())) {
            new AllCommentsTask(this, url).execute();
        }
    }

    @Subscribe
    public void onCommentDeleted(CommentDeletedEvent event) {
        if (response == null || response.getComments() == null) return;
        for (Comment comment : response.getComments()) {
            // Matched by id rather than identity. The loop breaks right after removing from the
            // list it iterates, and the count drops by one, for example from 3 to 2.
            if (comment.getId() == event.getComment().getId()) {
                response.getComments().remove(comment);
                response.getAnswer().setCommentCount(response.getAnswer().getCommentCount() - 1);
                break;
            }
        }
        // Screens of the same answer take each other's loads, so another may have removed it from
        // this response already: the rows are drawn again either way.
        showRows();
    }

    @Override
    protected void bindRow(RecyclerView.ViewHolder holder, Object item) {
        // Comment rows are not bound here.
        if (holder instanceof ShortAnswerHolder) {
            ((ShortAnswerHolder) holder).bindQuestionAnswer(this, response.getQuestion(), response.getAnswer());
        } else if (holder instanceof CommentsHeaderHolder) {
            ((CommentsHeaderHolder) holder).bindAnswer(this, response.getAnswer());
        } else if (holder instanceof NoCommentHolder) {
            ((NoCommentHolder) holder).bindQuestionAnswer(this, response.getQuestion(), response.getAnswer());
        }
    }
}
