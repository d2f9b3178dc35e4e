/*
 * Fills the holder's title and summary fields with the required tv_answer_title and
 * tv_answer_summary views found through the Finder. reset nulls both, so the holder no longer
 * keeps the views.
 */
package com.calberen.holder.qna.comments;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.calberen.R;

public class ShortAnswerHolder$$ViewInjector {
    public static void inject(Finder finder, final ShortAnswerHolder target, Object source) {
        target.answerTitleTv = (TextView) finder.findRequiredView(source, R.id.tv_answer_title, "field 'answerTitleTv'");
        target.answerSummaryTv = (TextView) finder.findRequiredView(source, R.id.tv_answer_summary, "field 'answerSummaryTv'");
    }

    public static void reset(ShortAnswerHolder target) {
        target.answerTitleTv = null;
        target.answerSummaryTv = null;
    }
}
