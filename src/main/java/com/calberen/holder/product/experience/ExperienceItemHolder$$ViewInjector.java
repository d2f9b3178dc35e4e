/*
 * Fills the image and text fields of an ExperienceItemHolder from its item layout, and clears them
 * again. inject looks up each id through the ButterKnife finder, and reset sets the same two
 * fields back to null.
 */
package com.calberen.holder.product.experience;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.calberen.R;

public class ExperienceItemHolder$$ViewInjector {
  public static void inject(Finder finder, final com.calberen.holder.product.experience.ExperienceItemHolder target, Object source) {
    // findRequiredView throws if the id is missing from the source; the quoted text names the
    // field in that error.
    target.itemImg = (ImageView) finder.findRequiredView(source, R.id.item_img, "field 'itemImg'");
    target.itemTv = (TextView) finder.findRequiredView(source, R.id.item_tv, "field 'itemTv'");
  }

  public static void reset(com.calberen.holder.product.experience.ExperienceItemHolder target) {
    target.itemImg = null;
    target.itemTv = null;
  }
}
