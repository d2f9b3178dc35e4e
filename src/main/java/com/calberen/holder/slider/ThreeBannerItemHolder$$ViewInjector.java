/*
 * Connects the nine views of a three-slot banner row: each slot has a container layout, an image
 * and a caption, looked up by id in the source and cast to its type.
 */
package com.calberen.holder.slider;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.calberen.R;

public class ThreeBannerItemHolder$$ViewInjector {
  /**
   * Every lookup is required, so the layout must provide all nine ids or injection fails at the
   * first missing one; slots are filled in order one, two, three.
   */
  public static void inject(Finder finder, final com.calberen.holder.slider.ThreeBannerItemHolder target, Object source) {
    target.relativeLayout1 = (RelativeLayout) finder.findRequiredView(source, R.id.relative_layout_1, "field 'relativeLayout1'");
    target.imageView1 = (ImageView) finder.findRequiredView(source, R.id.image_view_1, "field 'imageView1'");
    target.textView1 = (TextView) finder.findRequiredView(source, R.id.text_view_1, "field 'textView1'");
    target.relativeLayout2 = (RelativeLayout) finder.findRequiredView(source, R.id.relative_layout_2, "field 'relativeLayout2'");
    target.imageView2 = (ImageView) finder.findRequiredView(source, R.id.image_view_2, "field 'imageView2'");
    target.textView2 = (TextView) finder.findRequiredView(source, R.id.text_view_2, "field 'textView2'");
    target.relativeLayout3 = (RelativeLayout) finder.findRequiredView(source, R.id.relative_layout_3, "field 'relativeLayout3'");
    target.imageView3 = (ImageView) finder.findRequiredView(source, R.id.image_view_3, "field 'imageView3'");
    target.textView3 = (TextView) finder.findRequiredView(source, R.id.text_view_3, "field 'textView3'");
  }

  /**
   * Clears all nine fields so the holder stops referring to the views once they are released.
   */
  public static void reset(com.calberen.holder.slider.ThreeBannerItemHolder target) {
    target.relativeLayout1 = null;
    target.imageView1 = null;
    target.textView1 = null;
    target.relativeLayout2 = null;
    target.imageView2 = null;
    target.textView2 = null;
    target.relativeLayout3 = null;
    target.imageView3 = null;
    target.textView3 = null;
  }
}
