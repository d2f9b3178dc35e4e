/*
 * Shows recent comparisons as cards in a RecyclerView, using each comparison's product count,
 * capped at four, as its view type. onCreateViewHolder hides the third and fourth product slots
 * when the count does not reach them. Each card type is therefore laid out once and then bound by
 * RecentComparisonItemHolder.
 */
package com.calberen.adapter.compare;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calberen.R;
import com.calberen.holder.compare.RecentComparisonItemHolder;
import com.calberen.response.compare.saved.RecentComparisionItem;

import java.util.List;

/**
 * The recent comparisons of the slider, a card each; a card shows as many product slots as its
 * comparison has products.
 */
public class RecentComparisonAdapter extends RecyclerView.Adapter<RecentComparisonItemHolder> {

    /**
     * Ids of the third and fourth product slots, image before text.
     */
    private static final int[][] SLOTS = {{R.id.img_product3, R.id.tv_product3}, {R.id.img_product4, R.id.tv_product4}};

    private final Context context;
    private final List<RecentComparisionItem> items;

    public RecentComparisonAdapter(Context context, List<RecentComparisionItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        List<?> products = items.get(position).getBasicProductDetails();
        // A null product list gives type 0.
        return products == null ? 0 : Math.min(products.size(), 4);
    }

    @Override
    public RecentComparisonItemHolder onCreateViewHolder(ViewGroup parent, int productCount) {
        View view = LayoutInflater.from(context).inflate(R.layout.recent_comparison_item, parent, false);
        for (int slot = 0; slot < SLOTS.length; slot++) {
            // Slot index plus three is the product number the slot shows. Example: three products
            // keep product3 visible (0+3 <= 3) and hide product4 (1+3 > 3).
            for (int id : SLOTS[slot]) view.findViewById(id).setVisibility(slot + 3 <= productCount ? View.VISIBLE : View.GONE);
        }
        return new RecentComparisonItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecentComparisonItemHolder holder, int position) {
        holder.bind(context, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
