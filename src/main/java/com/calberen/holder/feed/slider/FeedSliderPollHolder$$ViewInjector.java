/*
 * Copies the poll card's container, image, vote button and more-options indicator out of the
 * source onto a FeedSliderPollHolder, after the base holder's views are handled. reset nulls them
 * after the base reset. Each id is required, so a layout lacking one fails during inject, with the
 * field name in the message.
 */
package com.calberen.holder.feed.slider;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;

import com.calberen.R;

public class FeedSliderPollHolder$$ViewInjector {
  public static void inject(Finder finder, final FeedSliderPollHolder target, Object source) {
    FeedSliderBaseHolder$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ll_poll_container, "field 'llPollContainer'");
    target.llPollContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.poll_img, "field 'pollImg'");
    target.pollImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.vote_now_btn, "field 'voteNowBtn'");
    target.voteNowBtn = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.more_options, "field 'moreOptions'");
    target.moreOptions = (ImageView) view;
  }

  public static void reset(FeedSliderPollHolder target) {
    FeedSliderBaseHolder$$ViewInjector.reset(target);

    target.llPollContainer = null;
    target.pollImg = null;
    target.voteNowBtn = null;
    target.moreOptions = null;
  }
}
