/*
 * Runs in one of two modes, chosen by the "endPoint" extra. Without it, list mode searches stores
 * near a city: the city comes from UserInfoUtils or from a suggestion picked after typing, and
 * search loads results page by page, passing shown along. With it, store mode loads one store with
 * OfflineStoreInfoTask, fills the order form and sends the order with PlaceOrderTask. stores is
 * set only in list mode, so each bus handler checks it to ignore the other mode's events. The
 * product comes from transition extras in both modes.
 */
package com.calberen.activity.offlineStore;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.offline.DealerSubCitySearchSuggestionAvailableEvent;
import com.calberen.event.offline.OfflineStoreInfoAvailableEvent;
import com.calberen.event.offline.OfflineStoreListAvailableEvent;
import com.calberen.event.offline.PlaceOrderAvailableEvent;
import com.calberen.holder.product.CitySuggestionHolder;
import com.calberen.holder.product.OfflineStoreListItemHolder;
import com.calberen.offline.task.DealerSubCitySearchTask;
import com.calberen.offline.task.OfflineStoreInfoTask;
import com.calberen.offline.task.OfflineStoreSearchTask;
import com.calberen.offline.task.PlaceOrderTask;
import com.calberen.response.offline.City;
import com.calberen.response.offline.OfflineStore;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.user.UserInfoUtils;
import com.squareup.otto.Subscribe;

/**
 * The offline dealers (activity type 104) of the product the opening screen handed over. Opened
 * without an end point, it lists the stores nearest a city (the one kept from the last search, or
 * one picked from the suggestions for what is typed), a page at a time; a store's "Buy now" opens
 * it again with the store's end point, where it shows the store and places an order for the product.
 * Both kinds may be on the bus at once, so each takes only its own events.
 */
public class OfflineDealerActivity extends NMobFragmentActivity {

    /** Where a screen hands the dealer screens the product (TransitionExtras). */
    public static final String PRODUCT_KEY = "offlineDealerProduct";
    /**
     * Stores asked for per request. A page of exactly this many shows the more button.
     */
    static final int PAGE_SIZE = 5;
    /**
     * Search kinds: SEARCH_ALL goes with no product id, SEARCH_PRODUCT with the product's id.
     */
    static final int SEARCH_ALL = 0;
    static final int SEARCH_PRODUCT = 1;

    /**
     * Taken from transition extras and may be null. A null product switches the search to
     * SEARCH_ALL and leaves the title unchanged.
     */
    OverviewSpecProductDetail product;
    /**
     * The city searched, set from the kept city or from a tapped suggestion.
     */
    City city;
    /**
     * Count of stores listed for the current city. It is handed to each search and used as each
     * row's index; for example, it is 10 after two full pages. It is reset to 0 when a new city is
     * picked.
     */
    int shown;
    EditText cityBox;
    ViewGroup suggestions;
    ViewGroup stores;
    View more;
    /**
     * Used only in store mode: set by onStoreInfo and read when the order is placed.
     */
    OfflineStore store;

    /** The product page's way to the product's dealers. */
    public static View dealersButton(final NMobFragmentActivity activity, final OverviewSpecProductDetail product) {
        Button button = new Button(activity);
        button.setText(R.string.dealers_near_you);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The product travels through the activity's transition extras, and no end point
                // is passed, so the new screen opens in list mode.
                activity.getTransitionExtras().put(PRODUCT_KEY, product);
                ActivityUtils.loadActivityByType(104, null, null, null, null, activity);
            }
        });
        return button;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        product = (OverviewSpecProductDetail) getTransitionExtras().get(PRODUCT_KEY);
        String endPoint = getIntent().getStringExtra("endPoint");
        // Store mode sets up only the order button and the store lookup, then returns before any
        // list view is found, which leaves stores null.
        if (endPoint != null) {
            setContentView(R.layout.activity_offline_store);
            findViewById(R.id.order_place).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The form fields are read as typed at click time, together with the product
                    // and the store loaded by onStoreInfo.
                    new PlaceOrderTask(product, store, text(R.id.order_name), text(R.id.order_phone), text(R.id.order_email),
                            text(R.id.order_city), text(R.id.order_message)).execute();
                }
            });
            new OfflineStoreInfoTask(this, endPoint).execute();
            return;
        }
        setContentView(R.layout.activity_offline_dealer);
        if (product != null) setTitle(product.getNameToDisplay());
        cityBox = (EditText) findViewById(R.id.dealer_city);
        suggestions = (ViewGroup) findViewById(R.id.dealer_city_suggestions);
        stores = (ViewGroup) findViewById(R.id.dealer_stores);
        more = findViewById(R.id.dealer_more);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        // A kept city starts a search at once. Its name is set before the watcher is added, so
        // this setText asks for no suggestions.
        city = UserInfoUtils.getCity(this);
        if (city != null) {
            cityBox.setText(city.name);
            search();
        }
        cityBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                suggestions.removeAllViews();
                // Suggestions are requested only for non-empty text that differs from the chosen
                // city's name. Picking a suggestion sets city before the text, so that setText
                // gets no new request here, only a cleared list.
                if (s.length() > 0 && (city == null || !s.toString().equals(city.name))) {
                    new DealerSubCitySearchTask(s.toString()).execute();
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so events that arrive while the screen is
        // stopped are missed.
        AppBus.getInstance().register(this);
    }

    @Override
    protected void onStop() {
        AppBus.getInstance().unregister(this);
        super.onStop();
    }

    private String text(int id) {
        // Returns the field's text exactly as typed, without trimming.
        return ((TextView) findViewById(id)).getText().toString();
    }

    /** Loads the next page of the stores nearest the city. */
    void search() {
        // shown tells the task how many stores are already listed, and PAGE_SIZE how many more to
        // fetch. For example, with shown at 5 the next page follows the first five.
        new OfflineStoreSearchTask(product == null ? SEARCH_ALL : SEARCH_PRODUCT, AppUtils.getCustomerId(),
                product == null ? null : Integer.toString(product.productId), city, shown, PAGE_SIZE, this).execute();
    }

    @Subscribe
    public void onCitySuggestions(DealerSubCitySearchSuggestionAvailableEvent event) {
        // Store mode has no list, so it drops suggestions.
        if (stores == null) return;
        suggestions.removeAllViews();
        for (final City suggestion : event.getCities()) {
            View row = getLayoutInflater().inflate(R.layout.city_suggestion_item, suggestions, false);
            new CitySuggestionHolder(row).bind(this, suggestion);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // city must be set before the text changes, so the watcher sees a matching
                    // name and does not search suggestions again.
                    city = suggestion;
                    cityBox.setText(suggestion.name);
                    // A new city starts a fresh list from zero.
                    shown = 0;
                    stores.removeAllViews();
                    search();
                }
            });
            suggestions.addView(row);
        }
    }

    @Subscribe
    public void onStores(OfflineStoreListAvailableEvent event) {
        if (stores == null) return;
        for (OfflineStore found : event.getOfflineStores()) {
            View row = getLayoutInflater().inflate(R.layout.offline_store_list_item, stores, false);
            // shown++ numbers rows across pages, so the third store of the second page gets index
            // 7.
            new OfflineStoreListItemHolder(row, product).bind(this, found, shown++);
            stores.addView(row);
        }
        // The heading uses the event's city name, or the typed text when the event has none. It
        // reads "no dealers" only while nothing has been listed for this city, so an empty later
        // page keeps the "dealers in city" heading.
        String cityName = event.getCityName() == null ? cityBox.getText().toString() : event.getCityName();
        ((TextView) findViewById(R.id.dealer_heading)).setText(getString(shown > 0 ? R.string.dealers_in_city : R.string.no_dealers, cityName));
        // A full page of 5 shows the more button; a page of 3 hides it because the list has ended.
        more.setVisibility(event.getOfflineStores().size() == PAGE_SIZE ? View.VISIBLE : View.GONE);
    }

    @Subscribe
    public void onStoreInfo(OfflineStoreInfoAvailableEvent event) {
        // List mode drops store info.
        if (stores != null) return;
        store = event.getOfflineStoreInfoResponse().offlineStore;
        setTitle(store.name);
        View row = findViewById(R.id.offline_store);
        new OfflineStoreListItemHolder(row, product).bind(this, store, 0);
        // The buy button is hidden because this screen already shows that store.
        row.findViewById(R.id.btn_buy_now).setVisibility(View.GONE);
        // The product line adds the store's rupee price only when it is above zero.
        if (product != null) {
            ((TextView) findViewById(R.id.order_product)).setText(product.getNameToDisplay()
                    + (store.price > 0 ? "  " + StringUtils.displayNumberInRupees(store.price + "") : ""));
        }
        // The order city is prefilled with the kept city, if there is one.
        City kept = UserInfoUtils.getCity(this);
        if (kept != null) ((TextView) findViewById(R.id.order_city)).setText(kept.name);
        findViewById(R.id.order_form).setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void onOrderPlaced(PlaceOrderAvailableEvent event) {
        // List mode drops order results.
        if (stores != null) return;
        TextView result = (TextView) findViewById(R.id.order_result);
        // With no response, the failure text shows and the form stays up for another try.
        // Otherwise the server's message shows and the form is hidden.
        if (event.getPlaceOrderResponse() == null) {
            result.setText(R.string.order_failed);
            return;
        }
        result.setText(event.getPlaceOrderResponse().message);
        findViewById(R.id.order_form).setVisibility(View.GONE);
    }
}
