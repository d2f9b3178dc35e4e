/*
 * Fills a review form from the intent's extras, with the rating from "numStars" (0 when absent)
 * and the email field from the customer's username, and sends it through WriteReviewTask when
 * submit is tapped. The task's answer arrives as a WriteReviewEvent on the app bus, which this
 * screen listens to from onCreate until onDestroy.
 */
package com.calberen.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.review.WriteReviewEvent;
import com.calberen.task.review.WriteReviewTask;
import com.calberen.utils.app.AppUtils;
import com.squareup.otto.Subscribe;

/**
 * Writes a review of the product in the "productId", "catId" and "productName" extras, starting
 * from the "numStars" rating (0 to report an issue); sent, it says the server's answer and closes.
 */
public class WriteReviewActivity extends NMobFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_review);
        setTitle(getIntent().getStringExtra("productName"));
        final RatingBar rating = (RatingBar) findViewById(R.id.write_review_rating);
        rating.setRating(getIntent().getFloatExtra("numStars", 0));
        ((TextView) findViewById(R.id.write_review_email)).setText(AppUtils.getCustomerUsername());
        findViewById(R.id.write_review_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every field is read at tap time, so the latest edits are sent. productId falls
                // back to 0 when the extra is missing, and the customer id is sent as a Long only
                // when it is above 0, otherwise as null.
                new WriteReviewTask(WriteReviewActivity.this, rating.getRating(), text(R.id.write_review_title), text(R.id.write_review_content),
                        text(R.id.write_review_name), text(R.id.write_review_email), text(R.id.write_review_phone),
                        getIntent().getIntExtra("productId", 0), AppUtils.getCustomerId() > 0 ? (long) AppUtils.getCustomerId() : null).execute();
            }
        });
        // Registration lets onReviewWritten receive the task's WriteReviewEvent, and it lasts
        // until onDestroy unregisters the screen.
        AppBus.getInstance().register(this);
    }

    private String text(int id) {
        return ((TextView) findViewById(id)).getText().toString();
    }

    @Override
    protected void onDestroy() {
        AppBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onReviewWritten(WriteReviewEvent event) {
        // Shows whatever message the server returned and then closes the screen, whether or not
        // the review was accepted.
        Toast.makeText(this, event.getResponse().getMessage(), Toast.LENGTH_SHORT).show();
        finish();
    }
}
