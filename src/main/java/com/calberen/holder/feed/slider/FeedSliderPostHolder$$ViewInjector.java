/*
 * Binds the post card's play icon and image-count label onto a FeedSliderPostHolder after the base
 * views, and reset clears them. Both lookups are optional, so either field stays null when its id
 * is absent from the layout.
 */
package com.calberen.holder.feed.slider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.calberen.R;

public class FeedSliderPostHolder$$ViewInjector {
  public static void inject(Finder finder, final FeedSliderPostHolder target, Object source) {
    FeedSliderBaseHolder$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findOptionalView(source, R.id.thumb_play_icon);
    target.thumbPlayIcon = (ImageView) view;
    view = finder.findOptionalView(source, R.id.text_view);
    target.textView = (TextView) view;
  }

  public static void reset(FeedSliderPostHolder target) {
    FeedSliderBaseHolder$$ViewInjector.reset(target);

    target.thumbPlayIcon = null;
    target.textView = null;
  }
}
