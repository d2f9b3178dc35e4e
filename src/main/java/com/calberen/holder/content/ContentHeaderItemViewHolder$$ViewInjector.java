/*
 * Assigns the view fields of ContentHeaderItemViewHolder from views found by id under a source,
 * and is used through ButterKnife.inject; reset sets every field back to null.
 */
package com.calberen.holder.content;

import butterknife.ButterKnife.Finder;

import com.calberen.R;

public class ContentHeaderItemViewHolder$$ViewInjector {
  public static void inject(Finder finder, final com.calberen.holder.content.ContentHeaderItemViewHolder target, Object source) {
    // Each required lookup fails with an error naming the field if the id is missing from the
    // layout.
    target.contentItemTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.header_content_type_text, "field 'contentItemTitle'");
    target.contentItemDesc = (android.widget.TextView) finder.findRequiredView(source, R.id.header_content_desc, "field 'contentItemDesc'");
    target.contentImage = (android.widget.ImageView) finder.findRequiredView(source, R.id.header_content_type_icon, "field 'contentImage'");
    target.contentDivider = finder.findRequiredView(source, R.id.content_header_item_divider, "field 'contentDivider'");
    // The rating views are optional: when a layout lacks them, these fields are set to null, which
    // the holder checks before use.
    target.ratingContainer = (android.widget.LinearLayout) finder.findOptionalView(source, R.id.rating_container);
    target.contentRating = (android.widget.TextView) finder.findOptionalView(source, R.id.content_rating);
  }

  public static void reset(com.calberen.holder.content.ContentHeaderItemViewHolder target) {
    target.contentItemTitle = null;
    target.contentItemDesc = null;
    target.contentImage = null;
    target.contentDivider = null;
    target.ratingContainer = null;
    target.contentRating = null;
  }
}
