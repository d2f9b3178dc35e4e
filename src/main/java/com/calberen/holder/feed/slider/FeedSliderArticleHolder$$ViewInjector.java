/*
 * Injects a FeedSliderArticleHolder by first running the base holder's injector for inherited
 * fields, then binding the article image and title by numeric id. reset mirrors this, clearing the
 * base fields first and then its own two.
 */
package com.calberen.holder.feed.slider;

import butterknife.ButterKnife.Finder;

public class FeedSliderArticleHolder$$ViewInjector {
  public static void inject(Finder finder, final com.calberen.holder.feed.slider.FeedSliderArticleHolder target, Object source) {
    com.calberen.holder.feed.slider.FeedSliderBaseHolder$$ViewInjector.inject(finder, target, source);
    target.ivArticle = (android.widget.ImageView) finder.findRequiredView(source, 2131296784, "field 'ivArticle'");
    target.tvArticle = (android.widget.TextView) finder.findRequiredView(source, 2131297425, "field 'tvArticle'");
  }

  public static void reset(com.calberen.holder.feed.slider.FeedSliderArticleHolder target) {
    com.calberen.holder.feed.slider.FeedSliderBaseHolder$$ViewInjector.reset(target);
    target.ivArticle = null;
    target.tvArticle = null;
  }
}
