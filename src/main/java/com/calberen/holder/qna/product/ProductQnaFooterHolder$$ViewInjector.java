/*
 * Binds the footer's only text view from a source view as a required lookup by resource id, and
 * reset sets that field back to null.
 */
package com.calberen.holder.qna.product;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class ProductQnaFooterHolder$$ViewInjector
{
  public static void inject(Finder finder, final ProductQnaFooterHolder holder, Object source)
  {
    holder.viewAllQuestionsBtn = ((TextView)finder.findRequiredView(source, 2131297656, "field 'viewAllQuestionsBtn'"));
  }

  public static void reset(ProductQnaFooterHolder holder)
  {
    holder.viewAllQuestionsBtn = null;
  }
}
