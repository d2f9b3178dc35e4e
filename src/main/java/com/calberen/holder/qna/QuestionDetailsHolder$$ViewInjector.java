/*
 * Connects the ten views of a QuestionDetailsHolder by finding each one in a source with
 * ButterKnife's Finder and assigning the cast result to the target. reset sets the same fields
 * back to null.
 */
package com.calberen.holder.qna;

import android.view.View;

import butterknife.ButterKnife;

public class QuestionDetailsHolder$$ViewInjector {
    /**
     * Lookups run in a fixed order, and the first missing view stops the rest with an error naming
     * its field. authorTimeDivider is kept as a plain View, while shareBtn and followBtn are cast
     * to TextView, so the layout must supply a TextView or subclass for them.
     */
    public static void inject(ButterKnife.Finder finder, final com.calberen.holder.qna.QuestionDetailsHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131297128, "field 'authorLetterTv'");
        target.authorLetterTv = (android.widget.TextView) view;
        view = finder.findRequiredView(source, 2131297127, "field 'authorImg'");
        target.authorImg = (android.widget.ImageView) view;
        view = finder.findRequiredView(source, 2131297135, "field 'questionByTv'");
        target.questionByTv = (android.widget.TextView) view;
        view = finder.findRequiredView(source, 2131297129, "field 'authorTimeDivider'");
        target.authorTimeDivider = view;
        view = finder.findRequiredView(source, 2131297134, "field 'questionedAtTv'");
        target.questionedAtTv = (android.widget.TextView) view;
        view = finder.findRequiredView(source, 2131297130, "field 'questionBottomBar'");
        target.questionBottomBar = (android.widget.LinearLayout) view;
        view = finder.findRequiredView(source, 2131297001, "field 'noAnswerTv'");
        target.noAnswerTv = (android.widget.TextView) view;
        view = finder.findRequiredView(source, 2131296299, "field 'addAnswerTv'");
        target.addAnswerTv = (android.widget.TextView) view;
        view = finder.findRequiredView(source, 2131297269, "field 'shareBtn'");
        target.shareBtn = (android.widget.TextView) view;
        view = finder.findRequiredView(source, 2131296678, "field 'followBtn'");
        target.followBtn = (android.widget.TextView) view;
    }

    /**
     * Clears all ten fields, including questionBottomBar, which the holder declares but
     * bindQuestion does not touch. Any later bind would hit null views.
     */
    public static void reset(com.calberen.holder.qna.QuestionDetailsHolder target) {
        target.authorLetterTv = null;
        target.authorImg = null;
        target.questionByTv = null;
        target.authorTimeDivider = null;
        target.questionedAtTv = null;
        target.questionBottomBar = null;
        target.noAnswerTv = null;
        target.addAnswerTv = null;
        target.shareBtn = null;
        target.followBtn = null;
    }
}
