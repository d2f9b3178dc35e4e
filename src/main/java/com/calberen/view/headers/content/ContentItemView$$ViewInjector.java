/*
 * Copies the views of a ContentItemView layout into that view's fields and clears them;
 * ButterKnife.inject reaches it when ContentItemView binds its inflated root.
 */
package com.calberen.view.headers.content;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.calberen.R;

public class ContentItemView$$ViewInjector {
  /**
   * Title, description, image and divider are required, so every item layout must contain them; a
   * missing id fails with the quoted field name.
   */
  public static void inject(Finder finder, final com.calberen.view.headers.content.ContentItemView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_item_title, "field 'contentItemTitle'");
    target.contentItemTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.content_item_desc, "field 'contentItemDesc'");
    target.contentItemDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.content_image, "field 'contentImage'");
    target.contentImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.content_divider, "field 'contentDivider'");
    target.contentDivider = view;
    // Rating views are optional and stay null in layouts without them.
    view = finder.findOptionalView(source, R.id.rating_container);
    target.ratingContainer = (LinearLayout) view;
    view = finder.findOptionalView(source, R.id.content_rating);
    target.contentRating = (TextView) view;
  }

  /**
   * Drops every view reference the target holds.
   */
  public static void reset(com.calberen.view.headers.content.ContentItemView target) {
    target.contentItemTitle = null;
    target.contentItemDesc = null;
    target.contentImage = null;
    target.contentDivider = null;
    target.ratingContainer = null;
    target.contentRating = null;
  }
}
