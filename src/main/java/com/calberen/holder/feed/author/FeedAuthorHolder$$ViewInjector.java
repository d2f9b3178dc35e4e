/*
 * Copies each view that FeedAuthorHolder needs from an inflated row into the holder's fields, and
 * reset clears them again. ButterKnife.inject on the holder reaches inject here, and inject must
 * finish before any field is read; reset sets every field back to null.
 */
package com.calberen.holder.feed.author;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class FeedAuthorHolder$$ViewInjector
{
    /**
     * Each lookup is required, so a layout missing any of these six ids fails here with the quoted
     * field name instead of later with a null view.
     */
    public static void inject(ButterKnife.Finder finder, final FeedAuthorHolder target, Object source)
    {
        target.authorName = ((TextView) finder.findRequiredView(source, R.id.author_name, "field 'authorName'"));
        target.authorDesignation = ((TextView) finder.findRequiredView(source, R.id.author_desc, "field 'authorDesignation'"));
        target.authorDesc = ((TextView) finder.findRequiredView(source, R.id.auth_summary, "field 'authorDesc'"));
        target.authorImg = ((ImageView) finder.findRequiredView(source, R.id.auth_img, "field 'authorImg'"));
        target.allPostsText = ((TextView) finder.findRequiredView(source, R.id.all_posts, "field 'allPostsText'"));
        target.divider = finder.findRequiredView(source, R.id.cat_divider, "field 'divider'");
    }

    public static void reset(FeedAuthorHolder target)
    {
        target.authorName = null;
        target.authorDesignation = null;
        target.authorDesc = null;
        target.authorImg = null;
        target.allPostsText = null;
        target.divider = null;
    }
}
