/*
 * Renders a flash-sale card. bind loads the product and store images, shows the sale price when it
 * is positive, and wires an alert button whose state SharedPrefUtil keeps per feed id. It then
 * compares the sale's start and end times with the clock to pick the time text and call to action.
 * Before the start the card counts down to it and offers registration; during the sale it counts
 * down to the end and offers buying; after the end it marks the sale over. Click handlers report
 * to two trackers before navigating. headerItem, feedContainer and feedState are inherited.
 */
package com.calberen.holder.feed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.calberen.R;
import com.calberen.analytics.AnalyticsTracker;
import com.calberen.analytics.EventTracker;
import com.calberen.feeds.flashsale.FlashSaleTask;
import com.calberen.response.feeds.FlashSale;
import com.calberen.response.page.header.item.FeedHeaderItem;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.ServerVariableUtils;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.image.PicassoUtils;

import java.util.HashMap;
import java.util.Map;

public class FeedFlashSaleHolder extends FeedBaseHolder {

    @InjectView(R.id.tv_flash_time)
    TextView tvFlashTime;

    @InjectView(R.id.tv_flash_price_tag)
    TextView tvFlashPriceTag;

    @InjectView(R.id.tv_flash_price)
    TextView tvFlashPrice;

    @InjectView(R.id.tv_flash_store_tag)
    TextView ivFlashStoreTag;

    @InjectView(R.id.iv_flash)
    ImageView ivFlash;

    @InjectView(R.id.iv_flash_store)
    ImageView ivFlashStore;

    @InjectView(R.id.ll_time_container)
    LinearLayout llTimeContainer;

    @InjectView(R.id.ll_price_container)
    LinearLayout llPriceContainer;

    @InjectView(R.id.tv_time_text)
    TextView tvTimeText;

    @InjectView(R.id.tv_call_to_action_text)
    TextView tvCallToActionText;

    @InjectView(R.id.ll_call_to_action)
    LinearLayout llCallToAction;

    @InjectView(R.id.ll_alert_me)
    LinearLayout alertMeButton;

    @InjectView(R.id.tv_btn_text)
    TextView alertMeBtnText;

    /**
     * applyFonts dereferences the injected views, so they must already be bound when it runs.
     */
    public FeedFlashSaleHolder(View view){
        super(view);
        applyFonts();
    }

    private void applyFonts() {
        tvTimeText.setTypeface(FontUtils.getRobotoRegularFont());
        tvFlashTime.setTypeface(FontUtils.getRobotoRegularFont());
        tvFlashPriceTag.setTypeface(FontUtils.getRobotoRegularFont());
        tvFlashPrice.setTypeface(FontUtils.getRobotoMediumFont());
        ivFlashStoreTag.setTypeface(FontUtils.getRobotoRegularFont());
        tvCallToActionText.setTypeface(FontUtils.getRobotoMediumFont());
        alertMeBtnText.setTypeface(FontUtils.getRobotoMediumFont());
    }

    /**
     * Reads the stored flag for the current headerItem's feed id. Once an alert is set, the button
     * is disabled, made unclickable and drawn at half opacity; otherwise it is enabled at full
     * opacity. Nothing happens while either the button or headerItem is null.
     */
    private void updateAlertButton() {
        if (alertMeButton != null && headerItem != null) {
            boolean isAlertSet = SharedPrefUtil.getInstance().isFlashAlertSet(headerItem.getFeedId());
            boolean isEnabled = !isAlertSet;

            if (isAlertSet) {
                alertMeButton.setEnabled(isEnabled);
                alertMeButton.setClickable(isEnabled);
                alertMeButton.setAlpha(0.5f);
            } else {
                alertMeButton.setEnabled(isEnabled);
                alertMeButton.setClickable(isEnabled);
                alertMeButton.setAlpha(1.0f);
            }
        }
    }


    @Override
    public void bind(final Context context, final FeedHeaderItem item, View clickView) {
        super.bind(context, item, clickView);
        if (item.getFlashSale() != null) {
            final FlashSale flashSale = item.getFlashSale();
            PicassoUtils.getInstance().loadImage(ivFlash, flashSale.getImageUrl());
            PicassoUtils.getInstance().loadImage(ivFlashStore, flashSale.getStoreImgUrl());

            // The sale price goes into the text by plain concatenation, without the formatting
            // helper the deal card uses. A value of 0 or less hides the whole price container.
            if(flashSale.getSalePrice() > 0){
                llPriceContainer.setVisibility(View.VISIBLE);
                tvFlashPrice.setText(flashSale.getSalePrice() + "");
            }else{
                llPriceContainer.setVisibility(View.GONE);
            }

            // A new listener replaces the previous one on each bind, so a recycled holder acts on
            // the item it currently shows.
            alertMeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Logged-out users must sign in first when the server forces login for flash sales
                    if (AppUtils.getCustomerId() <= 0 && ServerVariableUtils.serverVariableResponse != null
                            && ServerVariableUtils.serverVariableResponse.flashSaleLoginStatus != null && ServerVariableUtils.serverVariableResponse.flashSaleLoginStatus.equals("force_all")) {
                        ActivityUtils.redirectToLogin(context, view);
                    } else {
                        // The alert is recorded locally right after the task is started;
                        // updateAlertButton then reads that stored flag and greys out the button.
                        FlashSaleTask task = new FlashSaleTask(context, item.getFeedId());
                        task.executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR, new Void[0]);
                        Toast.makeText(context, "Alert Set", Toast.LENGTH_SHORT).show();
                        SharedPrefUtil.getInstance().setFlashSaleAlert(item.getFeedId());
                        updateAlertButton();
                        try {
                            // The cast assumes context is an Activity. If it is not, the
                            // ClassCastException is swallowed by the catch below, and because both
                            // calls share one try, neither event is sent.
                            EventTracker.trackEvent(AppUtils.getGaEventCategory((Activity) context),
                                    "feedCTA2button", getTrackingLabel(), 1);
                            AnalyticsTracker.trackEvent(AppUtils.getGaEventCategory((Activity) context),
                                    "feedCTA2button", getTrackingLabel());
                        } catch (Exception e) {

                        }

                    }
                }
            });
            // Called on every bind, not only after a tap, so a recycled button reflects the stored
            // flag rather than an earlier item's look.
            updateAlertButton();
            // Both times must be present and positive for any time display. They are compared with
            // System.currentTimeMillis, so they are taken as epoch milliseconds.
            if (flashSale.getStartTime() != null && flashSale.getStartTime() > 0 && flashSale.getEndTime() != null && flashSale.getEndTime() > 0) {
                llTimeContainer.setVisibility(View.VISIBLE);
                // For example, a start one hour ahead shows "Time Left To Start" with a relative
                // time to the start. The three phase checks are separate ifs, and each one reads
                // the clock anew.
                if(flashSale.getStartTime() > System.currentTimeMillis()){
                    tvTimeText.setVisibility(View.VISIBLE);
                    tvTimeText.setText("Time Left To Start");
                    tvFlashTime.setText(StringUtils.displayLongInRelativeTime(flashSale.getStartTime()));
                    // Without a registration URL the call-to-action container is hidden for this
                    // phase.
                    if(flashSale.getRegistrationUrl() != null){
                        llCallToAction.setVisibility(View.VISIBLE);
                        tvCallToActionText.setText("REGISTER NOW");
                        llCallToAction.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Uses the same feedCTAbutton action as the deal card's button.
                                // Each tracker is guarded separately, so a failing tracker does
                                // not stop the navigation.
                                try {
                                    EventTracker.trackEvent(getSourceName(), "feedCTAbutton", getTrackingLabel(), 1);
                                } catch (Exception e) {
                                }
                                try {
                                    Map<String, String> map = new HashMap<String, String>();
                                    map.put("action", "feedCTAbutton");
                                    map.put("label", getTrackingLabel());
                                    AnalyticsTracker.trackEventWithParams(getSourceName(), map);
                                } catch (Exception e) {
                                }
                                ActivityUtils.loadActivityByTypeWithAnimation(18, flashSale.getRegistrationUrl(), null,
                                        null, null, context);
                            }
                        });
                    }else{
                        llCallToAction.setVisibility(View.GONE);
                    }
                }

                // Only times strictly between start and end count as live. At exactly the start or
                // the end instant none of the three phases matches, and the texts from the
                // previous bind remain.
                if(flashSale.getEndTime() > System.currentTimeMillis() && flashSale.getStartTime() < System.currentTimeMillis()){
                    tvTimeText.setVisibility(View.VISIBLE);
                    tvTimeText.setText("Time Left To END");
                    tvFlashTime.setText(StringUtils.displayLongInRelativeTime(flashSale.getEndTime()));
                    if(flashSale.getPostUrl() != null){
                        llCallToAction.setVisibility(View.VISIBLE);
                        tvCallToActionText.setText("BUY NOW");
                        llCallToAction.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    EventTracker.trackEvent(getSourceName(), "feedCTAbutton", getTrackingLabel(), 1);
                                } catch (Exception e) {
                                }
                                try {
                                    Map<String, String> map = new HashMap<String, String>();
                                    map.put("action", "feedCTAbutton");
                                    map.put("label", getTrackingLabel());
                                    AnalyticsTracker.trackEventWithParams(getSourceName(), map);
                                } catch (Exception e) {
                                }
                                ActivityUtils.loadActivityByTypeWithAnimation(18, flashSale.getPostUrl(), null,
                                        null, null, context);
                            }
                        });
                    }else{
                        llCallToAction.setVisibility(View.GONE);
                    }
                }

                // Set only when both times are valid. It re-reads the flash sale at tap time and
                // does nothing without an endpoint.
                feedContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(item.getFlashSale() != null && item.getFlashSale().getEndPoint() != null) {
                            try {
                                EventTracker.trackEvent(getSourceName(), "feeddetail", getTrackingLabel(), 1);
                            } catch (Exception e) {
                            }
                            try {
                                Map<String, String> map = new HashMap<String, String>();
                                map.put("action", "feeddetail");
                                map.put("label", getTrackingLabel());
                                AnalyticsTracker.trackEventWithParams(getSourceName(), map);
                            } catch (Exception e) {
                            }
                            ActivityUtils.loadActivityByTypeWithAnimation(3,
                                    item.getFlashSale().getEndPoint() , null, null, context);

                        }
                    }
                });

                // Past the end, the time slot shows "Out Of Stock" and the inherited feedState
                // label reads "Sale Over". feedState is made visible only here and hidden only in
                // the untimed branch, so in the other phases it keeps whatever visibility it had.
                if(flashSale.getEndTime() < System.currentTimeMillis()){
                    tvTimeText.setVisibility(View.GONE);
                    tvFlashTime.setText("Out Of Stock");
                    feedState.setVisibility(View.VISIBLE);
                    feedState.setText("Sale Over");
                    if(flashSale.getPostUrl() != null){
                        llCallToAction.setVisibility(View.VISIBLE);
                        tvCallToActionText.setText("VIEW IN STORE");
                        // Reuses the post URL from the live phase, so an ended sale with a post
                        // URL opens the same target as its buy action.
                        View.OnClickListener viewInStoreListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    EventTracker.trackEvent(getSourceName(), "feedCTAbutton", getTrackingLabel(), 1);
                                } catch (Exception e) {
                                }
                                try {
                                    Map<String, String> map = new HashMap<String, String>();
                                    map.put("action", "feedCTAbutton");
                                    map.put("label", getTrackingLabel());
                                    AnalyticsTracker.trackEventWithParams(getSourceName(), map);
                                } catch (Exception e) {
                                }
                                ActivityUtils.loadActivityByTypeWithAnimation(18, flashSale.getPostUrl(), null,
                                        null, null, context);
                            }
                        };
                        llCallToAction.setOnClickListener(viewInStoreListener);
                    }else{
                        llCallToAction.setVisibility(View.GONE);
                    }
                }

            }else{
                // Missing or non-positive times hide the timer and the sale-state label;
                // llCallToAction and the card click listener are not touched here.
                llTimeContainer.setVisibility(View.GONE);
                feedState.setVisibility(View.GONE);
            }

        }
    }

}
