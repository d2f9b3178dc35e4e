package com.calberen.activity.product;

import com.calberen.event.product.DetailPageDataAvailableEvent;
import com.calberen.event.product.DetailPageOtherSectionsDataAvailableEvent;
import com.calberen.event.qna.FollowQuestionEvent;
import com.calberen.event.review.ReviewListAvailableEvent;
import com.squareup.otto.Subscribe;

/**
 * A ProductDetailActivity variant, told apart by ActivityUtils.getActivityType. Otto finds only
 * the @Subscribe methods a class declares itself, so the page's subscribers are declared again here.
 */
public class DrawerProductDetailActivity extends ProductDetailActivity {

    @Override
    @Subscribe
    public void onDetailPageDataAvailable(DetailPageDataAvailableEvent event) {
        super.onDetailPageDataAvailable(event);
    }

    @Override
    @Subscribe
    public void onOtherSectionsAvailable(DetailPageOtherSectionsDataAvailableEvent event) {
        super.onOtherSectionsAvailable(event);
    }

    @Override
    @Subscribe
    public void onFollowQuestion(FollowQuestionEvent event) {
        super.onFollowQuestion(event);
    }

    @Override
    @Subscribe
    public void onReviewsAvailable(ReviewListAvailableEvent event) {
        super.onReviewsAvailable(event);
    }
}
