/*
 * Binds FeedArticleHolder's article image and title after FeedBaseHolder's injector binds the
 * inherited views. reset clears the base fields first and then these two.
 */
package com.calberen.holder.feed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class FeedArticleHolder$$ViewInjector {
    public static void inject(Finder finder, FeedArticleHolder target, Object source) {
        FeedBaseHolder$$ViewInjector.inject(finder, target, source);
        target.ivArticle = (ImageView) finder.findRequiredView(source, 2131296784, "field 'ivArticle'");
        target.tvArticle = (TextView) finder.findRequiredView(source, 2131297425, "field 'tvArticle'");
    }

    public static void reset(FeedArticleHolder target) {
        FeedBaseHolder$$ViewInjector.reset(target);
        target.ivArticle = null;
        target.tvArticle = null;
    }
}
