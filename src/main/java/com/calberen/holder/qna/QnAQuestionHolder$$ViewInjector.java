/*
 * Binds the two optional answer content views of QnAQuestionHolder through ButterKnife. Either
 * field is null when its id is absent from the layout, and reset clears both.
 */
package com.calberen.holder.qna;

import butterknife.ButterKnife.Finder;

import com.calberen.R;

public class QnAQuestionHolder$$ViewInjector {
  public static void inject(Finder finder, final com.calberen.holder.qna.QnAQuestionHolder target, Object source) {
    target.answerContentViewContainer = (android.widget.LinearLayout) finder.findOptionalView(source, R.id.answer_content_web_view_container);
    target.answerContentView = (com.calberen.view.ExpandableWebview) finder.findOptionalView(source, R.id.answer_content_web_view);
  }

  public static void reset(com.calberen.holder.qna.QnAQuestionHolder target) {
    target.answerContentViewContainer = null;
    target.answerContentView = null;
  }
}
