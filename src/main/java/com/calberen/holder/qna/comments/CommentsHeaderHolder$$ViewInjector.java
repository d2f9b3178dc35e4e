/*
 * Looks up the required tv_comments_header view through the ButterKnife Finder and stores it in
 * the holder's field; reset sets that field back to null.
 */
package com.calberen.holder.qna.comments;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.calberen.R;

public class CommentsHeaderHolder$$ViewInjector {
    public static void inject(Finder finder, final CommentsHeaderHolder target, Object source) {
        target.commentsHeaderTv = (TextView) finder.findRequiredView(source, R.id.tv_comments_header, "field 'commentsHeaderTv'");
    }

    public static void reset(CommentsHeaderHolder target) {
        target.commentsHeaderTv = null;
    }
}
