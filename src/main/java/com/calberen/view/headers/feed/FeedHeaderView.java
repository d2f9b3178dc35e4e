/*
 * Builds a horizontal slider header from a FeedHeader. The constructor stores the header and
 * inflates at once, so getHeaderView returns the built view, or null when no inflater or header
 * was available. The title and see-all label are styled, and the see-all link either opens the
 * feed tab or launches an activity by type. The header items feed a HomeSliderAdapter, which
 * notifySliderChanged later refreshes.
 */
package com.calberen.view.headers.feed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.analytics.AnalyticsTracker;
import com.calberen.analytics.EventTracker;
import com.calberen.activity.home.HomeActivity;
import com.calberen.fragment.home.HomeSliderAdapter;
import com.calberen.response.page.header.FeedHeader;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.view.headers.card.base.CardHeaderBase;

import java.util.HashMap;
import java.util.Map;

import org.lucasr.twowayview.TwoWayView;

public class FeedHeaderView extends CardHeaderBase {

    @InjectView(R.id.sliderTitle)
    TextView sliderTitle;

    @InjectView(R.id.sliderSeeAll)
    TextView sliderSeeAll;

    @InjectView(R.id.sliderList)
    TwoWayView sliderList;

    private View rootView = null;
    private FeedHeader header = null;


    public FeedHeaderView(Context context, ViewGroup parentView, FeedHeader header) {
        super(context);
        this.header = header;
        initView(parentView);
    }

    /**
     * Leaves rootView null and skips binding when there is nothing to build, so every bound field
     * stays null too.
     */
    private void initView(ViewGroup parentView) {
        if (this.getInflater() == null || this.header == null) {
            return;
        }

        rootView = this.getInflater().inflate(2131427532, parentView, false);
        // Binds the annotated fields from the inflated root; every widget call below depends on
        // this running first.
        ButterKnife.inject(this, rootView);
        sliderList.setItemMargin(20);
        sliderTitle.setText(header.getHeaderTitle());
        sliderTitle.setTypeface(FontUtils.getRobotoBoldFont());
        sliderSeeAll.setTypeface(FontUtils.getRobotoMediumFont());

        // With activity type 0 the see-all label is hidden and gets no click handler.
        if(header.getActivityType()!=0) {
            // Uses the header's link text when it is non-empty, otherwise a fixed string resource.
            sliderSeeAll.setText(StringUtils.isNotEmpty(header.getLinkText()) ? header.getLinkText() :  getContext().getResources().getString(2131689999));
            sliderSeeAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Each tracking call sits in its own empty catch, so a failure in either, such
                    // as the Activity cast, stops neither the other call nor the navigation below.
                    try {
                        EventTracker.trackEvent(AppUtils.getGaEventCategory((Activity) getContext()), header.getHeaderTitle(),"viewall" , 1);
                    } catch (Exception e){

                    }

                    try{
                        Map<String,String> eventDetails = new HashMap<String, String>();
                        eventDetails.put("action",header.getHeaderTitle());
                        eventDetails.put("label","viewall");

                        AnalyticsTracker.trackEventAttributes(AppUtils.getGaEventCategory((Activity) getContext()),eventDetails);
                    } catch (Exception e){

                    }

                    // Inside HomeActivity the link switches to its feed tab instead of starting a
                    // new activity.
                    if (getContext() instanceof HomeActivity ) {
                        ((HomeActivity)getContext()).openFeedTab();
                    } else {
                        ActivityUtils.loadActivityByTypeWithAnimation(header.getActivityType(), header.getEndPoint(), header.getTabParam(), header.getExtraParam(), getContext());
                    }

                }
            });
        } else {
            sliderSeeAll.setVisibility(View.GONE);
        }

        // With null or empty items no adapter is set, so notifySliderChanged does nothing.
        if (header.getHeaderItems() != null && header.getHeaderItems().size() > 0) {
            sliderList.setId(AppUtils.generateRandomInteger());
            HomeSliderAdapter sliderAdapter = new HomeSliderAdapter(getContext(),2131296802,  header.getHeaderItems());
            sliderList.setAdapter(sliderAdapter);
        }
    }

    @Override
    public View getHeaderView() {
        return rootView;
    }

    public void notifySliderChanged() {
        // The cast requires the slider's adapter to be an ArrayAdapter.
        if (sliderList != null && sliderList.getAdapter() != null) {
            ((ArrayAdapter) sliderList.getAdapter()).notifyDataSetChanged();
        }
    }
}
