/*
 * Loads one comment from the "endPoint" URL with SpecificCommentTask and shows three rows: the
 * short answer, the comment, and the comments footer. The answer and footer rows are bound here
 * from the stored response, and the comment row by the base class. The screen closes when that
 * same comment is deleted.
 */
package com.calberen.activity.qna;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.calberen.R;
import com.calberen.event.qna.comments.CommentDeletedEvent;
import com.calberen.event.qna.comments.SpecificCommentResponseAvailableEvent;
import com.calberen.holder.qna.comments.CommentsFooterHolder;
import com.calberen.holder.qna.comments.ShortAnswerHolder;
import com.calberen.qna.comments.tasks.SpecificCommentTask;
import com.calberen.response.qna.comments.SpecificCommentResponse;
import com.squareup.otto.Subscribe;

/**
 * One comment (type 51, its URL as "endPoint"): the answer it is on, the comment, and a link to
 * all the answer's comments.
 */
public class QnaSpecificCommentsActivity extends QnaListActivity {

    String url;
    SpecificCommentResponse response;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra("endPoint");
        setContentView(newList(rows));
        new SpecificCommentTask(this, url).execute();
    }

    @Subscribe
    public void onCommentAvailable(SpecificCommentResponseAvailableEvent event) {
        // Responses for other URLs, and responses with no comment, are ignored and leave the
        // previous rows.
        if (!TextUtils.equals(url, event.getUrl()) || event.getResponse().getComment() == null) return;
        response = event.getResponse();
        rows.clear();
        // The answer and footer rows carry the whole response, but bindRow reads the `response`
        // field instead of the row item.
        rows.add(R.layout.qna_short_answer, response);
        rows.add(R.layout.qna_comment_item, response.getComment());
        rows.add(R.layout.qna_comments_footer, response);
        rows.notifyDataSetChanged();
    }

    @Subscribe
    public void onCommentDeleted(CommentDeletedEvent event) {
        // Compares by reference, so only the very Comment instance from this response closes the
        // screen, and only after a response has arrived.
        if (response != null && event.getComment() == response.getComment()) finish();
    }

    @Override
    protected void bindRow(RecyclerView.ViewHolder holder, Object item) {
        if (holder instanceof ShortAnswerHolder) {
            ((ShortAnswerHolder) holder).bindQuestionAnswer(this, response.getQuestion(), response.getAnswer());
        } else if (holder instanceof CommentsFooterHolder) {
            ((CommentsFooterHolder) holder).bind(this, response.getAnswer());
        }
    }
}
