/*
 * Finds the required tv_add_comment view through the Finder and stores it as the holder's
 * add-comment TextView; reset clears the field back to null.
 */
package com.calberen.holder.qna.comments;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.calberen.R;

public class NoCommentHolder$$ViewInjector {
    public static void inject(Finder finder, final NoCommentHolder target, Object source) {
        target.addCommentBtn = (TextView) finder.findRequiredView(source, R.id.tv_add_comment, "field 'addCommentBtn'");
    }

    public static void reset(NoCommentHolder target) {
        target.addCommentBtn = null;
    }
}
