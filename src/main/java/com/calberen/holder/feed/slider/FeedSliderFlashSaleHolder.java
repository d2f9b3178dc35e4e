/*
 * Renders the flash-sale variant of a feed slider card. After the base card is bound, it loads the
 * sale and store images. It then turns the inherited call-to-action button into a register, buy or
 * store link, depending on where the current time falls relative to the sale window. The button's
 * label, visibility and click target are set inside bind, and only when the item carries a
 * complete sale window. Each of the three click handlers records the same event to two trackers
 * and then opens an activity of type 18 with the chosen URL.
 */
package com.calberen.holder.feed.slider;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.calberen.R;
import com.calberen.analytics.AnalyticsTracker;
import com.calberen.analytics.EventTracker;
import com.calberen.response.feeds.FlashSale;
import com.calberen.response.page.header.item.FeedHeaderItem;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.image.PicassoUtils;

import java.util.HashMap;
import java.util.Map;

public class FeedSliderFlashSaleHolder extends FeedSliderBaseHolder {


    @InjectView(R.id.tv_flashTime)
    TextView tvFlashTime;
    @InjectView(R.id.tv_flashPrice)
    TextView tvFlashPrice;
    @InjectView(R.id.iv_flash)
    ImageView ivFlash;
    @InjectView(R.id.iv_flashStore)
    ImageView ivFlashStore;
    @InjectView(R.id.ll_time_container)
    LinearLayout llTimeContainer;
    @InjectView(R.id.ll_price_container)
    LinearLayout llPriceContainer;



    public FeedSliderFlashSaleHolder(View itemView) {
        super(itemView);
    }



    /**
     * Base binding runs first, so the inherited feedCtaBtn and tvFeedCtaBtn are in place before
     * this method rewrites them. With no flash sale, nothing beyond the base binding happens.
     */
    @Override
    public void bind(final Context context, FeedHeaderItem item) {
        super.bind(context, item);

        if (item.getFlashSale() != null) {
            final FlashSale flashSale = item.getFlashSale();
            PicassoUtils.getInstance().loadImage(ivFlash, flashSale.getImageUrl());
            PicassoUtils.getInstance().loadImage(ivFlashStore, flashSale.getStoreImgUrl());

            // A button state is chosen only when both times are present and positive; otherwise
            // the button keeps whatever state it had. Times are compared with
            // System.currentTimeMillis, so they are epoch milliseconds. Example: start 1000, end
            // 2000 and now 1500 fall in the middle branch and show Buy Now. When now equals the
            // start or end exactly, no branch matches and the button is left as it was.
            if (flashSale.getStartTime() != null && flashSale.getStartTime() > 0 && flashSale.getEndTime() != null && flashSale.getEndTime() > 0) {

                // Flash sale is yet to open registration
                if (flashSale.getStartTime() > System.currentTimeMillis()) {

                    // registration url present
                    if (flashSale.getRegistrationUrl() != null) {
                        feedCtaBtn.setVisibility(View.VISIBLE);
                        tvFeedCtaBtn.setText("Register Now");

                        feedCtaBtn.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                try {
                                    // Each tracking call is wrapped separately and its exceptions
                                    // are dropped, so a failing tracker never stops the navigation
                                    // below.
                                    EventTracker.trackEvent(getScreenName(), "feedCTAbutton", getTrackingLabel(), 1L);
                                } catch (Exception e) {
                                }
                                try {
                                    Map<String, String> paramMap = new HashMap<>();
                                    paramMap.put("action", "feedCTAbutton");
                                    paramMap.put("label", getTrackingLabel());
                                    AnalyticsTracker.logEvent(getScreenName(), paramMap);
                                } catch (Exception e) {
                                }
                                // flashSale is final and captured, so the click opens the
                                // registration URL of the sale that was bound when this listener
                                // was set.
                                ActivityUtils.loadActivityByTypeWithAnimation(18, flashSale.getRegistrationUrl(), null, null, null, context);
                            }
                        });
                    } else {
                        // Without a registration URL the button is hidden rather than left showing
                        // a label from an earlier bind.
                        feedCtaBtn.setVisibility(View.GONE);
                    }


                } else if (flashSale.getEndTime() > System.currentTimeMillis() && flashSale.getStartTime() < System.currentTimeMillis()) {

                    // post url present
                    if (flashSale.getPostUrl() != null) {
                        // While the sale runs, the button switches to a purchase label and targets
                        // the post URL instead of the registration URL.
                        feedCtaBtn.setVisibility(View.VISIBLE);
                        tvFeedCtaBtn.setText("Buy Now");

                        feedCtaBtn.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                try {
                                    EventTracker.trackEvent(getScreenName(), "feedCTAbutton", getTrackingLabel(), 1L);
                                } catch (Exception e) {
                                }
                                try {
                                    Map<String, String> paramMap = new HashMap<>();
                                    paramMap.put("action", "feedCTAbutton");
                                    paramMap.put("label", getTrackingLabel());
                                    AnalyticsTracker.logEvent(getScreenName(), paramMap);
                                } catch (Exception e) {
                                }
                                ActivityUtils.loadActivityByTypeWithAnimation(18, flashSale.getPostUrl(), null, null, null, context);
                            }
                        });
                    } else {
                        feedCtaBtn.setVisibility(View.GONE);
                    }

                } else if (flashSale.getEndTime() < System.currentTimeMillis()) {

                    // post url present
                    if (flashSale.getPostUrl() != null) {
                        // After the sale has ended, the post URL is reused with a store label. The
                        // listener is built first and then attached, with the same tracking and
                        // navigation as the other two states.
                        feedCtaBtn.setVisibility(View.VISIBLE);
                        tvFeedCtaBtn.setText("View In Store");

                        View.OnClickListener viewInStoreListener = (new View.OnClickListener() {
                            public void onClick(View v) {
                                try {
                                    EventTracker.trackEvent(getScreenName(), "feedCTAbutton", getTrackingLabel(), 1L);
                                } catch (Exception e) {
                                }
                                try {
                                    Map<String, String> paramMap = new HashMap<>();
                                    paramMap.put("action", "feedCTAbutton");
                                    paramMap.put("label", getTrackingLabel());
                                    AnalyticsTracker.logEvent(getScreenName(), paramMap);
                                } catch (Exception e) {
                                }
                                ActivityUtils.loadActivityByTypeWithAnimation(18, flashSale.getPostUrl(), null, null, null, context);
                            }
                        });

                        feedCtaBtn.setOnClickListener(viewInStoreListener);
                    } else {
                        feedCtaBtn.setVisibility(View.GONE);
                    }
                }


            }
        }
    }
}
