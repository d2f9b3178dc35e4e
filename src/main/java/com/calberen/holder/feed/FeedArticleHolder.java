/*
 * A feed row that adds an article's image and title to the common binding done by FeedBaseHolder.
 * With an article, bind loads the image, shows a non-empty title and makes the whole feed
 * container open the article. A click sends the same tracking label to two trackers, then launches
 * the screen for the article's activity type. When the conditions allow, it adds a shared-element
 * image transition.
 */
package com.calberen.holder.feed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.analytics.AnalyticsTracker;
import com.calberen.analytics.EventTracker;
import com.calberen.response.page.header.item.ContentHeaderItem;
import com.calberen.response.page.header.item.FeedHeaderItem;
import com.calberen.service.TransitionExtras;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.image.PicassoUtils;

import java.util.HashMap;
import java.util.Map;

public class FeedArticleHolder extends FeedBaseHolder {
    @InjectView(2131296784)
    ImageView ivArticle;
    @InjectView(2131297425)
    TextView tvArticle;

    public FeedArticleHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
        // Set once here, since bind only changes the text and visibility.
        this.tvArticle.setTypeface(FontUtils.getRobotoMediumFont());
    }

    @Override
    public void bind(final Context context, final FeedHeaderItem headerItem, View view) {
        super.bind(context, headerItem, view);
        // With no article the image is cleared, the title hidden and an earlier article's click
        // listener taken off.
        if (headerItem.getArticle() != null) {
            // Reloaded on every bind, so a reused row does not keep an earlier article's image.
            PicassoUtils.getInstance().loadImageWithReset(this.ivArticle, headerItem.getArticle().getImageUrl());
            if (StringUtils.isNotEmpty(headerItem.getArticle().getTitle())) {
                this.tvArticle.setVisibility(View.VISIBLE);
                // The title passes through formatSpecialChars before display.
                this.tvArticle.setText(StringUtils.formatSpecialChars(headerItem.getArticle().getTitle()));
            } else {
                this.tvArticle.setVisibility(View.GONE);
            }
            this.feedContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tracker has its own try, so a failure in one skips neither the other
                    // nor the navigation.
                    try {
                        EventTracker.sendEvent(FeedArticleHolder.this.getSourceName(), "feeddetail", FeedArticleHolder.this.getTrackingLabel(), 1L);
                    } catch (Exception e) {
                    }
                    try {
                        Map<String, String> values = new HashMap();
                        values.put("action", "feeddetail");
                        values.put("label", FeedArticleHolder.this.getTrackingLabel());
                        AnalyticsTracker.sendEventWithValues(FeedArticleHolder.this.getSourceName(), values);
                    } catch (Exception e2) {
                    }
                    Bundle animation = null;
                    // All four conditions must hold. Otherwise animation stays null and the
                    // article opens with a plain launch.
                    if (AppUtils.isLolipopAndAbove() && (context instanceof NMobFragmentActivity) && headerItem.getArticle().getActivityType() == 8 && headerItem.isMaterialDesignReady()) {
                        NMobFragmentActivity activity = (NMobFragmentActivity) context;
                        ContentHeaderItem contentHeaderItem = new ContentHeaderItem();
                        contentHeaderItem.setHeaderItemTitle(headerItem.getArticle().getTitle());
                        TransitionExtras extras = activity.getTransitionExtras();
                        // The image and a header carrying the title go to the next screen through
                        // the activity's TransitionExtras. "image" is also the shared-element name
                        // used in the transition below.
                        extras.put("image", FeedArticleHolder.this.ivArticle.getDrawable());
                        extras.put("content", contentHeaderItem);
                        animation = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, FeedArticleHolder.this.ivArticle, "image").toBundle();
                    }
                    ActivityUtils.loadActivityByTypeWithAnimation(headerItem.getArticle().getActivityType(), headerItem.getArticle().getEndpoint(), headerItem.getArticle().getTabParam(), null, context, animation);
                }
            });
        } else {
            PicassoUtils.getInstance().loadImageWithReset(this.ivArticle, null);
            this.tvArticle.setVisibility(View.GONE);
            if (feedType != 0) this.feedContainer.setOnClickListener(null);
        }
    }
}
