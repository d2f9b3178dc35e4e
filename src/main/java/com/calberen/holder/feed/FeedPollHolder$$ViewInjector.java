/*
 * Binds the five view fields of FeedPollHolder by finding each required child view in the source
 * and casting it to the field's type, after the base holder's fields are bound; reset clears the
 * base fields and then sets the same five fields to null.
 */
package com.calberen.holder.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class FeedPollHolder$$ViewInjector {
    public static void inject(Finder finder, final com.calberen.holder.feed.FeedPollHolder target, Object source) {
        // Base fields come first, so the shared feed views are set before the poll-specific ones.
        com.calberen.holder.feed.FeedBaseHolder$$ViewInjector.inject(finder, target, source);
        View view;
        // The text argument names the field in the error that findRequiredView raises when the
        // view is absent.
        view = finder.findRequiredView(source, 2131296891, "field 'llPollContainer'");
        target.llPollContainer = (LinearLayout) view;
        view = finder.findRequiredView(source, 2131297062, "field 'pollImg'");
        target.pollImg = (ImageView) view;
        view = finder.findRequiredView(source, 2131297662, "field 'voteNowBtn'");
        target.voteNowBtn = (LinearLayout) view;
        view = finder.findRequiredView(source, 2131297663, "field 'voteNowBtnTv'");
        target.voteNowBtnTv = (TextView) view;
        view = finder.findRequiredView(source, 2131297063, "field 'pollImgContainer'");
        target.pollImgContainer = (LinearLayout) view;
    }

    public static void reset(com.calberen.holder.feed.FeedPollHolder target) {
        // Nulling the fields drops the holder's references to views from the layout it was bound
        // to.
        com.calberen.holder.feed.FeedBaseHolder$$ViewInjector.reset(target);
        target.llPollContainer = null;
        target.pollImg = null;
        target.voteNowBtn = null;
        target.voteNowBtnTv = null;
        target.pollImgContainer = null;
    }
}
