/*
 * Robolectric tests for a product's reviews. Each test opens the product page on its default tab
 * against a stub server, then checks four things: paging through the reviews tab, keeping a second
 * page of the same product separate, the rating bar leading to the review form and into the list,
 * and the report-issue link. Asynchronous loads are awaited with waitFor.
 */
package com.calberen.product;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.calberen.AppTestSupport;
import com.calberen.R;
import com.calberen.activity.WriteReviewActivity;
import com.calberen.activity.product.ProductDetailActivity;
import com.calberen.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The product's user reviews: the paged list, rating and writing a review, reporting an issue. */
@RunWith(RobolectricTestRunner.class)
public class ProductReviewsTest {

    private StubServer server;
    private ActivityController<ProductDetailActivity> controller;
    private ProductDetailActivity page;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // A null tab opens the page on its default tab; the reviews link is then clicked from the
        // overview tab.
        controller = ProductPageTest.open(ProductPageTest.AURIX, null);
        page = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        server.stop();
    }

    /**
     * The reviews tab holds one child besides the reviews, so it is subtracted. For example, 11
     * children means 10 reviews.
     */
    private int reviewsShown() {
        return ((ViewGroup) page.findViewById(R.id.product_reviews_tab)).getChildCount() - 1;
    }

    @Test
    public void allReviewsOpenTheReviewsTabAPageAtATime() throws Exception {
        ProductPageTest.withText(page.findViewById(R.id.product_overview_tab), "All 11 reviews").performClick();
        // The first page shows 10 of the 11 reviews and leaves the load-more control visible.
        // After it is clicked the count is 11 and the control is hidden, because nothing is left
        // to load.
        assertTrue(AppTestSupport.waitFor(() -> reviewsShown() == 10));
        assertEquals(View.VISIBLE, ((View) page.findViewById(R.id.product_reviews_tab).getParent()).getVisibility());
        View more = page.findViewById(R.id.more_reviews);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        assertTrue(AppTestSupport.waitFor(() -> reviewsShown() == 11));
        assertEquals(View.GONE, more.getVisibility());
        ProductPageTest.assertShows(ProductPageTest.shown(page.findViewById(R.id.product_reviews_tab)), "Lasts two days", "Good battery", "Unrated");
    }

    @Test
    public void reviewsLoadedOnANewerPageOfTheProductStayOffTheOlderPage() throws Exception {
        // A second page for the same product is opened while the first is still alive. Reviews
        // loaded on the newer page must add no rows to the older one.
        ActivityController<ProductDetailActivity> newer = ProductPageTest.open(ProductPageTest.AURIX, null);
        try {
            ProductPageTest.withText(newer.get().findViewById(R.id.product_overview_tab), "All 11 reviews").performClick();
            ViewGroup newerReviews = newer.get().findViewById(R.id.product_reviews_tab);
            assertTrue(AppTestSupport.waitFor(() -> newerReviews.getChildCount() - 1 == 10));
            assertEquals(0, reviewsShown());
        } finally {
            // Destroyed in finally so a failed assertion still closes the second page.
            newer.pause().stop().destroy();
        }
    }

    @Test
    public void ratingTheProductWritesAReviewThatTheListThenShows() throws Exception {
        RatingBar stars = page.findViewById(R.id.rb_rate_product);
        stars.setRating(4);
        // setRating alone is not reported as coming from the user. The listener is called with
        // fromUser true, the way a tap would call it.
        stars.getOnRatingBarChangeListener().onRatingChanged(stars, 4, true);
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(WriteReviewActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<WriteReviewActivity> form = Robolectric.buildActivity(WriteReviewActivity.class, intent).setup();
        try {
            WriteReviewActivity writer = form.get();
            // The form must start with the four stars picked on the product page.
            assertEquals(4f, ((RatingBar) writer.findViewById(R.id.write_review_rating)).getRating(), 0);
            ((TextView) writer.findViewById(R.id.write_review_title)).setText("Worth it");
            ((TextView) writer.findViewById(R.id.write_review_content)).setText("Two days of battery.");
            ((TextView) writer.findViewById(R.id.write_review_name)).setText("Asha");
            writer.findViewById(R.id.write_review_submit).performClick();
            // Submitting is asynchronous; the form finishes once the save completes.
            assertTrue(AppTestSupport.waitFor(writer::isFinishing));
            assertEquals("Thanks, your review is saved.", ShadowToast.getTextOfLatestToast());
        } finally {
            form.pause().stop().destroy();
        }
        ProductPageTest.withText(page.findViewById(R.id.product_overview_tab), "All 11 reviews").performClick();
        // The saved review shows up within the first page of ten.
        assertTrue(AppTestSupport.waitFor(() -> reviewsShown() == 10));
        ProductPageTest.assertShows(ProductPageTest.shown(page.findViewById(R.id.product_reviews_tab)), "Worth it", "Two days of battery.");
        // The reviewer's name is followed by " | " in the list.
        assertTrue(ProductPageTest.shown(page.findViewById(R.id.product_reviews_tab)).contains("Asha | "));
    }

    @Test
    public void reportingAnIssueOpensTheReviewFormWithoutStars() {
        page.findViewById(R.id.report_issues_text).performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(WriteReviewActivity.class.getName(), intent.getComponent().getClassName());
        // Report issue passes the product's id and name, and the form opens with zero stars.
        assertEquals(4521, intent.getIntExtra("productId", 0));
        assertEquals("Note 12 Pro", intent.getStringExtra("productName"));
        ActivityController<WriteReviewActivity> form = Robolectric.buildActivity(WriteReviewActivity.class, intent).setup();
        assertEquals(0f, ((RatingBar) form.get().findViewById(R.id.write_review_rating)).getRating(), 0);
        form.pause().stop().destroy();
    }
}
