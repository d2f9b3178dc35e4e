package com.calberen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A non-scrolling list for use inside scrolling pages: it adds one row per adapter item, shows the
 * first numDefaultRows of them, and a button below opens or closes the rest. Set the style,
 * listeners and header before setAdapter, which builds the rows.
 */
public class CustomExpandableGridList extends LinearLayout {

    /** LIST: one row per line, full width; GRID: numColumns rows a line, side by side. */
    public enum ListStyle { LIST, GRID }

    /**
     * OPEN_CLOSE_ICON: an arrow that points down while closed and up while open; VIEW_ALL_BUTTON:
     * "View all", which only calls the view-more listener.
     */
    public enum MoreButtonStyle { OPEN_CLOSE_ICON, VIEW_ALL_BUTTON }

    public interface OnItemClickListener {
        void onItemClick(int position, Object item);
    }

    public interface ViewMoreClickListener {
        void onViewMoreClick(boolean isExpanded);
    }

    private ListAdapter adapter;
    private List<?> items;
    private View headerView;
    private int numDefaultRows = -1;
    private int numColumns = 1;
    private int itemPadding = 0;
    private ListStyle style = ListStyle.LIST;
    private int itemBackgroundResId;
    private MoreButtonStyle moreBtnStyle = MoreButtonStyle.OPEN_CLOSE_ICON;
    private OnItemClickListener itemClickListener;
    private ViewMoreClickListener viewMoreClickListener;
    private boolean expanded = false;
    private final List<View> itemViews = new ArrayList<>();
    private final TextView moreBtn;

    public CustomExpandableGridList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        moreBtn = new TextView(context);
        moreBtn.setGravity(Gravity.CENTER);
        moreBtn.setTextSize(18);
        moreBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = moreBtnStyle == MoreButtonStyle.OPEN_CLOSE_ICON && !expanded;
                showRows();
                if (viewMoreClickListener != null) {
                    viewMoreClickListener.onViewMoreClick(expanded);
                }
            }
        });
    }

    /** Rows shown while closed; zero or less shows every row and no button. */
    public void setNumDefaultRows(int numDefaultRows) {
        this.numDefaultRows = numDefaultRows;
    }


    /** The padding of each item, from a dimension resource. */
    public void setItemPadding(int dimenResId) {
        this.itemPadding = getResources().getDimensionPixelSize(dimenResId);
    }

    public void setStyle(ListStyle style) {
        this.style = style;
    }

    public ListStyle getStyle() {
        return style;
    }

    /** Items a line in the GRID style; lines count for numDefaultRows. */
    public void setNumColumns(int numColumns) {
        this.numColumns = Math.max(numColumns, 1);
    }

    private int columns() {
        return style == ListStyle.GRID ? numColumns : 1;
    }

    /** A background for every row (e.g. its touch feedback); 0 for none. */
    public void setItemBackgroundResId(int itemBackgroundResId) {
        this.itemBackgroundResId = itemBackgroundResId;
    }

    public void setMoreBtnStyle(MoreButtonStyle moreBtnStyle) {
        this.moreBtnStyle = moreBtnStyle;
    }

    /** The objects handed to the item click listener; null takes them from the adapter. */
    public void setItems(List<?> items) {
        this.items = items;
    }

    /** A view shown above the rows; null for none. */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    /** Null leaves the rows' own click handling in place; rows built already are built again. */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
        if (adapter != null) refreshList();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    public void setViewMoreClickListener(ViewMoreClickListener listener) {
        this.viewMoreClickListener = listener;
    }

    public void setExpandListener(ViewMoreClickListener listener) {
        setViewMoreClickListener(listener);
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        refreshList();
    }

    /** The row view of the given item, or null when there is none. */
    public View getItemView(int position) {
        return position >= 0 && position < itemViews.size() ? itemViews.get(position) : null;
    }

    /** Builds the rows again from the adapter's current data. */
    public void refreshList() {
        removeAllViews();
        itemViews.clear();
        if (headerView != null) {
            addView(headerView);
        }
        int count = adapter == null ? 0 : adapter.getCount();
        int columns = columns();
        LinearLayout line = null;
        for (int i = 0; i < count; i++) {
            final int position = i;
            View row = adapter.getView(i, null, this);
            if (itemBackgroundResId != 0) row.setBackgroundResource(itemBackgroundResId);
            if (itemPadding > 0) row.setPadding(itemPadding, itemPadding, itemPadding, itemPadding);
            if (itemClickListener != null) {
                row.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(position, items != null ? items.get(position) : adapter.getItem(position));
                        }
                    }
                });
            }
            itemViews.add(row);
            if (columns == 1) {
                addView(row);
                continue;
            }
            if (i % columns == 0) {
                line = new LinearLayout(getContext());
                line.setWeightSum(columns);
                addView(line);
            }
            line.addView(row, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        if (numDefaultRows > 0 && count > numDefaultRows * columns) {
            addView(moreBtn);
        }
        showRows();
    }

    /** Lets the rows go: removes them and forgets the adapter. */
    public void recycle() {
        removeAllViews();
        itemViews.clear();
        adapter = null;
    }

    private void showRows() {
        for (int i = 0; i < itemViews.size(); i++) {
            boolean shown = expanded || numDefaultRows <= 0 || i < numDefaultRows * columns();
            itemViews.get(i).setVisibility(shown ? VISIBLE : GONE);
        }
        moreBtn.setText(moreBtnStyle == MoreButtonStyle.VIEW_ALL_BUTTON ? "View all" : expanded ? "\u25B2" : "\u25BC");
    }
}
