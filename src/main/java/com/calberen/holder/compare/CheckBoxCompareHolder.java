/*
 * Binds a product's compare membership to a check box: updateState syncs the tick with the compare
 * bucket, and each user change toggles membership through the base class after sending tracking
 * events with the label and event name given at construction.
 */
package com.calberen.holder.compare;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.calberen.analytics.AnalyticsTracker;
import com.calberen.analytics.EventTracker;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.service.ServiceLocator;
import com.calberen.service.compare.CompareBucketService;
import com.calberen.utils.AppCategoryUtils;

public class CheckBoxCompareHolder extends BaseCompareHolder implements CompoundButton.OnCheckedChangeListener {

    CheckBox checkBox;
    /**
     * Gate for the debug log in onCheckedChanged; nothing shown turns it on.
     */
    private boolean debugEnabled=false;
    String trackingLabel;
    String eventName;
    public CheckBoxCompareHolder(Context context, CheckBox checkBox, OverviewSpecProductDetail product, String trackingLabel,String eventName) {
        super(context, product);
        this.checkBox=checkBox;
        this.trackingLabel=trackingLabel;
        this.eventName=eventName;
    }

    @Override
    public void showAddedState() {
        checkBox.setChecked(true);
    }

    @Override
    public void showRemovedState() {
        checkBox.setChecked(false);
    }

    public void updateState(){
        if(product!=null && !AppCategoryUtils.isCompareEnabledForCategory(product.categoryId)){
            checkBox.setVisibility(View.GONE);
        }
        if(product!=null && contextRef!=null && contextRef.get()!=null){
            // The listener is detached while syncing, as setChecked would otherwise call
            // onCheckedChanged and add or remove the product; it is reattached afterwards.
            checkBox.setOnCheckedChangeListener(null);
            CompareBucketService compareBucketService=ServiceLocator.getInstance().get(CompareBucketService.class);
            // Unlike the button and fab holders, this sync attaches the service to the activity
            // first, so the context must be an NMobFragmentActivity.
            compareBucketService.attach((NMobFragmentActivity)contextRef.get());
            if(compareBucketService.contains(product.productId,product.categoryId)){
                showAddedState();
                added=true;
            }else {
                added=false;
                showRemovedState();
            }
            checkBox.setOnCheckedChangeListener(this);
            logProducts();

        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if(debugEnabled)
            Log.d("CompareCheckBoxHolder","CheckedChangedCalled");
        try {
            // Sent on every change, before the action and whichever way it goes; errors are
            // ignored.
            EventTracker.track("addToCompare", trackingLabel, EventTracker.buildLabel(product), 1L);
        } catch (Exception e) {

        }
        if(eventName!=null)
        AnalyticsTracker.track(eventName, product);

        // The choice comes from the added flag, not from the new checked value b.
        if(added){
            removeFromCompare();
            added=false;

        }else {
            addToCompare();

        }

    }
}
