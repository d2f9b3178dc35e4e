/*
 * Backs a list of content header rows using the platform's row recycling. Each new row gets a
 * holder stored as its tag, and every bind, of a new or a recycled row, goes through that holder.
 */
package com.calberen.adapter.headers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.calberen.R;
import com.calberen.holder.content.ContentHeaderItemViewHolder;
import com.calberen.response.page.header.item.ContentHeaderItem;

import java.util.List;

/**
 * Rows of a content header's items, each bound by a ContentHeaderItemViewHolder kept as the
 * row's tag.
 */
public class HeaderItemAdapter extends ArrayAdapter<ContentHeaderItem> {

    public HeaderItemAdapter(Context context, List<ContentHeaderItem> items) {
        super(context, R.layout.header_content_item_row, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only freshly inflated rows get a holder, so any recycled convertView must come from this
        // adapter or the tag cast below fails.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.header_content_item_row, parent, false);
            convertView.setTag(new ContentHeaderItemViewHolder(convertView));
        }
        ((ContentHeaderItemViewHolder) convertView.getTag()).bindItem(getContext(), getItem(position));
        return convertView;
    }
}
