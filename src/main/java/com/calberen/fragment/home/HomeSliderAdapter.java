/*
 * An ArrayAdapter that maps each feed type to a view type, so the recycling AdapterView hands
 * getView only a convertView built for the same card. getView reuses the holder kept in that
 * view's tag, or creates one through create, then binds the item.
 */
package com.calberen.fragment.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.calberen.R;
import com.calberen.holder.feed.slider.FeedSliderArticleHolder;
import com.calberen.holder.feed.slider.FeedSliderBaseHolder;
import com.calberen.holder.feed.slider.FeedSliderDealHolder;
import com.calberen.holder.feed.slider.FeedSliderFlashSaleHolder;
import com.calberen.holder.feed.slider.FeedSliderLaunchAlertHolder;
import com.calberen.holder.feed.slider.FeedSliderPollHolder;
import com.calberen.holder.feed.slider.FeedSliderPostHolder;
import com.calberen.holder.feed.slider.FeedSliderPriceDropHolder;
import com.calberen.response.page.header.item.FeedHeaderItem;

import java.util.List;

/**
 * The cards of the home feed slider, a FeedSlider*Holder for each feed type (see FeedHeaderItem;
 * a type with no card of its own shows as a post). A card tap takes the feed tab to its feed.
 */
public class HomeSliderAdapter extends ArrayAdapter<FeedHeaderItem> {

    public HomeSliderAdapter(Context context, int resource, List<FeedHeaderItem> items) {
        super(context, resource, items);
    }

    @Override
    public int getViewTypeCount() {
        // One type for the post fallback (0) plus types 1 to 6; this count must exceed the largest
        // value getItemViewType returns.
        return 7;
    }

    @Override
    public int getItemViewType(int position) {
        int feedType = getItem(position).getFeedType();
        // Types outside 1 to 6 map to 0, which create turns into a post card; for example feed
        // type 5 gives view type 5, the poll card, and type 9 gives 0.
        return feedType > 0 && feedType < 7 ? feedType : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A convertView is only recycled for the same view type, so the holder in its tag is of
        // the right card class.
        FeedSliderBaseHolder holder = convertView != null ? (FeedSliderBaseHolder) convertView.getTag()
                : create(parent, getItemViewType(position));
        holder.bind(getContext(), getItem(position));
        // Storing the holder in the tag lets the view carry it back when it is recycled.
        holder.getView().setTag(holder);
        return holder.getView();
    }

    private static FeedSliderBaseHolder create(ViewGroup parent, int feedType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (feedType) {
            case 1: return new FeedSliderArticleHolder(inflater.inflate(R.layout.feed_slider_article, parent, false));
            // Deals and price drops share the feed_slider_price layout but bind through different
            // holders.
            case 2: return new FeedSliderDealHolder(inflater.inflate(R.layout.feed_slider_price, parent, false));
            case 3: return new FeedSliderPriceDropHolder(inflater.inflate(R.layout.feed_slider_price, parent, false));
            case 4: return new FeedSliderFlashSaleHolder(inflater.inflate(R.layout.feed_slider_flash_sale, parent, false));
            case 5: return new FeedSliderPollHolder(inflater.inflate(R.layout.feed_slider_poll, parent, false));
            case 6: return new FeedSliderLaunchAlertHolder(inflater.inflate(R.layout.feed_slider_launch, parent, false));
            default: return new FeedSliderPostHolder(inflater.inflate(R.layout.feed_slider_post, parent, false));
        }
    }
}
