/*
 * Keeps one product's place in the shared compare bucket in step with a widget. Subclasses draw
 * the widget through showAddedState and showRemovedState, and this class does the add and remove
 * work through the CompareBucketService taken from ServiceLocator. addToCompare checks the
 * per-category limit, adds the product, updates the widget and the added flag, refreshes the
 * compare bar and tracks the action; removeFromCompare does the reverse. Both act only while the
 * context is still reachable, and they cast it to NMobFragmentActivity to attach the service.
 */
package com.calberen.holder.compare;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.calberen.analytics.AnalyticsTracker;
import com.calberen.analytics.EventTracker;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.service.ServiceLocator;
import com.calberen.service.compare.CompareBucketService;
import com.calberen.utils.app.AppUtils;

import java.lang.ref.WeakReference;

public abstract class BaseCompareHolder {

    /**
     * Set true after an add goes through; removeFromCompare leaves it unchanged, so the subclasses
     * clear it themselves after calling it.
     */
    public boolean added=false;
    /**
     * Held weakly so the holder does not keep the screen alive; each action checks get() for null
     * and does nothing once it is gone.
     */
    WeakReference<Context> contextRef;
    OverviewSpecProductDetail product;
    /**
     * Nothing shown sets this, so logProducts looks up the service but prints nothing while it
     * stays false.
     */
    boolean logEnabled=false;

    public abstract void showAddedState();

    public abstract void showRemovedState();

    public BaseCompareHolder(Context context,OverviewSpecProductDetail product){
        contextRef=new WeakReference<Context>(context);
        this.product=product;
    }

    private void trackSubscription(String action){
    }

    public void logProducts(){
        CompareBucketService bucketService=ServiceLocator.getInstance().get(CompareBucketService.class);
        if(logEnabled){
            Log.d("Products in Compare",bucketService.getAllProducts().toString());
        }
    }

    public void addToCompare(){
        if (product!=null && contextRef!=null && contextRef.get()!=null) {
            CompareBucketService bucketService = ServiceLocator.getInstance().get(CompareBucketService.class);
            // The cast throws ClassCastException for a context that is not an
            // NMobFragmentActivity, before the bucket changes.
            bucketService.attach((NMobFragmentActivity) contextRef.get());
            // The limit is checked per category; a full category goes to the else branch below.
            if (bucketService.canAdd(product.categoryId)) {
                int productID = product.productId;
                long categoryID = product.categoryId;
                bucketService.add(productID, categoryID, product.brandName + " " + product.displayName, product.thumbImageURL);
                showAddedState();
                Toast.makeText(contextRef.get(), "Product added to compare.", Toast.LENGTH_SHORT).show();
                Log.d("CompareButtonHolder", "Product Added to Compare" + product.productId);
                added=true;
                if(contextRef.get() instanceof NMobFragmentActivity) {
                    ((NMobFragmentActivity) contextRef.get()).refreshCompareBar();

                    // Only the button holder sends these events; the label is the category name, a
                    // colon and the compare label, and the value is the category's count after the
                    // add. Tracking errors are swallowed so logging still runs.
                    if(this instanceof ButtonCompareHolder) {
                        try {
                            EventTracker.track("detail-section-tab:overview","addToCompare",
                                    product.categoryName+":"+AppUtils.getCompareLabel(bucketService.getProducts(product.categoryId)),
                                    bucketService.getProducts(product.categoryId).size());

                            AnalyticsTracker.track("detail-section-tab:overview","addToCompare",
                                    product.categoryName+":"+AppUtils.getCompareLabel(bucketService.getProducts(product.categoryId)),
                                    bucketService.getProducts(product.categoryId).size());
                        } catch (Exception e) {

                        }
                    }
                }
                logProducts();
                trackSubscription("subscribe");

            } else {
                // When the limit dialog shows, the widget is reset to the removed state so it does
                // not look added.
                if(contextRef.get() instanceof NMobFragmentActivity) {
                    ((NMobFragmentActivity)contextRef.get()).showCompareLimitDialog();
                    showRemovedState();
                }
            }
        }


    }

    public void removeFromCompare() {
        if (product != null && contextRef!=null && contextRef.get()!=null) {
            CompareBucketService bucketService = ServiceLocator.getInstance().get(CompareBucketService.class);
            bucketService.attach((NMobFragmentActivity) contextRef.get());
            bucketService.remove(Integer.valueOf(product.productId), Long.valueOf(product.categoryId));
            showRemovedState();
            Toast.makeText(contextRef.get(), "Product removed from compare", Toast.LENGTH_SHORT).show();
            Log.d("CompareButtonHolder","Product Removed From Compare"+product.productId);

            if(contextRef.get() instanceof NMobFragmentActivity) {
                if(this instanceof ButtonCompareHolder) {
                    try {
                        // Label shape is category name, two colons, category id, product id and
                        // display name, e.g. Phones::3:120:X1.
                        EventTracker.track("detail-section-tab:overview","removeFromCompare",product.categoryName+"::"+product.categoryId+":"+product.productId+":"+product.getNameToDisplay(), bucketService.getProducts(product.categoryId).size());
                        AnalyticsTracker.track("detail-section-tab:overview","removeFromCompare",product.categoryName+"::"+product.categoryId+":"+product.productId+":"+product.getNameToDisplay(), bucketService.getProducts(product.categoryId).size());
                    } catch (Exception e) {

                    }

                }
            }
            logProducts();
            trackSubscription("unSubscribe");
        }
    }
}
