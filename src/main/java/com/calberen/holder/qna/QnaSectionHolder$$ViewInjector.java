/*
 * Binds the views of a QnaSectionHolder. Each view is looked up in a source through ButterKnife's
 * Finder, cast to the field's type and stored on the target, and reset clears those fields again.
 */
package com.calberen.holder.qna;

import android.view.View;

import butterknife.ButterKnife;

public class QnaSectionHolder$$ViewInjector {
    /**
     * Each lookup pairs a numeric view id with a field description that names the view in the
     * error if it is absent. Because findRequiredView fails rather than returning null, every
     * field is set once this finishes. A view of an unexpected class fails at its cast with
     * ClassCastException.
     */
    public static void inject(ButterKnife.Finder finder, final com.calberen.holder.qna.QnaSectionHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131297105, "field 'productQnaTitleTv'");
        target.productQnaTitleTv = (android.widget.TextView) view;
        view = finder.findRequiredView(source, 2131296351, "field 'askSearchBar'");
        target.askSearchBar = (android.widget.LinearLayout) view;
        view = finder.findRequiredView(source, 2131296352, "field 'askSearchTv'");
        target.askSearchTv = (android.widget.TextView) view;
        view = finder.findRequiredView(source, 2131297104, "field 'productQnaLv'");
        target.productQnaLv = (com.calberen.view.CustomExpandableGridList) view;
        view = finder.findRequiredView(source, 2131296981, "field 'readAllQuestionsBtn'");
        target.readAllQuestionsBtn = (android.widget.LinearLayout) view;
        view = finder.findRequiredView(source, 2131297157, "field 'readAllQuestionsTv'");
        target.readAllQuestionsTv = (android.widget.TextView) view;
        view = finder.findRequiredView(source, 2131297397, "field 'topLevelParent'");
        target.topLevelParent = (android.widget.LinearLayout) view;
    }

    /**
     * Sets every injected field back to null, so holder code that runs afterwards, such as
     * resetList, must null-check the views.
     */
    public static void reset(com.calberen.holder.qna.QnaSectionHolder target) {
        target.productQnaTitleTv = null;
        target.askSearchBar = null;
        target.askSearchTv = null;
        target.productQnaLv = null;
        target.readAllQuestionsBtn = null;
        target.readAllQuestionsTv = null;
        target.topLevelParent = null;
    }
}
