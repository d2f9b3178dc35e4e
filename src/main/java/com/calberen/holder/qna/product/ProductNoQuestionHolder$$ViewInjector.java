/*
 * Binds the three text views of the no-questions holder from a source view, and clears them again.
 * inject looks each one up by resource id as a required view and casts it to TextView, and reset
 * nulls the same fields so the holder lets go of its views.
 */
package com.calberen.holder.qna.product;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class ProductNoQuestionHolder$$ViewInjector
{
  public static void inject(Finder finder, final ProductNoQuestionHolder holder, Object source)
  {
    holder.noQuestionTv = ((TextView)finder.findRequiredView(source, 2131297003, "field 'noQuestionTv'"));
    holder.firstToQuestionTv = ((TextView)finder.findRequiredView(source, 2131296674, "field 'firstToQuestionTv'"));
    holder.askQuestionBtn = ((TextView)finder.findRequiredView(source, 2131296350, "field 'askQuestionBtn'"));
  }

  public static void reset(ProductNoQuestionHolder holder)
  {
    holder.noQuestionTv = null;
    holder.firstToQuestionTv = null;
    holder.askQuestionBtn = null;
  }
}
