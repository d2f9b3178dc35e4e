/*
 * Lists a product's store prices in a RecyclerView, showing the first FEW until a toggle row
 * expands them. shownPrices uses the showAll flag to decide how many price rows appear.
 * getItemCount adds the toggle row only when there are more prices than FEW. Clicking the toggle
 * row flips showAll and redraws.
 */
package com.calberen.adapter.compare;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calberen.R;
import com.calberen.holder.compare.ComparePriceItemViewHolder;
import com.calberen.holder.compare.ComparePriceSeeAllHolder;
import com.calberen.response.page.detail.price.ProductStorePriceInfo;

import java.util.List;

/**
 * A product's store prices on the compare page: the first FEW of them, and a row that shows all of
 * them or the first few again.
 */
public class ComparePriceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    static final int FEW = 2;
    static final int PRICE = 0, SEE_ALL = 1;

    private final Context context;
    private final List<ProductStorePriceInfo> prices;
    private final String gaLabel;
    private boolean showAll;

    public ComparePriceAdapter(Context context, List<ProductStorePriceInfo> prices, String gaLabel) {
        this.context = context;
        this.prices = prices;
        this.gaLabel = gaLabel;
    }

    private int shownPrices() {
        // Example: five prices show two collapsed and five expanded; a single price shows one
        // either way.
        return showAll ? prices.size() : Math.min(prices.size(), FEW);
    }

    @Override
    public int getItemCount() {
        // Example: five prices give 3 rows collapsed and 6 expanded; two prices give 2 rows and no
        // toggle row.
        return shownPrices() + (prices.size() > FEW ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The toggle row sits right after the last shown price, at index shownPrices.
        return position < shownPrices() ? PRICE : SEE_ALL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == PRICE) return new ComparePriceItemViewHolder(inflater.inflate(R.layout.compare_price_item, parent, false));
        return new ComparePriceSeeAllHolder(inflater.inflate(R.layout.compare_price_see_all, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ComparePriceItemViewHolder) {
            ComparePriceItemViewHolder price = (ComparePriceItemViewHolder) holder;
            price.setGaLabel(gaLabel);
            price.setGaAction("compare");
            // Price rows have positions below shownPrices, so this index always falls inside
            // prices.
            price.bindStorePrice(context, prices.get(position));
        } else {
            ((ComparePriceSeeAllHolder) holder).setupSeeAll(context, showAll, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Redraws all rows, because both the count and the toggle row's position
                    // change.
                    showAll = !showAll;
                    notifyDataSetChanged();
                }
            });
        }
    }
}
