/*
 * Holds eight view fields for a vertical content row, each annotated with its view id. The
 * constructor only passes the view to RecyclerView.ViewHolder, so the fields stay null until
 * ButterKnife.inject is run with this holder, and no binding or font setup happens here.
 */
package com.calberen.holder.content;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.calberen.R;

public class ContentVerticalListViewItemHolder extends RecyclerView.ViewHolder {
    @InjectView(R.id.imageView)
    ImageView imageView;

    @InjectView(R.id.title)
    TextView title;

    @InjectView(R.id.shareContainer)
    LinearLayout bShare;

    @InjectView(R.id.author)
    TextView author;

    @InjectView(R.id.date)
    TextView date;

    @InjectView(R.id.shareText)
    TextView shareText;

    @InjectView(R.id.content_rating)
    TextView contentRating;

    @InjectView(R.id.rating_container)
    LinearLayout ratingContainer;

    public ContentVerticalListViewItemHolder(View itemView) {
        super(itemView);
    }

}
