/*
 * Shows a product launch alert in the feed by reusing a product-list item holder on the same root
 * view. The constructor creates and configures that inner holder with most of its extras turned
 * off. `bind` lets the inner holder draw the product, hides its notify button, and attaches one
 * click listener to the card and the button text. That listener tracks the tap and opens the
 * product's endpoint, with transition options supplied by the inner holder.
 */
package com.calberen.holder.feed;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.calberen.R;
import com.calberen.analytics.EventTracker;
import com.calberen.analytics.AnalyticsTracker;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.holder.product.defaultList.DefaultProductListItemHolder;
import com.calberen.response.page.header.item.FeedHeaderItem;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.app.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Feeds layout holder(View) for a product launch alert.
 */
public class FeedProductLaunchHolder extends FeedBaseHolder{

    @InjectView(R.id.view_all_btn)
    LinearLayout viewAllBtn;
    @InjectView(R.id.view_all_btn_tv)
    TextView viewAllBtnTv;
    @InjectView(R.id.card_view)
    CardView productItemCv;

    /**
     * Shares the outer holder's view, so it draws into the same layout rather than a separate row.
     */
    DefaultProductListItemHolder productHolder;

    public FeedProductLaunchHolder(View view) {
        super(view);
        viewAllBtnTv.setTypeface(FontUtils.getRobotoMediumFont());
        // Turns off rank, view count, options and their icon, divider, compare and spec score, so
        // only the basic product card shows.
        productHolder = new DefaultProductListItemHolder(view,null,null);
        productHolder.setRank(false,0);
        productHolder.setShowViews(false);
        productHolder.setShowOptions(false);
        productHolder.setShowOptionsIcon(false);
        productHolder.setShowDivider(false);
        productHolder.setShowCompare(false);
        productHolder.setShowSpecScore(false);
    }

    @Override
    public void bind(final Context context, final FeedHeaderItem item, View view) {
        super.bind(context, item, view);

        // Elevation is reset to 0 on each bind, flattening the card inside the feed item.
        productItemCv.setCardElevation(0);


        // There is no else branch, so when the alert is null, listeners set by an earlier bind
        // stay attached.
        if(item.getLauchAlert()!=null) {

            productHolder.bind(context, item.getLauchAlert().getOverviewSpecProductDetail(),false);

            //hide alert button
            productHolder.getNotifyBtn().setVisibility(View.GONE);

            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail and endpoint are checked at click time; if either is null, the
                    // tap does nothing.
                    if (item.getLauchAlert().getOverviewSpecProductDetail()!=null && item.getLauchAlert().getOverviewSpecProductDetail().endPoint != null) {

                        String action =null;
                        if(v==feedContainer){
                            action = "feeddetail";
                        }else{
                            action = "feedCTAbutton";
                        }

                        try {
                            EventTracker.trackEvent(getSourceName(), action, getTrackingLabel(), 1l);
                        } catch (Exception e) {}
                        try {
                            Map<String, String> props = new HashMap<>();
                            props.put("action", action);
                            props.put("label", getTrackingLabel());
                            AnalyticsTracker.logEvent(getSourceName(), props);
                        } catch (Exception e) {
                        }
                        Bundle bundle= null;
                        // The shared-element options come from the inner holder; off Lollipop or
                        // outside an `NMobFragmentActivity`, the bundle stays null.
                        if (AppUtils.isLolipopAndAbove() && context instanceof NMobFragmentActivity) {
                            bundle= productHolder.createTransitionOptions((NMobFragmentActivity)context, item.getLauchAlert().getOverviewSpecProductDetail());
                        }

                        ActivityUtils.loadActivityByTypeWithAnimation(3, item.getLauchAlert().getOverviewSpecProductDetail().endPoint,null,null, context, bundle);
                    }
                }
            };

            // The listener is set on the button's text view, not its `LinearLayout`; any view
            // other than `feedContainer` is tracked as "feedCTAbutton".
            viewAllBtnTv.setOnClickListener(clickListener);
            feedContainer.setOnClickListener(clickListener);
        }
    }
}
