/*
 * Drives one Add to Compare button: its text shows whether the product is in the compare bucket,
 * and each tap toggles membership through the base class and then sends tracking events.
 */
package com.calberen.holder.compare;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.calberen.analytics.AnalyticsTracker;
import com.calberen.analytics.EventTracker;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.service.ServiceLocator;
import com.calberen.service.compare.CompareBucketService;
import com.calberen.utils.AppCategoryUtils;

import java.lang.ref.WeakReference;

public class ButtonCompareHolder extends BaseCompareHolder implements View.OnClickListener {

    /**
     * Weak so the holder does not keep the button alive; the state methods call get() directly, so
     * they need the button to still be reachable.
     */
    WeakReference<Button> buttonRef;

    public ButtonCompareHolder(Context context, Button compareButton, OverviewSpecProductDetail product){
        super(context,product);
        buttonRef=new WeakReference<Button>(compareButton);
        compareButton.setOnClickListener(this);
    }

    @Override
    public void showAddedState() {
        buttonRef.get().setText("Remove From Compare");
    }

    @Override
    public void showRemovedState() {
        buttonRef.get().setText("Add to Compare");
    }

    public void updateState(){
        // Hiding does not stop the sync below, so a hidden button still has its text and flag
        // updated.
        if(product!=null && !AppCategoryUtils.isCompareEnabledForCategory(product.categoryId)){
            buttonRef.get().setVisibility(View.GONE);
        }

        if(product!=null){
            CompareBucketService bucketService=ServiceLocator.getInstance().get(CompareBucketService.class);
            if (bucketService.contains(Integer.valueOf(product.productId), Long.valueOf(product.categoryId))) {
                showAddedState();
                added=true;
            } else {
                added=false;
                showRemovedState();
            }
            logProducts();
        }
    }



    @Override
    public void onClick(View view) {
        if(product==null) return;
        // removeFromCompare does not clear the flag, so it is cleared here; addToCompare sets it
        // only when the add goes through.
        if(added){
            removeFromCompare();
            added=false;
        }else {
            addToCompare();
        }

        try {
            // The flag is read after the action, so the event names the state the tap ended in.
            if(added)
                EventTracker.track("details-overview", "addToCompare", EventTracker.buildLabel(product), 1L);
            else
                EventTracker.track("details-overview", "removeFromCompare",  EventTracker.buildLabel(product), 1L);
        } catch (Exception e) {

        }
        AnalyticsTracker.track("Details Overview Compare", product);

    }
}
