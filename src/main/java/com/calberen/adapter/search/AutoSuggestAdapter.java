/*
 * Fills autosuggest rows from a mixed list, letting ArrayAdapter create each row and then
 * replacing the row's text with a product's or a suggestion's display name.
 */
package com.calberen.adapter.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.calberen.R;
import com.calberen.response.autosuggest.AutoSuggestOption;
import com.calberen.response.page.detail.comp.BasicProductDetail;

import java.util.List;

/**
 * The rows of an autosuggest group: a product by its name, a suggestion by its label.
 */
public class AutoSuggestAdapter extends ArrayAdapter<Object> {

    public AutoSuggestAdapter(Context context, List<Object> items) {
        super(context, R.layout.autosuggest_item, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast requires autosuggest_item to be a bare TextView. Any item that isn't a
        // BasicProductDetail is cast to AutoSuggestOption.
        TextView view = (TextView) super.getView(position, convertView, parent);
        Object item = getItem(position);
        view.setText(item instanceof BasicProductDetail ? ((BasicProductDetail) item).getNameToDisplay()
                : ((AutoSuggestOption) item).getDisplayName());
        return view;
    }
}
