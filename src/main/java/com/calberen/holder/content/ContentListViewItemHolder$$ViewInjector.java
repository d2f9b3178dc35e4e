/*
 * Assigns the five view fields of ContentListViewItemHolder from views found by id. All of them
 * are required, so a layout missing any one fails the lookup with an error naming the field; reset
 * sets each field back to null.
 */
package com.calberen.holder.content;

import butterknife.ButterKnife.Finder;

import com.calberen.R;

public class ContentListViewItemHolder$$ViewInjector {
  public static void inject(Finder finder, final com.calberen.holder.content.ContentListViewItemHolder target, Object source) {
    target.imageView = (android.widget.ImageView) finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.title = (android.widget.TextView) finder.findRequiredView(source, R.id.title, "field 'title'");
    // The share field is bound to the shareContainer view.
    target.bShare = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.shareContainer, "field 'bShare'");
    target.author = (android.widget.TextView) finder.findRequiredView(source, R.id.author, "field 'author'");
    target.date = (android.widget.TextView) finder.findRequiredView(source, R.id.date, "field 'date'");
  }

  public static void reset(com.calberen.holder.content.ContentListViewItemHolder target) {
    target.imageView = null;
    target.title = null;
    target.bShare = null;
    target.author = null;
    target.date = null;
  }
}
