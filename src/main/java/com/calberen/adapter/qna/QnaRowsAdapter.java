package com.calberen.adapter.qna;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a QnA list: each row is an item and the layout that shows it. The screen makes and
 * binds the holders, and hears when the last row comes into view, to load the next page.
 */
public class QnaRowsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Makes and binds the holders of the rows' layouts. */
    public interface Binder {
        RecyclerView.ViewHolder createHolder(int layout, View view);

        void bindHolder(RecyclerView.ViewHolder holder, Object item);

        void onLastRowShown(QnaRowsAdapter rows);
    }

    private final List<Integer> layouts = new ArrayList<Integer>();
    private final List<Object> items = new ArrayList<Object>();
    private final Binder binder;

    public QnaRowsAdapter(Binder binder) {
        this.binder = binder;
    }

    public void add(int layout, Object item) {
        layouts.add(layout);
        items.add(item);
    }

    public void clear() {
        layouts.clear();
        items.clear();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return layouts.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int layout) {
        return binder.createHolder(layout, LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        binder.bindHolder(holder, items.get(position));
        if (position == items.size() - 1) binder.onLastRowShown(this);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
