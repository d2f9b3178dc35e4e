/*
 * Wires the banner holder's four views: inject looks up the image, title, web view and native ad
 * container by id in the source, failing if any one is absent, and casts each to its type.
 */
package com.calberen.holder.slider;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.calberen.R;

public class BannerItemHolder$$ViewInjector {
  public static void inject(Finder finder, final com.calberen.holder.slider.BannerItemHolder target, Object source) {
    target.bannerImage = (ImageView) finder.findRequiredView(source, R.id.banner_image, "field 'bannerImage'");
    target.bannerImageTitle = (TextView) finder.findRequiredView(source, R.id.banner_image_title, "field 'bannerImageTitle'");
    target.bannerWv = (WebView) finder.findRequiredView(source, R.id.banner_wv, "field 'bannerWv'");
    target.nativeAdContainer = (LinearLayout) finder.findRequiredView(source, R.id.native_ad_container, "field 'nativeAdContainer'");
  }

  /**
   * Nulls all four fields so the holder no longer refers to the old views.
   */
  public static void reset(com.calberen.holder.slider.BannerItemHolder target) {
    target.bannerImage = null;
    target.bannerImageTitle = null;
    target.bannerWv = null;
    target.nativeAdContainer = null;
  }
}
