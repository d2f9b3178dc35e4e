/*
 * Opens a comparison by running ComparePageTask for the "endPoint" extra. While that loads, it
 * draws columns from the products handed over in the transition extras. When a
 * ComparePageResponseAvailableEvent arrives for the current endpoint, the response is stored and
 * bind rebuilds the columns, floating header items, rows and featured comparisons from it. Remove
 * and change actions come back through the ProductActionListener methods, and both end in show.
 * show builds a new endpoint from the products left, stores it and requests that page, so the next
 * matching event redraws everything. A change goes through ProductPickerActivity, and its result
 * comes back as a ProductPickerResultAvailableEvent tagged with PICKER_REQUEST.
 */
package com.calberen.activity.compare;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.adapter.compare.ComparePriceAdapter;
import com.calberen.compare.task.ComparePageTask;
import com.calberen.compare.task.SavedComparisonsChangedTask;
import com.calberen.event.AppBus;
import com.calberen.event.ProductPickerResultAvailableEvent;
import com.calberen.event.compare.ComparePageResponseAvailableEvent;
import com.calberen.holder.compare.CompareFeaturedSpecOptionsHolder;
import com.calberen.holder.compare.CompareFloatingItemHolder;
import com.calberen.holder.compare.CompareOverviewHolder;
import com.calberen.holder.compare.CompareSpecGroupHolder;
import com.calberen.holder.compare.ComparisonListBuilder;
import com.calberen.response.page.detail.ComparePageResponse;
import com.calberen.response.page.detail.comp.BasicProductDetail;
import com.calberen.response.page.detail.comp.MinimalBasicProductDetail;
import com.calberen.response.page.detail.spec.SpecGroup;
import com.calberen.response.page.detail.spec.SpecGroupOption;
import com.calberen.utils.app.EndPointUtils;
import com.calberen.view.compare.CompareExpertReviewView;
import com.calberen.view.compare.CompareUserReviewView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The compare page (activity type 20) of the comparison at the "endPoint" extra: a column a product
 * (open, remove, change), its rows (key specs, specs, expert and user reviews, store prices) and
 * the featured comparisons of the category; the floating header shows the products once their
 * columns scrolled away. Removing or changing a product shows the comparison of the products then
 * left. The shared images of the opening screen show until the page arrives.
 */
public class CompareProductActivity extends NMobFragmentActivity implements CompareOverviewHolder.ProductActionListener {

    /**
     * Sent to the picker and checked on its result event, so that picks made for other screens are
     * not taken as this page's.
     */
    static final int PICKER_REQUEST = 20;
    /**
     * Extra names for the products that stay while one is changed; the others fill them in order,
     * skipping the changed one.
     */
    static final String[] PICKER_SLOTS = {"productIdOne", "productIdTwo", "productIdThree"};

    String endPoint;
    ComparePageResponse response;
    /**
     * The product being replaced while the picker is open; null when no change is pending, which
     * makes onProductPicked ignore results.
     */
    BasicProductDetail changing;
    ScrollView scroll;
    LinearLayout overview;
    LinearLayout rows;
    LinearLayout floatingHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compare_product);
        setTitle(R.string.compare);
        endPoint = getIntent().getStringExtra("endPoint");
        scroll = (ScrollView) findViewById(R.id.compare_scroll);
        overview = (LinearLayout) findViewById(R.id.compare_overview);
        rows = (LinearLayout) findViewById(R.id.compare_rows);
        floatingHeader = (LinearLayout) findViewById(R.id.compare_floating_header);
        scroll.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // The header appears once the scroll offset passes the bottom of the overview
                // columns; for example, with the overview ending at 600 and scrollY at 650, the
                // header shows.
                floatingHeader.setVisibility(scroll.getScrollY() > overview.getBottom() ? View.VISIBLE : View.GONE);
            }
        });
        // Handed-over products are drawn before the request starts, so the page has columns before
        // the network reply.
        bindSharedProducts();
        AppBus.getInstance().register(this);
        new ComparePageTask(this, endPoint).execute();
    }

    @Override
    protected void onDestroy() {
        AppBus.getInstance().unregister(this);
        super.onDestroy();
    }

    /** The products that the opening screen handed over with their images, as columns. */
    private void bindSharedProducts() {
        Object count = getTransitionExtras().get("count");
        // A missing or non-Integer count draws no columns.
        for (int i = 0; count instanceof Integer && i < (Integer) count; i++) {
            Object product = getTransitionExtras().get("product" + (i + 1));
            // Drawing stops at the first missing product, so only the leading run of handed-over
            // products shows.
            if (!(product instanceof MinimalBasicProductDetail)) break;
            View column = getLayoutInflater().inflate(R.layout.compare_overview_column, overview, false);
            new CompareOverviewHolder(column).bindMinimalProduct(this, (MinimalBasicProductDetail) product, i);
            overview.addView(column);
        }
        // Clearing the count means a later call here finds no Integer count and draws nothing.
        getTransitionExtras().put("count", null);
    }

    @Subscribe
    public void onComparePageAvailable(ComparePageResponseAvailableEvent event) {
        // Replies for another endpoint, such as the one shown before a remove or change, or
        // replies without products, are dropped.
        if (!endPoint.equals(event.getCompareId()) || event.getResponse() == null || event.getResponse().getProducts() == null) return;
        response = event.getResponse();
        bind();
        new SavedComparisonsChangedTask(true).execute();
    }

    private void bind() {
        // All three containers are emptied, so a redraw does not stack on earlier columns or on
        // the handed-over ones.
        overview.removeAllViews();
        floatingHeader.removeAllViews();
        rows.removeAllViews();
        List<BasicProductDetail> products = response.getProducts();
        for (int i = 0; i < products.size(); i++) {
            View column = getLayoutInflater().inflate(R.layout.compare_overview_column, overview, false);
            CompareOverviewHolder holder = new CompareOverviewHolder(column);
            holder.setPosition(i);
            holder.setListener(this);
            holder.bindProduct(this, products.get(i));
            overview.addView(column);

            View item = getLayoutInflater().inflate(R.layout.compare_floating_item, floatingHeader, false);
            CompareFloatingItemHolder floating = new CompareFloatingItemHolder(item);
            floating.setPosition(i);
            floating.setListener(this);
            floating.bind(this, products.get(i));
            floatingHeader.addView(item);
        }
        if (response.getFeaturedSpecGroups() != null) {
            for (SpecGroup group : response.getFeaturedSpecGroups()) {
                addRowTitle(group.getDisplayName());
                // A LinearLayout is horizontal by default, so each featured group's options sit
                // side by side, one cell per option.
                LinearLayout row = new LinearLayout(this);
                for (SpecGroupOption option : group.getSpecGroupOptions()) {
                    View cell = getLayoutInflater().inflate(R.layout.compare_featured_spec_option, row, false);
                    CompareFeaturedSpecOptionsHolder holder = new CompareFeaturedSpecOptionsHolder(cell);
                    holder.setHideProgress(true);
                    // A null option is given a score of 0.
                    holder.bind(this, option, option == null ? 0 : option.getScore());
                    row.addView(cell);
                }
                rows.addView(row);
            }
        }
        if (response.getSpecGroups() != null) {
            addRowTitle(getString(R.string.compare_specs));
            for (SpecGroup group : response.getSpecGroups()) {
                View row = getLayoutInflater().inflate(R.layout.compare_spec_group_row, rows, false);
                new CompareSpecGroupHolder(row).bindSpecGroups(this, group.getSpecGroupOptions());
                rows.addView(row);
            }
        }
        View expertReviews = new CompareExpertReviewView(this, rows, response.getExpertReviews(), false, products).getRootView();
        if (expertReviews != null) rows.addView(expertReviews);
        View userReviews = new CompareUserReviewView(this, rows, response.getUserReviews()).getRootView();
        if (userReviews != null) rows.addView(userReviews);
        if (response.getStorePrices() != null) {
            addRowTitle(getString(R.string.compare_prices));
            // Price lists pair with products by index and stop at the shorter list; for example, 3
            // products and 2 price lists give 2 sections.
            for (int i = 0; i < products.size() && i < response.getStorePrices().size(); i++) {
                TextView name = new TextView(this);
                name.setPadding(16, 8, 16, 0);
                name.setText(products.get(i).getNameToDisplay());
                rows.addView(name);
                RecyclerView prices = new RecyclerView(this);
                prices.setLayoutManager(new LinearLayoutManager(this));
                // With nested scrolling off, each price list scrolls along with the outer
                // ScrollView.
                prices.setNestedScrollingEnabled(false);
                prices.setAdapter(new ComparePriceAdapter(this, response.getStorePrices().get(i), endPoint));
                rows.addView(prices, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        // The featured comparisons use the first product's category.
        new ComparisonListBuilder(this, (LinearLayout) findViewById(R.id.compare_featured_comparisons), response.getFeaturedComparisons(),
                products.get(0).categoryId, "comparePage").populate();
    }

    private void addRowTitle(String title) {
        TextView view = (TextView) getLayoutInflater().inflate(R.layout.compare_row_title, rows, false);
        view.setText(title);
        rows.addView(view);
    }

    @Override
    public void onRemove(BasicProductDetail product) {
        // A copy is edited, so the stored response stays unchanged until the new page arrives.
        List<BasicProductDetail> left = new ArrayList<BasicProductDetail>(response.getProducts());
        left.remove(product);
        show(left);
    }

    /** Picks the product that takes this one's place, from the others of its category. */
    @Override
    public void onChange(BasicProductDetail product) {
        // Remembered so that the picker's result can be put in this product's place.
        changing = product;
        Intent intent = new Intent(this, ProductPickerActivity.class);
        intent.putExtra("viewId", R.id.tvChangeProductBtn);
        intent.putExtra("catId", product.categoryId);
        intent.putExtra("requestCode", PICKER_REQUEST);
        int slot = 0;
        for (BasicProductDetail other : response.getProducts()) {
            // The other products take the slot names in order; for example, changing the second of
            // three sends productIdOne as the first and productIdTwo as the third.
            if (other != product) intent.putExtra(PICKER_SLOTS[slot++], other.productId);
        }
        startActivity(intent);
    }

    @Subscribe
    public void onProductPicked(ProductPickerResultAvailableEvent event) {
        if (event.getRequestCode() != PICKER_REQUEST || changing == null) return;
        BasicProductDetail old = changing;
        // The pending change is cleared before the null check, so a picker closed without a pick
        // also ends it.
        changing = null;
        if (event.basicProductDetail == null) return;
        List<BasicProductDetail> products = new ArrayList<BasicProductDetail>(response.getProducts());
        // The new product takes the old one's index, so the column order stays the same.
        products.set(products.indexOf(old), event.basicProductDetail);
        show(products);
    }

    /** Shows the comparison of these products instead; it takes two of them. */
    private void show(List<BasicProductDetail> products) {
        if (products.size() < 2) {
            Toast.makeText(this, "Enter atleast two products!", Toast.LENGTH_SHORT).show();
            return;
        }
        // The first two ids are always used, the third and fourth only when present, and the
        // category comes from the first product.
        endPoint = EndPointUtils.makeCompareEndPoints(products.get(0).productId, products.get(1).productId,
                products.size() > 2 ? products.get(2).productId : null, products.size() > 3 ? products.get(3).productId : null,
                products.get(0).categoryId);
        // The intent is updated as well, so its extra names the comparison now requested.
        getIntent().putExtra("endPoint", endPoint);
        new ComparePageTask(this, endPoint).execute();
    }
}
