/*
 * The finder's home page. Below the sections it shows the saved searches, the recent searches and
 * a clear button. load appends the two lists and the button to the content column in that order,
 * then starts the home fetch and both search fetches. Each search list is rebuilt from scratch
 * whenever its event arrives. A saved-filters change event starts both search fetches again.
 */
package com.calberen.activity.finder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calberen.R;
import com.calberen.event.catalog.SavedFiltersAvailaleEvent;
import com.calberen.event.catalog.SavedFiltersChangedEvent;
import com.calberen.event.catalog.SearchedFiltersAvailaleEvent;
import com.calberen.event.finder.FinderHomeDataAvailableEvent;
import com.calberen.finder.tasks.FinderHomeTask;
import com.calberen.holder.finder.SavedSearchesHolder;
import com.calberen.model.catalog.SavedFilter;
import com.calberen.tasks.filters.ClearSavedFiltersTask;
import com.calberen.tasks.filters.SavedFiltersChangeTask;
import com.calberen.tasks.filters.SavedFiltersTask;
import com.calberen.tasks.filters.SearchedFiltersTask;
import com.calberen.utils.ActivityUtils;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * The finder's home page, opened from the home tab's finder row: its sections, then the user's
 * saved and recent searches (each opens its results) and a button that clears them.
 */
public class FinderHomeActivity extends FinderPageActivity {

    LinearLayout saved;
    LinearLayout searched;

    @Override
    protected void load() {
        // The order of these calls fixes the order on screen: sections, then saved searches, then
        // recent searches, then the clear button.
        saved = addList();
        searched = addList();
        TextView clear = (TextView) getLayoutInflater().inflate(R.layout.finder_clear_button, content, false);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ClearSavedFiltersTask().execute();
                new SavedFiltersChangeTask(true).execute();
            }
        });
        content.addView(clear);
        new FinderHomeTask(this).execute();
        loadSearches();
    }

    /**
     * Appends an empty vertical list to the end of the content column and returns it for later
     * filling.
     */
    private LinearLayout addList() {
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        content.addView(list);
        return list;
    }

    /**
     * The two fetches are independent, and each answer fills only its own list.
     */
    void loadSearches() {
        new SavedFiltersTask().execute();
        new SearchedFiltersTask().execute();
    }

    @Subscribe
    public void onFinderHomeAvailable(FinderHomeDataAvailableEvent event) {
        showPage(event.getFinderPage());
    }

    @Subscribe
    public void onSavedFiltersAvailable(SavedFiltersAvailaleEvent event) {
        // The "saved" and "searched" labels are handed to each card's holder, so the same card
        // layout serves both lists.
        showSearches(saved, R.string.finder_saved_searches, "saved", event.getResponse().getSavedFilters());
    }

    @Subscribe
    public void onSearchedFiltersAvailable(SearchedFiltersAvailaleEvent event) {
        showSearches(searched, R.string.finder_recent_searches, "searched", event.getResponse().getSearchedFilters());
    }

    @Subscribe
    public void onSavedFiltersChanged(SavedFiltersChangedEvent event) {
        // Any saved-filter change reloads both lists, not only the saved one.
        loadSearches();
    }

    /** A titled list of search cards; nothing when there are none. */
    void showSearches(LinearLayout list, int title, String label, List<SavedFilter> filters) {
        // Clearing first means a repeated answer replaces the cards instead of doubling them. An
        // empty list leaves the section with no title at all.
        list.removeAllViews();
        if (filters.isEmpty()) return;
        TextView titleView = new TextView(this, null, 0, R.style.FinderTitle);
        titleView.setText(title);
        list.addView(titleView);
        for (final SavedFilter filter : filters) {
            View card = getLayoutInflater().inflate(R.layout.saved_searches_item, list, false);
            new SavedSearchesHolder(card, label, "finder").showSavedFilter(this, filter);
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens type 13, the finder results, with the filter's request key as the end
                    // point; FinderResultsActivity parses that key back into a request.
                    ActivityUtils.loadActivityByTypeWithAnimation(13, filter.getFilterData().getCategoryKey(), null, FinderHomeActivity.this);
                }
            });
            list.addView(card);
        }
    }
}
