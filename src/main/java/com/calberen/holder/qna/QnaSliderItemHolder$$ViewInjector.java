/*
 * Looks up each view of a QnaSliderItemHolder through ButterKnife's Finder, casts it and assigns
 * it to the target's field, and nulls the same fields in reset.
 */
package com.calberen.holder.qna;

import android.view.View;

import butterknife.ButterKnife;

public class QnaSliderItemHolder$$ViewInjector {
    /**
     * timeDivider is stored as a plain View with no cast. The others are cast to TextView or
     * ImageView and fail with ClassCastException on a mismatched view. Each numeric id is paired
     * with the field name used in the missing-view error.
     */
    public static void inject(ButterKnife.Finder finder, final com.calberen.holder.qna.QnaSliderItemHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131297131, "field 'questionTv'");
        target.questionTv = (android.widget.TextView) view;
        view = finder.findRequiredView(source, 2131296331, "field 'authorNameTv'");
        target.authorNameTv = (android.widget.TextView) view;
        view = finder.findRequiredView(source, 2131296332, "field 'timeDivider'");
        target.timeDivider = view;
        view = finder.findRequiredView(source, 2131296342, "field 'answeredAtTv'");
        target.answeredAtTv = (android.widget.TextView) view;
        view = finder.findRequiredView(source, 2131296518, "field 'contentTypeImg'");
        target.contentTypeImg = (android.widget.ImageView) view;
        view = finder.findRequiredView(source, 2131296341, "field 'answerTv'");
        target.answerTv = (android.widget.TextView) view;
    }

    /**
     * After this the holder's views are null, so bindItem would throw if called again.
     */
    public static void reset(com.calberen.holder.qna.QnaSliderItemHolder target) {
        target.questionTv = null;
        target.authorNameTv = null;
        target.timeDivider = null;
        target.answeredAtTv = null;
        target.contentTypeImg = null;
        target.answerTv = null;
    }
}
