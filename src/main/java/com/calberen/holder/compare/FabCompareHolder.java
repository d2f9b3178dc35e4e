/*
 * Ties a product's compare membership to a floating action button: the icon and label switch
 * between add and remove, updateState syncs them from the compare bucket, and each click toggles
 * membership and sends tracking events tagged with an optional action label.
 */
package com.calberen.holder.compare;

import android.content.Context;
import android.view.View;

import com.github.clans.fab.FloatingActionButton;
import com.calberen.R;
import com.calberen.analytics.AnalyticsTracker;
import com.calberen.analytics.EventTracker;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.service.ServiceLocator;
import com.calberen.service.compare.CompareBucketService;
import com.calberen.utils.AppCategoryUtils;

public class FabCompareHolder extends BaseCompareHolder implements View.OnClickListener {
    FloatingActionButton fab;
    /**
     * Appended to the tracking labels as is; left unset it prints as null, e.g.
     * action=addToCompare:null.
     */
    String actionLabel;
    public FabCompareHolder(Context context, FloatingActionButton fab, OverviewSpecProductDetail product) {
        super(context, product);
        this.fab=fab;
        this.fab.setOnClickListener(this);
    }

    public void setActionLabel(String actionLabel){
        this.actionLabel=actionLabel;
    }

    @Override
    public void showAddedState() {
        fab.setImageResource(R.drawable.ic_remove_white_24dp);
        fab.setLabelText("Remove From Compare");
    }

    @Override
    public void showRemovedState() {
        fab.setImageResource(R.drawable.ic_add_white_24dp);
        fab.setLabelText("Add to Compare");
    }

    public void updateState(){
        // Hiding does not stop the sync below, so a hidden fab still has its icon, label and flag
        // updated.
        if(product!=null && !AppCategoryUtils.isCompareEnabledForCategory(product.categoryId)){
            fab.setVisibility(View.GONE);
        }

        if(product!=null){
            CompareBucketService bucketService=ServiceLocator.getInstance().get(CompareBucketService.class);
            if (bucketService.contains(Integer.valueOf(product.productId), Long.valueOf(product.categoryId))) {
                showAddedState();
                added = true;
            } else {
                added = false;
                showRemovedState();
            }
            logProducts();
        }
    }


    @Override
    public void onClick(View view) {
        // No null check on product here; the base add and remove methods do nothing for a null
        // product, but the tracking below still runs.
        if(added){
            removeFromCompare();
            added=false;
        }else {
            addToCompare();
        }

        try {
            // The flag is read after the action, so the label names the state the click ended in;
            // EventTracker and AnalyticsTracker get the same label.
            if(added) {
                EventTracker.track("details-overview", "fab", "action=addToCompare:"+actionLabel, 1L);
                AnalyticsTracker.track("details-overview", "fab", "action=addToCompare:"+actionLabel);
            } else {
                EventTracker.track("details-overview", "fab",  "action=removeFromCompare:"+actionLabel, 1L);
                AnalyticsTracker.track("details-overview", "fab",  "action=removeFromCompare:"+actionLabel);
            }
        } catch (Exception e) {

        }
        AnalyticsTracker.track("Details Overview Compare", product);

    }
}
