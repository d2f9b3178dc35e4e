/*
 * Fills one saved-search row with the filter's name, a category icon loaded by Picasso and up to
 * three filter rows built with FilterItemHolder. When more filters exist than fit, a "more
 * filters" link opens a dialog fragment with the saved filter. The constructor injects the views,
 * keeps the label and category passed in, and registers the holder on the app event bus.
 * showSavedFilter can be called again on the same holder: it removes the rows it added before and
 * rebuilds them.
 */
package com.calberen.holder.finder;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.event.AppBus;
import com.calberen.fragment.favourites.SavedSearchFiltersFragment;
import com.calberen.holder.favourites.FilterItemHolder;
import com.calberen.model.catalog.SavedFilter;
import com.calberen.response.catalog.browse.filter.BrowseNodeFilterGroup;
import com.calberen.utils.FontUtils;
import com.calberen.utils.image.PicassoUtils;

public class SavedSearchesHolder {
    /**
     * Holds the last filter passed to showSavedFilter; a null argument leaves both this field and
     * the views unchanged.
     */
    private SavedFilter savedFilter = null;

    public String category;
    public String label;

    @InjectView(R.id.top_level_parent)
    FrameLayout topLevelParent;

    @InjectView(R.id.searches_item_detail_container)
    LinearLayout searchesItemDetailContainer;

    @InjectView(R.id.searches_item_name)
    TextView searchesItemName;

    @InjectView(R.id.searches_item_icon)
    ImageView searchesItemIcon;

    @InjectView(R.id.searches_filters_container)
    LinearLayout searchesFiltersContainer;

    @InjectView(R.id.more_filters_container)
    LinearLayout moreFiltersCountContainer;

    @InjectView(R.id.more_filters_count)
    TextView moreFiltersCount;

    public SavedSearchesHolder(View view, String label, String category) {
        ButterKnife.inject(this, view);
        this.label = label;
        this.category = category;
        AppBus.getInstance().register(this);
    }

    /**
     * Removes the filter rows and hides the more-filters link, so a rebind starts from an empty
     * list.
     */
    private void clearFilters() {
        if (searchesItemDetailContainer != null) {
            searchesFiltersContainer.removeAllViews();
            moreFiltersCountContainer.setVisibility(View.GONE);
        }
    }

    private void applyNameFont() {
        if (searchesItemName != null) {
            searchesItemName.setTypeface(FontUtils.getRobotoMediumFont());
        }
    }

    public void showSavedFilter(Context context, SavedFilter savedFilter) {
        if (savedFilter != null) {
            this.savedFilter = savedFilter;
            clearFilters();
            applyNameFont();
            searchesItemName.setText(savedFilter.getFilterName());
            if (savedFilter.getFilterData() != null) {
                // The icon URL is built from the filter's category id, giving one image per
                // category. With no filter data the icon keeps whatever it showed before.
                String imageUrl = "http://img.catalog.example/uploadpanel/ads/saved_filter_" + savedFilter.getFilterData().categoryId + ".png";
                PicassoUtils.getPicasso().load(imageUrl).into(searchesItemIcon);
            }
            // At most three filter rows are shown; the rest are summarised in the "more filters" count
            int MAX_ITEMS = 3;
            int visibleItems = 0;
            int totalItems = 0;
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            // The brand row, when present, always takes the first slot and counts toward both the
            // visible and total counts.
            if (savedFilter.getCatalogResults() != null && savedFilter.getCatalogResults().browseNodeBrands.size() > 0) {
                // Inflated with attachToRoot false so the container's layout params apply, then
                // added to the container explicitly.
                View brandItemView = layoutInflater.inflate(R.layout.saved_searches_brand_item_layout, searchesFiltersContainer, false);
                FilterItemHolder holder = new FilterItemHolder(brandItemView);
                holder.setSingleLine(true);
                holder.bindBrands(context, savedFilter.getCatalogResults().browseNodeBrands);
                searchesFiltersContainer.addView(brandItemView);
                visibleItems++;
            }
            totalItems = visibleItems;

            if (savedFilter.getCatalogResults() != null && savedFilter.getCatalogResults().browseNodeFilterGroups.size() > 0) {

                // Every filter group counts toward the total, including those past the three-row
                // limit that are never inflated.
                totalItems += savedFilter.getCatalogResults().browseNodeFilterGroups.size();

                for (BrowseNodeFilterGroup filterGroup : savedFilter.getCatalogResults().browseNodeFilterGroups) {

                    if (visibleItems < MAX_ITEMS) {

                        View brandItemView = layoutInflater.inflate(R.layout.saved_searches_brand_item_layout, searchesFiltersContainer, false);
                        FilterItemHolder holder = new FilterItemHolder(brandItemView);
                        holder.setSingleLine(true);
                        holder.bindFilterGroup(context, filterGroup);
                        searchesFiltersContainer.addView(brandItemView);
                        visibleItems++;
                    }
                }
            }

            // With a brand row plus five groups, visible is 3 and total is 6, so the link reads "+
            // 3 MORE FILTERS". With no brands and two groups, both counts are 2 and the link stays
            // hidden.
            if (visibleItems > 0 && visibleItems < totalItems) {
                moreFiltersCountContainer.setVisibility(View.VISIBLE);
                moreFiltersCount.setText("+ " + (totalItems - visibleItems) +
                        " MORE FILTERS");

                moreFiltersCount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog needs an Activity's fragment manager; with any other context
                        // the tap does nothing.
                        if (context instanceof Activity) {
                            SavedSearchFiltersFragment.newInstance(savedFilter).show(((Activity) context).getFragmentManager(), "");
                        }
                    }
                });
            }
        }
    }

}
