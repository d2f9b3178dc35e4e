/*
 * Binds the thirteen views of a product question row from a source view, and clears them. inject
 * looks each one up by resource id as a required view. The fields divider and questionListDivider
 * are kept as plain views with no cast, and the rest are cast to TextView or ImageView to match
 * their fields. reset nulls the same thirteen fields.
 */
package com.calberen.holder.qna.product;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class ProductQuestionHolder$$ViewInjector
{
  public static void inject(Finder finder, final ProductQuestionHolder holder, Object source)
  {
    holder.questionTextTv = ((TextView)finder.findRequiredView(source, 2131297131, "field 'questionTextTv'"));
    holder.answeredByTv = ((TextView)finder.findRequiredView(source, 2131296343, "field 'answeredByTv'"));
    // No cast here, because divider is declared as a plain View.
    holder.divider = finder.findRequiredView(source, 2131296332, "field 'divider'");
    holder.answeredAtTv = ((TextView)finder.findRequiredView(source, 2131296342, "field 'answeredAtTv'"));
    holder.contentTypeImg = ((ImageView)finder.findRequiredView(source, 2131296518, "field 'contentTypeImg'"));
    holder.answerTextTv = ((TextView)finder.findRequiredView(source, 2131296341, "field 'answerTextTv'"));
    holder.askedByTv = ((TextView)finder.findRequiredView(source, 2131296353, "field 'askedByTv'"));
    // Despite the divider name, this field is a TextView, unlike the two plain-view dividers.
    holder.questionAuthorTimeDivider = ((TextView)finder.findRequiredView(source, 2131297129, "field 'questionAuthorTimeDivider'"));
    holder.questionedAtTv = ((TextView)finder.findRequiredView(source, 2131297134, "field 'questionedAtTv'"));
    holder.questionListDivider = finder.findRequiredView(source, 2131297138, "field 'questionListDivider'");
    holder.addAnswerTv = ((TextView)finder.findRequiredView(source, 2131296299, "field 'addAnswerTv'"));
    holder.questionViewsTv = ((TextView)finder.findRequiredView(source, 2131297133, "field 'questionViewsTv'"));
    holder.ownerInfoTv = ((TextView)finder.findRequiredView(source, 2131297041, "field 'ownerInfoTv'"));
  }

  public static void reset(ProductQuestionHolder holder)
  {
    holder.questionTextTv = null;
    holder.answeredByTv = null;
    holder.divider = null;
    holder.answeredAtTv = null;
    holder.contentTypeImg = null;
    holder.answerTextTv = null;
    holder.askedByTv = null;
    holder.questionAuthorTimeDivider = null;
    holder.questionedAtTv = null;
    holder.questionListDivider = null;
    holder.addAnswerTv = null;
    holder.questionViewsTv = null;
    holder.ownerInfoTv = null;
  }
}
