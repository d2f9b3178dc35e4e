/*
 * Fills and clears the four view fields of a PollResultItemHolder: percent text, progress bar,
 * option name and selected-marker image. Each is looked up by numeric id and cast to its declared
 * type.
 */
package com.calberen.holder.feed.polls;

import butterknife.ButterKnife.Finder;

public class PollResultItemHolder$$ViewInjector {
  public static void inject(Finder finder, final com.calberen.holder.feed.polls.PollResultItemHolder target, Object source) {
    target.votePercentText = (android.widget.TextView) finder.findRequiredView(source, 2131297664, "field 'votePercentText'");
    target.votePercentProgress = (android.widget.ProgressBar) finder.findRequiredView(source, 2131297665, "field 'votePercentProgress'");
    target.optionName = (android.widget.TextView) finder.findRequiredView(source, 2131297029, "field 'optionName'");
    target.pollSelectedImg = (android.widget.ImageView) finder.findRequiredView(source, 2131297064, "field 'pollSelectedImg'");
  }

  /**
   * Nulls the same four fields that inject sets.
   */
  public static void reset(com.calberen.holder.feed.polls.PollResultItemHolder target) {
    target.votePercentText = null;
    target.votePercentProgress = null;
    target.optionName = null;
    target.pollSelectedImg = null;
  }
}
