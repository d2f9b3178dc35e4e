/*
 * getView switches on the header type string, casts the header to the matching subclass, and picks
 * a renderer by view type. Most renderers are header view classes whose getHeaderView result is
 * returned. Product view type 3, finders and filters are built here from slider holders instead,
 * using the shared inflate and open helpers. HomeFragment adds each non-null result to its
 * container.
 */
package com.calberen.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.calberen.R;
import com.calberen.activity.finder.FinderHomeActivity;
import com.calberen.holder.home.FilterSliderViewItemHolder;
import com.calberen.holder.home.sliders.BaseSliderListHolder;
import com.calberen.holder.home.sliders.FinderSliderListHolder;
import com.calberen.holder.home.sliders.ProductSliderListHolder;
import com.calberen.response.page.header.BannerHeader;
import com.calberen.response.page.header.BaseHeader;
import com.calberen.response.page.header.BrandHeader;
import com.calberen.response.page.header.CardHeader;
import com.calberen.response.page.header.CollectionHeader;
import com.calberen.response.page.header.ContentHeader;
import com.calberen.response.page.header.DealsHeader;
import com.calberen.response.page.header.FeedHeader;
import com.calberen.response.page.header.FilterHeader;
import com.calberen.response.page.header.FinderHeader;
import com.calberen.response.page.header.ProductHeader;
import com.calberen.response.page.header.VideoHeader;
import com.calberen.response.page.header.item.BaseHeaderItem;
import com.calberen.response.page.header.item.FilterHeaderItem;
import com.calberen.response.page.qna.QuestionHeader;
import com.calberen.utils.ActivityUtils;
import com.calberen.view.CustomExpandableGridList;
import com.calberen.view.headers.banner.BigBannerHeaderView;
import com.calberen.view.headers.banner.DefaultBannerHeaderView;
import com.calberen.view.headers.brand.BrandHeaderView;
import com.calberen.view.headers.card.CardHeaderView;
import com.calberen.view.headers.collections.CollectionHeaderView;
import com.calberen.view.headers.content.ContentBannerHeaderView;
import com.calberen.view.headers.content.ContentDefaultHeaderView;
import com.calberen.view.headers.content.ContentHeaderView;
import com.calberen.view.headers.content.ContentVerticalHeaderView;
import com.calberen.view.headers.deal.DealHeaderView;
import com.calberen.view.headers.deal.DealVerticalHeaderView;
import com.calberen.view.headers.feed.FeedHeaderView;
import com.calberen.view.headers.product.ProductHeaderView;
import com.calberen.view.headers.product.ProductVerticalHeaderView;
import com.calberen.view.headers.qna.QuestionHeaderView;
import com.calberen.view.headers.video.VideoHeaderView;
import com.calberen.view.headers.video.VideoVerticalHeaderView;

import java.util.List;

/**
 * Draws one home section with the renderer for its header type and view type; null for a type
 * that has none.
 * Banners: view type 1 big, else default. Content: 5 banner, 3 carousel, 4 list, else cards.
 * Deals, videos: 2 list, else slider. Products: 3 home slider row, 2 list, else slider.
 */
public class HomeSections {

    /**
     * Category passed to the deal, video, product and question renderers and to the product slider
     * holder.
     */
    static final String GA_CATEGORY = "home";

    /**
     * Each cast relies on the header type matching the header's class; a mismatch throws
     * ClassCastException, and a null type throws NullPointerException in the switch.
     */
    public static View getView(final Context context, ViewGroup parent, final BaseHeader<?> header) {
        int viewType = header.getViewType();
        String title = header.getHeaderTitle();
        switch (header.getHeaderType()) {
            case "banner":
                BannerHeader banner = (BannerHeader) header;
                return viewType == 1 ? new BigBannerHeaderView(context, parent, banner).getHeaderView()
                        : new DefaultBannerHeaderView(context, parent, banner).getHeaderView();
            case "brand":
                return new BrandHeaderView(context, parent, (BrandHeader) header, false).getHeaderView();
            case "card":
                return new CardHeaderView(context, parent, (CardHeader) header, false).getHeaderView();
            case "collection":
                return new CollectionHeaderView(context, parent, (CollectionHeader) header).getHeaderView();
            case "content":
                ContentHeader content = (ContentHeader) header;
                if (viewType == 5) return new ContentBannerHeaderView(context, parent, content, false).getHeaderView();
                if (viewType == 3) return new ContentDefaultHeaderView(context, parent, content, true).getHeaderView();
                if (viewType == 4) return new ContentVerticalHeaderView(context, parent, content, false).getHeaderView();
                return new ContentHeaderView(context, parent, content, false).getHeaderView();
            case "deals":
                DealsHeader deals = (DealsHeader) header;
                return viewType == 2 ? new DealVerticalHeaderView(context, parent, deals, false, GA_CATEGORY, null, false).getHeaderView()
                        : new DealHeaderView(context, parent, deals, false, GA_CATEGORY, null, false).getHeaderView();
            case "feed":
                return new FeedHeaderView(context, parent, (FeedHeader) header).getHeaderView();
            case "video":
                VideoHeader video = (VideoHeader) header;
                return viewType == 2 ? new VideoVerticalHeaderView(context, parent, video, false, GA_CATEGORY).getHeaderView()
                        : new VideoHeaderView(context, parent, video, false, GA_CATEGORY).getHeaderView();
            case "product":
                ProductHeader product = (ProductHeader) header;
                // View type 3 skips the header view classes and binds a product slider holder
                // directly with the items, title and endpoint.
                if (viewType == 3) {
                    ProductSliderListHolder holder = new ProductSliderListHolder(inflate(parent, R.layout.home_slider_product));
                    holder.bindProducts(context, product.getHeaderItems(), title, header.getEndPoint(), GA_CATEGORY);
                    return holder.itemView;
                }
                // One listener is shared by both remaining product renderers and opens the
                // header's own activity, endpoint and tab.
                View.OnClickListener seeAll = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUtils.loadActivityByTypeWithAnimation(header.getActivityType(), header.getEndPoint(), header.getTabParam(), context);
                    }
                };
                // The argument header.getActivityType() > 0 is false for an activity type of 0 or
                // less.
                if (viewType == 2) return new ProductVerticalHeaderView(context, parent, product.getHeaderItems(), title, false, GA_CATEGORY,
                        true, null, header.getActivityType() > 0, seeAll, false, 3).getHeaderView();
                return new ProductHeaderView(context, parent, product.getHeaderItems(), title, false, GA_CATEGORY,
                        product.isProductTheme(), GA_CATEGORY, header.getActivityType() > 0, seeAll, false).getHeaderView();
            case "finder":
                return finderRow(context, parent, (FinderHeader) header);
            case "filter":
                return filterRow(context, parent, (FilterHeader) header);
            case "question":
                return new QuestionHeaderView(context, parent, (QuestionHeader) header, false, GA_CATEGORY).getHeaderView();
            // HomeFragment skips a null result, so an unknown header type is simply not drawn.
            default:
                return null;
        }
    }

    /**
     * attachToRoot is false so the view gets the parent's layout params but is added by the
     * caller.
     */
    static View inflate(ViewGroup parent, int layout) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    /**
     * Opens an item by its activity type, detail endpoint and tab parameter.
     */
    static void open(Context context, BaseHeaderItem item) {
        ActivityUtils.loadActivityByTypeWithAnimation(item.getActivityType(), item.getDetailApiEndPoint(), item.getTabParam(), context);
    }

    /** The finders to start from, in an expandable grid of their names; the title opens the finder's home. */
    static View finderRow(final Context context, ViewGroup parent, FinderHeader header) {
        View row = new FinderSliderListHolder(inflate(parent, R.layout.finder_slider_list_item)).itemView;
        TextView title = (TextView) row.findViewById(R.id.gadget_slider_title);
        title.setText(header.getHeaderTitle());
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(new Intent(context, FinderHomeActivity.class), context);
            }
        });
        CustomExpandableGridList grid = (CustomExpandableGridList) row.findViewById(R.id.gadget_finder_grid);
        // The raw List cast lets the header's item list be used as BaseHeaderItem elements; the
        // click handler casts each item back.
        grid.setAdapter(new ArrayAdapter<BaseHeaderItem>(context, R.layout.finder_item, R.id.finder_item_title, (List) header.getHeaderItems()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The text the superclass set from the item's toString is replaced by the item's
                // title.
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setText(getItem(position).getHeaderItemTitle());
                return view;
            }
        });
        grid.setOnItemClickListener(new CustomExpandableGridList.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                open(context, (BaseHeaderItem) item);
            }
        });
        return row;
    }

    /** A slider of filters, drawn by FilterSliderViewItemHolder; the title opens the finder. */
    static View filterRow(final Context context, ViewGroup parent, final FilterHeader header) {
        // Kept final so the click listener can look items up by position in the same list the
        // adapter shows.
        final List<FilterHeaderItem> items = header.getHeaderItems();
        View row = new BaseSliderListHolder(inflate(parent, R.layout.home_slider_product)).itemView;
        TextView title = (TextView) row.findViewById(R.id.slider_title);
        title.setText(header.getHeaderTitle());
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.loadActivityByTypeWithAnimation(header.getActivityType(), header.getEndPoint(), header.getTabParam(), context);
            }
        });
        // The see-all button is hidden, which leaves the title as the only way into the finder.
        row.findViewById(R.id.seeAllBtn).setVisibility(View.GONE);
        // Unchecked cast: the slider_list view in home_slider_product must be an AdapterView
        // taking a ListAdapter.
        AdapterView<android.widget.ListAdapter> list = (AdapterView<android.widget.ListAdapter>) row.findViewById(R.id.slider_list);
        list.setAdapter(new ArrayAdapter<FilterHeaderItem>(context, R.layout.filter_slider_item, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Each row is inflated once and keeps its holder in the tag; recycled rows reuse
                // that holder.
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.filter_slider_item, parent, false);
                    convertView.setTag(new FilterSliderViewItemHolder(convertView));
                }
                ((FilterSliderViewItemHolder) convertView.getTag()).bindItem(context, getItem(position), position);
                return convertView;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The position indexes the same items list the adapter draws from.
                open(context, items.get(position));
            }
        });
        return row;
    }
}
