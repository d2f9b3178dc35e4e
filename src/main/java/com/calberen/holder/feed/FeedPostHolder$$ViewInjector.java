/*
 * Wires the optional views of a feed post holder: inject runs the base holder's injection first,
 * then looks up three views by resource id in the source and casts them into the target's fields,
 * where a missing view gives null; reset clears the base fields, then these three.
 */
package com.calberen.holder.feed;

import android.view.View;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class FeedPostHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.holder.feed.FeedPostHolder target, Object source) {
    FeedBaseHolder$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findOptionalView(source, 2131296872);
    target.linearLayout = (android.widget.LinearLayout) view;
    view = finder.findOptionalView(source, 2131297598);
    target.textView = (android.widget.TextView) view;
    view = finder.findOptionalView(source, 2131297648);
    target.thumbPlayIcon = (android.widget.ImageView) view;
  }

  public static void reset(com.calberen.holder.feed.FeedPostHolder target) {
    FeedBaseHolder$$ViewInjector.reset(target);

    target.linearLayout = null;
    target.textView = null;
    target.thumbPlayIcon = null;
  }
}
