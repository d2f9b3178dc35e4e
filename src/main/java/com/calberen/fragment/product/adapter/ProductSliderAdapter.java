package com.calberen.fragment.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.calberen.holder.home.ProductSliderViewItemHolder;
import com.calberen.response.page.header.item.ProductHeaderItem;

import java.util.List;

/**
 * The rows of a product slider, each held by a ProductSliderViewItemHolder kept as the row's tag.
 * The list's item click listener opens the products.
 */
public class ProductSliderAdapter extends ArrayAdapter<ProductHeaderItem> {

    private final int layoutId;

    public ProductSliderAdapter(Context context, int layoutId, List<ProductHeaderItem> items) {
        super(context, layoutId, items);
        this.layoutId = layoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
            view.setTag(new ProductSliderViewItemHolder(view));
        }
        ((ProductSliderViewItemHolder) view.getTag()).bindItem(getContext(), getItem(position));
        return view;
    }
}
