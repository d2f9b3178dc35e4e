/*
 * Shows one header line above a comment list. For an answer it shows the comment count followed by
 * a singular or plural word; for a comment it shows the reply count through a formatted string
 * resource.
 */
package com.calberen.holder.qna.comments;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.calberen.R;
import com.calberen.holder.qna.BaseHolder;
import com.calberen.response.qna.Answer;
import com.calberen.response.qna.Comment;
import com.calberen.utils.FontUtils;

public class CommentsHeaderHolder extends BaseHolder {

    @InjectView(R.id.tv_comments_header)
    TextView commentsHeaderTv;

    public CommentsHeaderHolder(View itemView) {
        super(itemView);
        // commentsHeaderTv must already be injected when super(itemView) returns, or this line
        // throws.
        commentsHeaderTv.setTypeface(FontUtils.getRobotoMediumFont());
    }

    public void bindAnswer(Context context, Answer answer) {
        if (answer != null) {
            // Only a count of exactly 1 picks R.string.comment, so 1 reads as "1" plus the
            // singular word while 0 or 5 use the plural. A null answer leaves the previous text in
            // place.
            commentsHeaderTv.setText(answer.getCommentCount() + " " + context.getResources().getString((answer.getCommentCount() == 1) ? R.string.comment : R.string.comments));
        }
    }

    public void bindComment(Context context,Comment comment){
        if(comment!=null) {
            // The reply count is both the plural selector and the format argument. A count of 1
            // uses reply_with_count, and any other value, including 0, uses
            // reply_with_count_plural.
            commentsHeaderTv.setText(context.getResources().getString((comment.getReplies()==1)?R.string.reply_with_count:R.string.reply_with_count_plural,comment.getReplies()));
        }
    }
}
