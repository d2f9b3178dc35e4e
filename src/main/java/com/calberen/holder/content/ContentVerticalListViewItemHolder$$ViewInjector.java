/*
 * Assigns the eight view fields of ContentVerticalListViewItemHolder from views found by id, and
 * reset sets every one of them back to null.
 */
package com.calberen.holder.content;

import butterknife.ButterKnife.Finder;

import com.calberen.R;

public class ContentVerticalListViewItemHolder$$ViewInjector {
  /**
   * All eight lookups are required, so a layout lacking any of these ids fails with an error
   * naming the field.
   */
  public static void inject(Finder finder, final com.calberen.holder.content.ContentVerticalListViewItemHolder target, Object source) {
    target.imageView = (android.widget.ImageView) finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.title = (android.widget.TextView) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.bShare = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.shareContainer, "field 'bShare'");
    target.author = (android.widget.TextView) finder.findRequiredView(source, R.id.author, "field 'author'");
    target.date = (android.widget.TextView) finder.findRequiredView(source, R.id.date, "field 'date'");
    target.shareText = (android.widget.TextView) finder.findRequiredView(source, R.id.shareText, "field 'shareText'");
    // Unlike in the header item injector, the rating views are required here, so they are never
    // left null after a successful inject.
    target.contentRating = (android.widget.TextView) finder.findRequiredView(source, R.id.content_rating, "field 'contentRating'");
    target.ratingContainer = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.rating_container, "field 'ratingContainer'");
  }

  /**
   * After reset, all of the holder's fields are null until inject runs again.
   */
  public static void reset(com.calberen.holder.content.ContentVerticalListViewItemHolder target) {
    target.imageView = null;
    target.title = null;
    target.bShare = null;
    target.author = null;
    target.date = null;
    target.shareText = null;
    target.contentRating = null;
    target.ratingContainer = null;
  }
}
