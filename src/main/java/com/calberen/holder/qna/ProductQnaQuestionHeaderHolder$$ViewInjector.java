/*
 * Binds the question header holder's fields through ButterKnife. It covers the fields it inherits
 * from QnAQuestionHolder and its own required search bar, and reset clears them again.
 */
package com.calberen.holder.qna;

import butterknife.ButterKnife.Finder;

import com.calberen.R;

public class ProductQnaQuestionHeaderHolder$$ViewInjector {
  public static void inject(Finder finder, final com.calberen.holder.qna.ProductQnaQuestionHeaderHolder target, Object source) {
    // The parent's injector runs first, so the inherited optional answer views are set before the
    // search bar is looked up.
    com.calberen.holder.qna.QnAQuestionHolder$$ViewInjector.inject(finder, target, source);
    target.askQuestionSearchBar = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ask_question_search_bar, "field 'askQuestionSearchBar'");
  }

  public static void reset(com.calberen.holder.qna.ProductQnaQuestionHeaderHolder target) {
    // The parent's fields are reset first, in the same order as inject.
    com.calberen.holder.qna.QnAQuestionHolder$$ViewInjector.reset(target);
    target.askQuestionSearchBar = null;
  }
}
