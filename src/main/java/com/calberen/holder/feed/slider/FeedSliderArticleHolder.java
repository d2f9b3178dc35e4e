/*
 * Binds a slider header item that shows an article. The base holder does the shared binding first,
 * then this class loads the article image and shows the title only when there is one.
 */
package com.calberen.holder.feed.slider;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.response.page.header.item.FeedHeaderItem;
import com.calberen.utils.StringUtils;
import com.calberen.utils.image.PicassoUtils;

public class FeedSliderArticleHolder extends FeedSliderBaseHolder {

    @InjectView(R.id.iv_article)
    ImageView ivArticle;

    @InjectView(R.id.tv_article)
    TextView tvArticle;

    public FeedSliderArticleHolder(View view) {
        super(view);
        // This injection runs this class's injector, which also injects the base-class fields
        // again before setting ivArticle and tvArticle.
        ButterKnife.inject(this, view);
    }

    @Override
    public void bind(Context context, final FeedHeaderItem item) {
        // The base binding runs before the article-specific views are set.
        super.bind(context, item);

        // With no article, no image is loaded and the view is cleared of whatever it showed before.
        if (item.getArticle() != null) {
            PicassoUtils.getInstance().loadImageWithReset(ivArticle, item.getArticle().getImageUrl());
        } else {
            PicassoUtils.getInstance().loadImageWithReset(ivArticle, null);
        }

        // The title is shown only for an article with a non-empty title; otherwise it is hidden so
        // a reused view keeps no old title. Shown text passes through formatSpecialChars.
        if (item.getArticle() != null && StringUtils.isNotEmpty(item.getArticle().getTitle())) {
            tvArticle.setVisibility(View.VISIBLE);
            tvArticle.setText(StringUtils.formatSpecialChars(item.getArticle().getTitle()));
        } else {
            tvArticle.setVisibility(View.GONE);
        }

    }

}
