/*
 * Toggles a product's favourite state from a single icon view. A click either removes the product
 * through the favourite service at once or starts an asynchronous add, which completes when a
 * matching FavouriteAddedEvent arrives on the app bus. Each instance registers itself on the bus
 * in its constructor and stays registered until unregister is called, so the caller owns that
 * cleanup. A random requestId ties responses to this instance, and the pending flag blocks clicks
 * while an add is in flight. updateFavouriteIcon draws the icon, wires the click listener and
 * reads the real state back from the service.
 */
package com.calberen.holder.favourites;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.activity.collections.CollectionDetailActivity;
import com.calberen.activity.finder.results.FinderResultsActivity;
import com.calberen.analytics.AnalyticsTracker;
import com.calberen.analytics.EventTracker;
import com.calberen.event.AppBus;
import com.calberen.event.favourite.FavouriteAddedEvent;
import com.calberen.event.favourite.FavouriteDataChangedEvent;
import com.calberen.response.favourites.CustomerActivityResponse;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.service.ServiceLocator;
import com.calberen.service.favourite.FavouriteService;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.ServerVariableUtils;
import com.calberen.utils.app.AppUtils;
import com.squareup.otto.Subscribe;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

//reference to the prod object to be added or removed
//listens to add event from service

public class FavouriteButton implements View.OnClickListener {

    /**
     * Held weakly so the button does not keep a recycled view or a finished activity alive; each
     * get() can return null once the referent has been collected.
     */
    WeakReference<ImageView> viewRef;
    WeakReference<Context> contextRef;

    OverviewSpecProductDetail product;
    /**
     * Mirrors the icon shown: set optimistically on click, then resynced from the service whenever
     * updateFavouriteIcon runs.
     */
    protected boolean favourited = false;

    /**
     * Custom drawable for the not-favourited state; zero or below means updateFavouriteIcon falls
     * back to its default.
     */
    private int iconResId;
    /**
     * Random value in 0..99999 compared against each add response so that only this button reacts
     * to its own request.
     */
    protected int requestId;
    /**
     * True from the click that starts an add until onFavouriteAdded handles the matching response;
     * while it is set, onClick ignores every tap.
     */
    private boolean pending = false;

    public FavouriteButton(Context context, ImageView view, OverviewSpecProductDetail product) {
        this.contextRef = new WeakReference<>(context);
        this.viewRef = new WeakReference<>(view);
        this.product = product;
        // Registration is what lets onFavouriteAdded receive results; unregister must be called
        // when the button is discarded, or the bus keeps delivering events to it.
        AppBus.getInstance().register(this);

        requestId = new Random().nextInt(100000);

    }

    /**
     * Only sends the request. The icon, confirmation toast, data-change notice and analytics all
     * wait for onFavouriteAdded to see a response carrying this requestId.
     */
    private void addToFavourites() {
        if (product != null) {
            FavouriteService favouriteService = ServiceLocator.getInstance().getService(FavouriteService.class);
            Toast.makeText(contextRef.get(), "Adding product to favourites",
                    Toast.LENGTH_SHORT).show();
            // The label joins brand name and display name with one space, so "Acme" and "Phone X"
            // give "Acme Phone X".
            favouriteService.addFavourite(product.productId, product.categoryId
                    , product.brandName + " " + product.displayName, requestId);
        }
    }

    /**
     * Removal is treated as immediate: no response is awaited, so the icon, toast, notice and
     * analytics all follow the service call directly.
     */
    private void removeFromFavourites()
    {
        if(product != null)
        {
            FavouriteService favouriteService = ServiceLocator.getInstance().getService(FavouriteService.class);
            favouriteService.removeFavourite(product.productId, product.categoryId);
            // Reads isFavourite back from the service, so the icon shows the removal only if
            // removeFavourite has updated that state by the time it returns.
            updateFavouriteIcon();
            Toast.makeText(contextRef.get(), "Product removed from favourites",
                    Toast.LENGTH_SHORT).show();

            // Only activities of this type are told that favourite data changed; any other host
            // context gets no notice.
            if(contextRef.get() instanceof NMobFragmentActivity)
            {
                ((NMobFragmentActivity)contextRef.get()).notifyFavouriteDataChanged(new FavouriteDataChangedEvent(4));
            }

            recordFavouriteAction("removeFromFavourite");
        }
    }

    /**
     * Also sets this object as the view's click listener and makes the view visible, so the button
     * ignores taps until this has run once with a product set. Any exception, including a view or
     * context that has been collected, is swallowed and the icon is left as it was.
     */
    public void updateFavouriteIcon() {
        try {
            if (product == null) {
                return;
            }

            FavouriteService favouriteService = ServiceLocator.getInstance().getService(FavouriteService.class);
            viewRef.get().setOnClickListener(this);
            viewRef.get().setVisibility(View.VISIBLE);

            if (!favouriteService.isFavourite(product.productId, product.categoryId)) {
                favourited = false;
                // Uses the default not-favourited drawable when no custom icon id has been set.
                viewRef.get().setImageDrawable(contextRef.get().getResources().getDrawable(iconResId > 0 ? iconResId : 2131230971));
            } else {
                viewRef.get().setImageDrawable(contextRef.get().getResources().getDrawable(2131230970));
                favourited = true;
            }
        } catch (Exception e) {}

    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void unregister() {
        AppBus.getInstance().unregister(this);
    }

    /**
     * Picks the event category from the type of the hosting activity: finder results, collection
     * detail, or the details overview for any other context. Failures are ignored.
     */
    protected void trackEvent(String action){
        try {
            if (contextRef.get() instanceof FinderResultsActivity){
                EventTracker.trackEvent("finder", action,
                        EventTracker.getProductLabel(product), 1L);
            }
            else if (contextRef.get() instanceof CollectionDetailActivity) {
                EventTracker.trackEvent("collectiondetail", action,
                        EventTracker.getProductLabel(product), 1L);
            }
            else {
                EventTracker.trackEvent("details-overview", action,
                        EventTracker.getProductLabel(product), 1L);
            }
        }
        catch(Exception e){}
    }

    /**
     * Sends the product event with the action under "type" when it is non-null, then the category
     * event. Exceptions are swallowed so analytics cannot interrupt the toggle.
     */
    protected void recordFavouriteAction(String action) {
        try {
            if (product != null) {
                Map<String, Object> pp = new HashMap<>();
                if(action != null) {
                    pp.put("type", action);
                }
                AnalyticsTracker.trackProductEvent("Favourite", product, pp);
                trackEvent(action);
            }
        }
        catch(Exception e) {}
    }

    @Override
    public void onClick(View view) {
        // The login gate applies only to adds by a customer with no positive id, and only when
        // server variables carry a favouriteLoginStatus other than "force_nobody". "force_all"
        // always redirects; "force_first_time" redirects only while the service holds no
        // favourites, so a guest who already has one can add more. Any other value, or absent
        // server variables, lets the click through.
        if(!favourited && AppUtils.getCustomerId() <= 0 && ServerVariableUtils.serverVariableResponse != null && ServerVariableUtils.serverVariableResponse.favouriteLoginStatus != null && !ServerVariableUtils.serverVariableResponse.favouriteLoginStatus.equals("force_nobody")) {
            if(ServerVariableUtils.serverVariableResponse.favouriteLoginStatus.equals("force_all")) {
                ActivityUtils.redirectToLogin(contextRef.get(), view);
                return;
            } else if(ServerVariableUtils.serverVariableResponse.favouriteLoginStatus.equals("force_first_time")) {
                FavouriteService favouriteService = ServiceLocator.getInstance().getService(FavouriteService.class);
                if(favouriteService.getFavouriteCount() <= 0) {
                    ActivityUtils.redirectToLogin(contextRef.get(), view);
                    return;
                }
            }
        }

        // Taps during an add in flight are dropped. favourited is set before the request goes out,
        // so a second tap can never turn a pending add into a remove.
        if(!pending) {
            if (favourited) {
                removeFromFavourites();
                // Set after removeFromFavourites, which overrides whatever updateFavouriteIcon
                // read back from the service.
                favourited = false;
            } else {
                pending = true;
                favourited = true;
                addToFavourites();
            }
        }
    }

    /**
     * Receives every add result on the bus but handles only those carrying this requestId. An
     * inserted result for this product refreshes the icon, confirms with a toast, notifies the
     * activity, records analytics and clears pending. A result that was not inserted rolls back
     * favourited and pending and shows a failure toast.
     */
    @Subscribe
    public void onFavouriteAdded(FavouriteAddedEvent favouriteAddedEvent)
    {
        if (viewRef == null) {
            AppBus.getInstance().unregister(this);
            return;
        }

        if (favouriteAddedEvent.getCustomerActivityResponse() != null && favouriteAddedEvent.getCustomerActivityResponse().getRequestId() == requestId) {
            if(favouriteAddedEvent.getCustomerActivityResponse().isActivityInserted()) {
                CustomerActivityResponse customerActivityResponse = favouriteAddedEvent.getCustomerActivityResponse();
                // An inserted response must also match this product's category and product ids; if
                // either differs, nothing changes, including pending.
                if (product.categoryId == customerActivityResponse.getCatId()
                        && product.productId == customerActivityResponse.getProductId()) {
                    updateFavouriteIcon();
                    Toast.makeText(contextRef.get(), "Product added to favourites.",
                            Toast.LENGTH_SHORT).show();

                    if(contextRef.get() instanceof NMobFragmentActivity)
                    {
                        ((NMobFragmentActivity)contextRef.get()).notifyFavouriteDataChanged(new FavouriteDataChangedEvent(4));
                    }

                    recordFavouriteAction("addToFavourite");
                    pending = false;
                }
            } else {
                pending = false;
                favourited = false;
                Toast.makeText(contextRef.get(), "Product not added to "+ " favourites",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
