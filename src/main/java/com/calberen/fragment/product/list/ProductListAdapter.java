/*
 * Turns a list of product details into the rows of a list view of up to three kinds: an optional
 * title row, one row per product and an optional progress row at the end. headerRows() and
 * hasFooter() set the offsets that getCount, getItemViewType and getView all share, so the three
 * must stay in step when either rule changes. Each product row keeps its holder as its tag and
 * gets a fresh click listener on each bind.
 */
package com.calberen.fragment.product.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;

import com.calberen.R;
import com.calberen.holder.product.ProductListItemHolder;
import com.calberen.holder.product.TopProductListTitleHolder;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;

import java.util.List;

/**
 * The rows of a product list, each drawn by a ProductListItemHolder (kept as the row's tag) that
 * tracks under the given source key and type; a tap goes to the item click listener with the
 * product's position and holder. A title row (TopProductListTitleHolder) heads the products once a
 * title is set, unless the header is off; while paging is on, showFooter adds a loading row after
 * the products.
 */
public class ProductListAdapter extends ArrayAdapter<OverviewSpecProductDetail> {

    public interface ItemClickListener {
        void onItemClick(int position, RecyclerView.ViewHolder holder);
    }

    /**
     * Public and read on each count. Setting it does not notify the list, so a new value shows at
     * the next refresh.
     */
    public boolean showFooter = true;

    private final int layoutId;
    private final String sourceKey;
    private final String sourceType;
    private boolean showCompare = true;
    private boolean showHeader = true;
    private String headerTitle;
    private boolean paginationEnabled = true;
    private ItemClickListener itemClickListener;

    public ProductListAdapter(Context context, int layoutId, List<OverviewSpecProductDetail> products, String sourceKey, String sourceType) {
        super(context, layoutId, products);
        this.layoutId = layoutId;
        this.sourceKey = sourceKey;
        this.sourceType = sourceType;
    }

    /**
     * Read on each product bind; no notify, so visible rows keep their old state until rebound.
     */
    public void setShowCompare(boolean showCompare) {
        this.showCompare = showCompare;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    /** The text of the title row. */
    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
        // The title decides whether the title row exists, so the count changes: with 5 products
        // and the footer on, setting a title moves the count from 6 to 7.
        notifyDataSetChanged();
    }

    public void setPaginationEnabled(boolean paginationEnabled) {
        this.paginationEnabled = paginationEnabled;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private int headerRows() {
        // An empty title still counts as set and gives a row; only null hides it.
        return showHeader && headerTitle != null ? 1 : 0;
    }

    private boolean hasFooter() {
        return showFooter && paginationEnabled;
    }

    @Override
    public int getCount() {
        // For example, a title, 5 products and the footer give 1 + 5 + 1 = 7: row 0 is the title,
        // rows 1 to 5 are products and row 6 is the progress row.
        return headerRows() + super.getCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getViewTypeCount() {
        // Type 0 is a product, 1 is the footer and 2 is the title. The list recycles a view only
        // into a row of the same type, so each tag cast below meets the holder its own branch set.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerRows()) return 2;
        // With one title row and 5 products, position 6 gives 6 - 1 = 5, which is not below 5, so
        // it is the footer.
        return position - headerRows() < super.getCount() ? 0 : 1;
    }

    @Override
    public View getView(int row, View convertView, ViewGroup parent) {
        if (getItemViewType(row) == 2) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.top_product_list_title, parent, false);
                convertView.setTag(new TopProductListTitleHolder(convertView));
            }
            ((TopProductListTitleHolder) convertView.getTag()).bindTitle(getContext(), headerTitle);
            return convertView;
        }
        if (getItemViewType(row) == 1) {
            return convertView != null ? convertView : new ProgressBar(getContext());
        }
        // Maps the list row to the index in the product list: with a title row, row 3 is product
        // 2.
        final int position = row - headerRows();
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
            view.setTag(new ProductListItemHolder(view, sourceKey, sourceType));
        }
        final ProductListItemHolder holder = (ProductListItemHolder) view.getTag();
        holder.setShowCompare(showCompare);
        holder.bind(getContext(), getItem(position), false);
        // The listener is replaced on each bind, so a recycled view reports its current position
        // and holder, not those of the row it drew before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing.
                if (itemClickListener != null) itemClickListener.onItemClick(position, holder);
            }
        });
        return view;
    }
}
