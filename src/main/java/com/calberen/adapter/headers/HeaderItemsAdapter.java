package com.calberen.adapter.headers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.calberen.R;
import com.calberen.holder.deal.DealListViewItemHolder;
import com.calberen.response.page.header.item.DealsHeaderItem;

import java.util.List;

/**
 * Rows of a deals header's items, each bound by a DealListViewItemHolder kept as the row's tag.
 * titleViewId is the id of the title view inside the row (an id, not a layout: the row layout is
 * fixed here).
 */
public class HeaderItemsAdapter extends ArrayAdapter<DealsHeaderItem> {

    public HeaderItemsAdapter(Context context, int titleViewId, List<DealsHeaderItem> items) {
        super(context, R.layout.deal_list_view_item, titleViewId, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.deal_list_view_item, parent, false);
            convertView.setTag(new DealListViewItemHolder(convertView));
        }
        ((DealListViewItemHolder) convertView.getTag()).bindDeal(getContext(), getItem(position));
        return convertView;
    }
}
