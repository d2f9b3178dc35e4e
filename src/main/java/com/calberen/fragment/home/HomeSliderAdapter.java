package com.calberen.fragment.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.calberen.R;
import com.calberen.response.page.header.item.FeedHeaderItem;
import com.calberen.utils.ActivityUtils;

import java.util.List;

/**
 * The rows of the home feed slider: a post's title and text (R.layout.header_item_view); a tap opens
 * the post. The number given is an id, not a layout (FeedHeaderView passes R.id.feed_slider_item):
 * each row carries it as its view id.
 */
public class HomeSliderAdapter extends ArrayAdapter<FeedHeaderItem> {

    private final int itemViewId;

    public HomeSliderAdapter(Context context, int itemViewId, List<FeedHeaderItem> items) {
        super(context, 0, items);
        this.itemViewId = itemViewId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.header_item_view, parent, false);
        view.setId(itemViewId);
        final FeedHeaderItem item = getItem(position);
        HeaderItemFragment.bind(view, item, item.getText());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.loadActivityByTypeWithAnimation(item.getActivityType(), item.getDetailApiEndPoint(), item.getTabParam(), item.getExtraParam(), null, getContext());
            }
        });
        return view;
    }
}
