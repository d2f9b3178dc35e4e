/*
 * Shows two sections in one RecyclerView: the user's alert products under a title the subclass
 * gives, then suggested products under a fixed title, with optional extra rows after them.
 * Subclasses start both loads, and their bus subscribers hand the answers to showMine and
 * showSuggested, each of which rebuilds the flat rows list through render. Rows are told apart by
 * class: a String is a section title, an OverviewSpecProductDetail is a product, and anything else
 * is an extra row the subclass builds.
 */
package com.calberen.activity.alert;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.holder.product.defaultList.DefaultProductListItemHolder;
import com.calberen.response.list.MultipleProductResponseWrapper;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the favourites and alert screens: the user's products and the suggested ones in one
 * list, whose rows add and remove the screen's kind of alert (DefaultProductListItemHolder goes
 * by the screen). The screens load their lists and declare their subscribers, which Otto does not
 * inherit.
 */
public abstract class AlertListActivity extends NMobFragmentActivity {

    static final int TITLE = 0, PRODUCT = 1, OTHER = 2;

    protected RecyclerView list;
    /**
     * Flat list the adapter reads, rebuilt by render on every answer.
     */
    protected final List<Object> rows = new ArrayList<Object>();
    List<OverviewSpecProductDetail> mine = new ArrayList<OverviewSpecProductDetail>();
    List<OverviewSpecProductDetail> suggested = new ArrayList<OverviewSpecProductDetail>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemViewType(int position) {
                Object row = rows.get(position);
                // A String becomes a title row, a product detail becomes a product row, and any
                // other object gets the subclass's own row type.
                return row instanceof String ? TITLE : row instanceof OverviewSpecProductDetail ? PRODUCT : OTHER;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                if (viewType == TITLE) {
                    TextView title = new TextView(AlertListActivity.this);
                    title.setTextSize(18);
                    title.setPadding(32, 32, 32, 8);
                    // ViewHolder is abstract, so an empty anonymous subclass wraps the plain title
                    // view.
                    return new RecyclerView.ViewHolder(title) { };
                }
                if (viewType == PRODUCT) {
                    return new DefaultProductListItemHolder(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.default_product_list_item, parent, false), null, null);
                }
                // Reached only for rows that are neither titles nor products, and such rows exist
                // only if a subclass adds them in addOtherRows.
                return createOtherRow(parent);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                Object row = rows.get(position);
                if (row instanceof String) ((TextView) holder.itemView).setText((String) row);
                else if (row instanceof OverviewSpecProductDetail) {
                    ((DefaultProductListItemHolder) holder).bind(AlertListActivity.this, (OverviewSpecProductDetail) row, false);
                } else bindOtherRow(holder, row);
            }

            @Override
            public int getItemCount() {
                return rows.size();
            }
        });
        setContentView(list);
        // Registers before the loads start so the events they post can reach the subclass's
        // subscribers.
        AppBus.getInstance().register(this);
        loadSuggested();
        loadMine();
    }

    @Override
    protected void onDestroy() {
        AppBus.getInstance().unregister(this);
        super.onDestroy();
    }

    /** Loads the products of the user's list, or shows none when the list is empty. */
    protected abstract void loadMine();

    protected abstract void loadSuggested();

    /** The title over the user's products. */
    protected abstract int mineTitle();

    /** Rows after the products: none here. */
    protected void addOtherRows(List<Object> rows) {
    }

    /**
     * A subclass that adds rows in addOtherRows must override this, because the default throws.
     */
    protected RecyclerView.ViewHolder createOtherRow(ViewGroup parent) {
        throw new IllegalStateException("no other rows");
    }

    protected void bindOtherRow(RecyclerView.ViewHolder holder, Object row) {
    }

    /** Whether the product is still on the user's list: an answer may come after a later change. */
    protected abstract boolean isMine(OverviewSpecProductDetail product);

    protected void showMine(MultipleProductResponseWrapper response) {
        // Starts from an empty list each time. A null or product-less response therefore clears
        // the user's section, and products that isMine no longer accepts are dropped.
        mine = new ArrayList<OverviewSpecProductDetail>();
        if (response != null && response.getProducts() != null) {
            for (OverviewSpecProductDetail product : response.getProducts()) {
                if (isMine(product)) mine.add(product);
            }
        }
        render();
    }

    protected void showSuggested(MultipleProductResponseWrapper response) {
        // Unlike showMine, a null response or a null product list keeps the suggestions already
        // shown.
        if (response != null && response.getProducts() != null) suggested = response.getProducts();
        render();
    }

    protected void render() {
        // A section gets its title only when it has products. With 2 of the user's products and 3
        // suggested ones, rows become title, 2 products, title, 3 products, 7 in all; with none of
        // the user's, only the suggested title and its 3 products remain.
        rows.clear();
        if (!mine.isEmpty()) {
            rows.add(getString(mineTitle()));
            rows.addAll(mine);
        }
        if (!suggested.isEmpty()) {
            rows.add(getString(R.string.suggested));
            rows.addAll(suggested);
        }
        addOtherRows(rows);
        list.getAdapter().notifyDataSetChanged();
    }
}
