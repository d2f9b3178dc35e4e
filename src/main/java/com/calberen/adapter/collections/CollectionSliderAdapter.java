/*
 * Fills each row of a collections slider with a header item view bound to its item and short
 * description, reusing recycled rows.
 */
package com.calberen.adapter.collections;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.calberen.R;
import com.calberen.fragment.home.HeaderItemFragment;
import com.calberen.response.page.header.item.CollectionHeaderItem;

import java.util.List;

/**
 * The rows of a collections slider: image, title and short description (R.layout.header_item_view).
 */
public class CollectionSliderAdapter extends ArrayAdapter<CollectionHeaderItem> {

    public CollectionSliderAdapter(Context context, List<CollectionHeaderItem> items) {
        super(context, R.layout.header_item_view, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are rebound rather than inflated again.
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.header_item_view, parent, false);
        // The short description is passed as the row's extra text.
        HeaderItemFragment.bind(view, getItem(position), getItem(position).getShortDesc());
        return view;
    }
}
