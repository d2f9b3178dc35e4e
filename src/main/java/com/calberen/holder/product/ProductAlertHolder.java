/*
 * Drives one product's alert toggle: a latest price above zero selects price drop mode, and any
 * other price selects launch notify mode. The label is shown through the subclass's setLabel, and
 * clicks on the view are handled here. bindView must be called to set the label and install the
 * click handler, and unregister must be called to stop the bus events the constructor subscribed
 * to. Removing an alert updates the label at once, but adding an alert is sent with this holder's
 * requestId and only finishes when onAlertAdded receives the result and clears requestPending.
 */
package com.calberen.holder.product;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.calberen.analytics.AnalyticsTracker;
import com.calberen.analytics.EventTracker;
import com.calberen.event.AppBus;
import com.calberen.event.alert.AlertAddedEvent;
import com.calberen.response.favourites.CustomerActivityResponse;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.service.ServiceLocator;
import com.calberen.service.alert.AlertService;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.ServerVariableUtils;
import com.calberen.utils.app.AppUtils;
import com.squareup.otto.Subscribe;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public abstract class ProductAlertHolder {
    WeakReference<Context> contextRef;
    OverviewSpecProductDetail productDetail;
    WeakReference<View> viewRef;
    AlertService alertService;
    /**
     * True when the product has a latest price, so price alerts are used instead of notify alerts;
     * set in bindView and read by the click handler.
     */
    boolean priceDropMode = false;
    private int requestId;
    /**
     * Set when an add request is sent and cleared in onAlertAdded; while it is set, clicks toggle
     * nothing.
     */
    private boolean requestPending = false;
    /**
     * The alert state as shown to the user; it is set optimistically on click, before the service
     * confirms an add.
     */
    boolean alertActive = false;

    /**
     * When true, the notify label reads "Notify me" instead of "Notify me on launch".
     */
    boolean notifyOnLaunch = false;

    public ProductAlertHolder(Context context, OverviewSpecProductDetail productDetail, View view) {
        contextRef = new WeakReference<Context>(context);
        this.productDetail = productDetail;
        viewRef = new WeakReference<View>(view);

        alertService = ServiceLocator.getInstance().getService(AlertService.class);

        // Registration delivers results for every holder's requests to onAlertAdded, which is why
        // results are filtered by product and requestId.
        AppBus.getInstance().register(this);
        // Id in 0..99999 that marks this holder's own add requests, so only the holder that asked
        // shows the toast and logs.
        requestId = new Random().nextInt(100000);
    }

    protected void logAction(String event, String label) {
        try {
            EventTracker.trackEvent(event, label, EventTracker.getProductLabel(productDetail), 1L);
        } catch (Exception e) {
        }
    }

    /**
     * Subclasses show the label on their own view; each caller updates alertActive first.
     */
    public abstract void setLabel(String label);

    public boolean isAlertActive() {
        return alertActive;
    }

    /**
     * Sets alertActive and the label from the alerts the service already holds for this product,
     * then installs the click handler on the view.
     */
    public void bindView() {
        if (productDetail != null) {
            if (productDetail.latestPrice > 0) {
                priceDropMode = true;
                if (alertService.hasAlert(productDetail.productId, productDetail.categoryId, "pricealert")) {
                    alertActive = true;
                    setLabel("Remove price alert");


                } else {
                    alertActive = false;
                    setLabel("Set price drop alert");

                }

            } else {
                priceDropMode = false;
                if (alertService.hasAlert(productDetail.productId, productDetail.categoryId, "notify")) {
                    alertActive = true;

                    setLabel("Unsubscribe ");
                } else {

                    alertActive = false;
                     // A product with a discontinued price of zero gets the launch wording unless
                     // notifyOnLaunch is set; other products read "Notify me".
                     if(productDetail.discontinuedPrice==0) {
                         setLabel("Notify me" + ((notifyOnLaunch)?"":" on launch"));
                     }else setLabel("Notify me");
                }
            }
        }


        viewRef.get().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The login gate applies only when adding an alert, and only when all of these
                // hold: no customer is signed in (id 0 or less), server variables are loaded, and
                // the current mode's login status is set and is not "force_nobody".
                if (!alertActive && AppUtils.getCustomerId() <= 0 && ServerVariableUtils.serverVariableResponse != null &&
                        ((priceDropMode && ServerVariableUtils.serverVariableResponse.priceDropLoginStatus != null && !ServerVariableUtils.serverVariableResponse.priceDropLoginStatus.equals("force_nobody")) ||
                                (!priceDropMode && ServerVariableUtils.serverVariableResponse.notifyAlertLoginStatus != null && !ServerVariableUtils.serverVariableResponse.notifyAlertLoginStatus.equals("force_nobody")))) {
                    if (priceDropMode) {
                        // "force_all" always sends the user to login, while "force_first_time"
                        // does so only when they have no price alerts yet; for example, a count of
                        // 0 redirects but a count of 3 goes on to add. Any other status falls
                        // through to the toggle.
                        if (ServerVariableUtils.serverVariableResponse.priceDropLoginStatus.equals("force_all")) {
                            ActivityUtils.redirectToLogin(contextRef.get(), view);
                            return;
                        } else if (ServerVariableUtils.serverVariableResponse.priceDropLoginStatus.equals("force_first_time") && alertService.getPriceAlertCount() <= 0) {
                            ActivityUtils.redirectToLogin(contextRef.get(), view);
                            return;
                        }
                    } else {
                        if (ServerVariableUtils.serverVariableResponse.notifyAlertLoginStatus.equals("force_all")) {
                            ActivityUtils.redirectToLogin(contextRef.get(), view);
                            return;
                        } else if (ServerVariableUtils.serverVariableResponse.notifyAlertLoginStatus.equals("force_first_time") && alertService.getNotifyAlertCount() <= 0) {
                            ActivityUtils.redirectToLogin(contextRef.get(), view);
                            return;
                        }
                    }
                }

                // A click while an add is still awaiting its result is ignored, so one holder
                // sends at most one add at a time.
                if (!requestPending) {
                    if (priceDropMode) {
                        if (alertActive) {
                            // Cleared before cancelling so setLabel, which may read it, sees the
                            // off state; removal does not wait for a reply.
                            alertActive = false;

                            cancelPriceAlert();
                        }    // Price Alert Section
                        else {
                            // Marked pending and on before the request is sent; onAlertAdded
                            // either confirms it or, on failure, turns it back off.
                            requestPending = true;
                            alertActive = true;
                            addPriceAlert();
                        }
                    } else {
                        if (alertActive) {
                            alertActive = false;


                            cancelNotifyAlert();
                        } else {
                            requestPending = true;
                            alertActive = true;
                            addNotifyAlert();
                        }
                    }
                }
            }
        });


    }


    /**
     * Sends the product event with an optional "type" entry, then logs eventType through logAction
     * under "details-overview"; nothing is sent without a product and an event name, and tracking
     * errors are swallowed.
     */
    protected void logEvent(String eventName, String eventType) {
        try {
            if (productDetail != null && eventName != null) {
                Map<String, Object> eventTypes = new HashMap<String, Object>();
                if (eventType != null) {
                    eventTypes.put("type", eventType);
                }
                AnalyticsTracker.trackProductEvent(eventName, productDetail, eventTypes);
                logAction("details-overview", eventType);
            }
        } catch (Exception x) {
        }

    }

    /**
     * Removes the stored notify alert and resets the label at once; a product with a discontinued
     * price above zero gets plain "Notify me".
     */
    public void cancelNotifyAlert() {
        if (productDetail != null) {
            int productId = productDetail.productId;
            long categoryId = productDetail.categoryId;
            alertService.removeAlert(productId, categoryId, "notify");
            if(productDetail.discontinuedPrice>0) {
                setLabel("Notify me");
            }else setLabel("Notify me on launch");
            Toast.makeText(contextRef.get(), "Product launch notification disabled.", Toast.LENGTH_SHORT).show();
            logEvent("Notify Me Alert", "removeNotifyMeAlert");
        }
    }

    /**
     * Only starts the add; the label and the success message come later from onAlertAdded. Notify
     * alerts carry a price of 0.
     */
    public void addNotifyAlert() {
        if (productDetail != null) {
            int productId = productDetail.productId;
            long categoryId = productDetail.categoryId;
            Toast.makeText(contextRef.get(), "Adding Notify Alert", Toast.LENGTH_SHORT).show();
            alertService.addAlert(productId, categoryId, 0l, "notify", requestId);
        }
    }

    public void cancelPriceAlert() {
        if (productDetail != null) {
            int productId = productDetail.productId;
            long categoryId = productDetail.categoryId;
            alertService.removeAlert(productId, categoryId, "pricealert");
            setLabel("Set price drop alert");
            Toast.makeText(contextRef.get(), "Price alert notification is disabled.", Toast.LENGTH_SHORT).show();
            logEvent("Price Drop", "removePriceAlert");
        }
    }

    /**
     * Sends the product's latest price with the request, tagged with requestId so the reply can be
     * matched to this holder.
     */
    public void addPriceAlert() {
        if (productDetail != null) {
            int productId = productDetail.productId;
            long categoryId = productDetail.categoryId;
            long price = productDetail.latestPrice;

            Toast.makeText(contextRef.get(), "Adding Price Drop Alert", Toast.LENGTH_SHORT).show();
            alertService.addAlert(productId, categoryId, price, "pricealert", requestId);
        }
    }

    /**
     * Must be called when the holder is discarded, because the constructor registered it and it
     * otherwise keeps receiving events.
     */
    public void unregister() {
        AppBus.getInstance().unregister(this);
    }

    @Subscribe
    public void onAlertAdded(AlertAddedEvent alertAddedEvent) {
        if (viewRef == null) {
            AppBus.getInstance().unregister(this);
            return;
        }

        if (alertAddedEvent.getCustomerActivityResponse() != null) {
            if (alertAddedEvent.getCustomerActivityResponse().isActivityInserted()) {
                CustomerActivityResponse response = alertAddedEvent.getCustomerActivityResponse();
                // Every holder for the same product and category updates its state and label, but
                // only the holder whose requestId matches shows the message and logs.
                if (productDetail != null && productDetail.categoryId == response.getCatId() && productDetail.productId == response.getProductId()) {
                    alertActive = true;
                    // Any alert type other than "pricealert" is treated as a notify alert.
                    if (alertAddedEvent.getCustomerActivityResponse().getAlertType().equals("pricealert")) {
                        setLabel("Remove price alert");

                        if(alertAddedEvent.getCustomerActivityResponse().getRequestId()==requestId) {
                            Toast.makeText(contextRef.get(), "You will be notified once price drops for this product.", Toast.LENGTH_SHORT).show();
                            logEvent("Price Drop", "setPriceAlert");
                        }
                    } else {
                        setLabel("Unsubscribe ");

                        if(alertAddedEvent.getCustomerActivityResponse().getRequestId()==requestId) {
                            Toast.makeText(contextRef.get(), "You'll be notified when product becomes available.", Toast.LENGTH_SHORT).show();
                            logEvent("Notify Me Alert", "setNotifyMeAlert");
                        }
                    }
                    // Cleared only for a matching product; an inserted alert for a different
                    // product leaves this holder's pending add waiting.
                    requestPending = false;
                }
            } else {
                // A failed insert resets the optimistic on state only for this holder's own
                // request, but any failure clears requestPending.
                if(alertAddedEvent.getCustomerActivityResponse().getRequestId()==requestId) {
                    alertActive = false;
                    Toast.makeText(contextRef.get(), "Alert Not Added", Toast.LENGTH_SHORT).show();
                }
                requestPending = false;
            }
        }
    }
}
