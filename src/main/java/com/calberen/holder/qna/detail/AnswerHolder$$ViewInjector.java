/*
 * Looks up the answer container and the expandable web view as optional views, so a field is left
 * null when the layout lacks that view instead of failing. reset sets both back to null.
 */
package com.calberen.holder.qna.detail;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;

import com.calberen.R;
import com.calberen.view.ExpandableWebview;

public class AnswerHolder$$ViewInjector {
    public static void inject(Finder finder, final AnswerHolder target, Object source) {
        View view;
        view = finder.findOptionalView(source, R.id.ll_answer_container);
        target.answerContentViewContainer = (LinearLayout) view;
        view = finder.findOptionalView(source, R.id.web_answer_content);
        target.answerContentView = (ExpandableWebview) view;
    }

    public static void reset(AnswerHolder target) {
        target.answerContentViewContainer = null;
        target.answerContentView = null;
    }
}
