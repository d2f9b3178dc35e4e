package com.calberen.holder;

import android.content.Context;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.calberen.R;
import com.calberen.response.page.detail.review.UserReviewDTO;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;

/**
 * A user's review in show_single_user_review_lay: title, stars, author and date, text.
 */
public class ReviewItemViewHolder {

    private final TextView title;
    private final RatingBar rating;
    private final TextView user;
    private final TextView text;

    public ReviewItemViewHolder(View view, Context context) {
        title = (TextView) view.findViewById(R.id.review_title);
        rating = (RatingBar) view.findViewById(R.id.review_rating);
        user = (TextView) view.findViewById(R.id.review_user);
        text = (TextView) view.findViewById(R.id.review_text);
        title.setTypeface(FontUtils.getRobotoMediumFont());
    }

    public void bind(UserReviewDTO review) {
        title.setText(StringUtils.formatSpecialChars(review.getTitle()));
        rating.setRating(review.getRating());
        user.setText(review.getDate() == null ? review.getUserName() : review.getUserName() + " | " + review.getDate());
        text.setText(StringUtils.formatSpecialChars(review.getContent()));
    }
}
