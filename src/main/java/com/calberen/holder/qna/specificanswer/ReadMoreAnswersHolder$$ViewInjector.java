/*
 * Connects the holder's one text view to a layout and back: inject finds the required view with
 * the read-more id in the source and casts it to TextView, and reset sets the field to null again.
 */
package com.calberen.holder.qna.specificanswer;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.calberen.R;

public class ReadMoreAnswersHolder$$ViewInjector {
  public static void inject(Finder finder, final com.calberen.holder.qna.specificanswer.ReadMoreAnswersHolder target, Object source) {
    target.readMoreAnswersTv = (TextView) finder.findRequiredView(source, R.id.read_more_answers_tv, "field 'readMoreAnswersTv'");
  }

  public static void reset(com.calberen.holder.qna.specificanswer.ReadMoreAnswersHolder target) {
    target.readMoreAnswersTv = null;
  }
}
