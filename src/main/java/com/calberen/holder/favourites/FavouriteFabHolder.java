/*
 * Keeps a floating action button in line with whether the inherited product is a favourite, on top
 * of the FavouriteButton base. updateFavouriteIcon asks the FavouriteService about the product. It
 * then sets the button's image and label and the inherited favourited flag, and makes this holder
 * the click listener. trackEvent and recordFavouriteAction first run the base behaviour, then send
 * a "fab" event under "details-overview" with actionLabel appended. Until setActionLabel is
 * called, that suffix reads ":null".
 */
package com.calberen.holder.favourites;

import android.content.Context;
import android.view.View;

import com.github.clans.fab.FloatingActionButton;
import com.calberen.analytics.AnalyticsTracker;
import com.calberen.analytics.EventTracker;
import com.calberen.event.favourite.FavouriteAddedEvent;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.service.ServiceLocator;
import com.calberen.service.favourite.FavouriteService;
import com.squareup.otto.Subscribe;

import java.lang.ref.WeakReference;

public class FavouriteFabHolder extends FavouriteButton {
    /**
     * Every use calls get() inside the try, so a cleared reference ends the update through the
     * swallowed exception.
     */
    WeakReference<FloatingActionButton> fabRef;
    /**
     * Appended to the label of every tracked fab action.
     */
    String actionLabel;

    public FavouriteFabHolder(Context context, FloatingActionButton view, OverviewSpecProductDetail product) {
        super(context, view, product);
        this.actionLabel = null;
        this.fabRef = new WeakReference(view);
    }

    @Override
    protected void trackEvent(String label) {
        super.trackEvent(label);
        // A failed send is swallowed, so the base tracking above still counts and the caller never
        // sees analytics errors.
        try {
            EventTracker.sendEvent("details-overview", "fab", "action=" + label + ":" + this.actionLabel, 1L);
        } catch (Exception e) {
        }
    }

    @Override
    protected void recordFavouriteAction(String action) {
        super.recordFavouriteAction(action);
        try {
            AnalyticsTracker.sendEvent("details-overview", "fab", "action=" + action + ":" + this.actionLabel);
        } catch (Exception e) {
        }
    }

    @Override
    public void updateFavouriteIcon() {
        if (this.product == null) {
            return;
        }
        try {
            FavouriteService fs = ServiceLocator.getInstance().get(FavouriteService.class);
            // Listener and visibility are set before the lookup, so the button is shown and
            // clickable even if the service call throws.
            this.fabRef.get().setOnClickListener(this);
            this.fabRef.get().setVisibility(View.VISIBLE);
            // The product's ids are boxed to Integer and Long to match the service lookup.
            if (fs.isFavourite(Integer.valueOf(this.product.productId), Long.valueOf(this.product.categoryId))) {
                this.fabRef.get().setImageDrawable(this.contextRef.get().getResources().getDrawable(2131230970));
                this.fabRef.get().setLabelText(this.contextRef.get().getResources().getString(2131689866));
                this.favourited = true;
                // Returning here keeps the not-favourite branch below from overwriting the flag
                // and icon.
                return;
            }
            this.favourited = false;
            this.fabRef.get().setImageDrawable(this.contextRef.get().getResources().getDrawable(2131230972));
            this.fabRef.get().setLabelText(this.contextRef.get().getResources().getString(2131689937));
        } catch (Exception e) {
        }
    }

    public void setActionLabel(String label) {
        this.actionLabel = label;
    }

    @Override
    @Subscribe
    public void onFavouriteAdded(FavouriteAddedEvent event) {
        super.onFavouriteAdded(event);
    }
}
