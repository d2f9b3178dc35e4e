/*
 * Binds CommentHeaderHolder's count text, sort label and tab strip by resource id through
 * ButterKnife's Finder, which fails on any missing view. reset nulls the same three fields.
 */
package com.calberen.holder.feed;

import android.support.design.widget.TabLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class CommentHeaderHolder$$ViewInjector {
    public static void inject(Finder finder, CommentHeaderHolder target, Object source) {
        target.totalCommentCount = (TextView) finder.findRequiredView(source, 2131296479, "field 'totalCommentCount'");
        target.soryByTv = (TextView) finder.findRequiredView(source, 2131297292, "field 'soryByTv'");
        target.tabLayout = (TabLayout) finder.findRequiredView(source, 2131297281, "field 'tabLayout'");
    }

    public static void reset(CommentHeaderHolder target) {
        target.totalCommentCount = null;
        target.soryByTv = null;
        target.tabLayout = null;
    }
}
