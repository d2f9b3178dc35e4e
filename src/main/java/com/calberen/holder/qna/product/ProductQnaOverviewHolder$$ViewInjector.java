/*
 * Binds the seven views of the product Q&A overview from a source view, and releases them. inject
 * looks each one up as a required view by resource id and casts it to the type of its field, so a
 * layout with a different view type at one of these ids fails at the cast. reset nulls the same
 * seven fields.
 */
package com.calberen.holder.qna.product;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.calberen.view.CustomExpandableGridList;

public class ProductQnaOverviewHolder$$ViewInjector
{
  public static void inject(Finder finder, final ProductQnaOverviewHolder holder, Object source)
  {
    holder.productQnaTitleTv = ((TextView)finder.findRequiredView(source, 2131297105, "field 'productQnaTitleTv'"));
    holder.askSearchBar = ((LinearLayout)finder.findRequiredView(source, 2131296351, "field 'askSearchBar'"));
    holder.askSearchTv = ((TextView)finder.findRequiredView(source, 2131296352, "field 'askSearchTv'"));
    // The cast means the layout must use the custom expandable grid list class at this id.
    holder.productQnaLv = ((CustomExpandableGridList)finder.findRequiredView(source, 2131297104, "field 'productQnaLv'"));
    holder.readAllQuestionsBtn = ((LinearLayout)finder.findRequiredView(source, 2131296981, "field 'readAllQuestionsBtn'"));
    holder.readAllQuestionsTv = ((TextView)finder.findRequiredView(source, 2131297157, "field 'readAllQuestionsTv'"));
    holder.topLevelParent = ((LinearLayout)finder.findRequiredView(source, 2131297397, "field 'topLevelParent'"));
  }

  public static void reset(ProductQnaOverviewHolder holder)
  {
    holder.productQnaTitleTv = null;
    holder.askSearchBar = null;
    holder.askSearchTv = null;
    holder.productQnaLv = null;
    holder.readAllQuestionsBtn = null;
    holder.readAllQuestionsTv = null;
    holder.topLevelParent = null;
  }
}
