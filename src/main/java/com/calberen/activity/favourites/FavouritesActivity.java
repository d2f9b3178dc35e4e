/*
 * Fills the alert-list screen with the user's favourite products, suggested products and a section
 * of saved searches. The base screen calls the loadMine, loadSuggested and other-row hooks, and
 * the bus events then hand the results to showMine and showSuggested. A saved search deleted by
 * swipe or menu is removed from SavedSearchService, but its row stays in place, drawn in a deleted
 * state whose undo saves the search back. The deleted map, keyed by category key, ties those rows
 * to the copies they restore. A change event from the service reloads the search list, empties
 * that map and renders the rows again.
 */
package com.calberen.activity.favourites;

import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calberen.R;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.activity.alert.AlertListActivity;
import com.calberen.enums.swipe.SwipeDeleteState;
import com.calberen.event.AlertListRefreshEvent;
import com.calberen.event.AppBus;
import com.calberen.event.catalog.SavedFiltersChangedEvent;
import com.calberen.event.favourite.FavouriteDataAvailableEvent;
import com.calberen.event.favourite.FavouriteDefaultDataAvailableEvent;
import com.calberen.favourites.FavouriteDefaultDataTask;
import com.calberen.favourites.PriceAlertFavouriteTask;
import com.calberen.holder.favourites.SearchesListItemHolder;
import com.calberen.holder.swipe.SwipeDeleteButtonHolder;
import com.calberen.model.catalog.SavedFilter;
import com.calberen.response.favourites.PriceAlertProduct;
import com.calberen.service.ServiceLocator;
import com.calberen.service.catalog.SavedSearchService;
import com.calberen.service.favourite.FavouriteService;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The favourites screen (activity type 14): the user's favourite products, products suggested to
 * follow, and the saved searches, whose cards are renamed or deleted from their menu or deleted
 * with a swipe, and can be brought back with undo while the screen is open. The saved list is read
 * again (in new copies) when it changes, so a card acts on the service's current search of its key.
 */
public class FavouritesActivity extends AlertListActivity {

    /**
     * Field initializers run at construction, before onCreate; savedSearches is a separate list,
     * so it changes only through onSavedFiltersChanged and keeps deleted rows until then.
     */
    final SavedSearchService savedSearchService = ServiceLocator.getInstance().getService(SavedSearchService.class);
    final List<SavedFilter> savedSearches = new ArrayList<SavedFilter>(savedSearchService.savedFilters().getSavedFilters());
    /** The searches deleted while the screen is open, by key, as undo puts them back. */
    final Map<String, SavedFilter> deleted = new HashMap<String, SavedFilter>();
    /**
     * Every card ever created, so onDestroy can unregister each one from the bus.
     */
    final List<SearchesListItemHolder> cards = new ArrayList<SearchesListItemHolder>();

    final ItemTouchHelper.SimpleCallback swipeToDelete = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
        @Override
        public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
            // Only saved-search rows that are not already deleted can be swiped; header strings
            // and product rows get 0 directions.
            Object row = rows.get(holder.getAdapterPosition());
            return row instanceof SavedFilter && !deleted.containsKey(key(row)) ? super.getSwipeDirs(recyclerView, holder) : 0;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
            // Returning false means rows are never reordered by dragging.
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
            // A finished swipe deletes the search the same way its menu does.
            delete((SavedFilter) rows.get(holder.getAdapterPosition()));
        }

        // The state shows the delete button on the side the card uncovers: dX > 0 (swiping right)
        // gives SHOW_LEFT, dX < 0 gives SHOW_RIGHT, and 0 gives SHOW_BOTH.
        @Override
        public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder holder, float dX, float dY, int actionState, boolean active) {
            ((SwipeDeleteButtonHolder) holder.itemView.getTag()).setState(dX > 0 ? SwipeDeleteState.SHOW_LEFT : dX < 0 ? SwipeDeleteState.SHOW_RIGHT : SwipeDeleteState.SHOW_BOTH);
            // Only the inner top_level_parent follows the finger, so the delete buttons behind it
            // stay in place.
            getDefaultUIUtil().onDraw(canvas, recyclerView, holder.itemView.findViewById(R.id.top_level_parent), dX, dY, actionState, active);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
            // Resets the translation of the same inner view that onChildDraw moved.
            getDefaultUIUtil().clearView(holder.itemView.findViewById(R.id.top_level_parent));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.favourites_title);
        // The swipe callback works on the base screen's list, so it has to be attached here.
        new ItemTouchHelper(swipeToDelete).attachToRecyclerView(list);
        render();
    }

    @Override
    protected void onDestroy() {
        for (SearchesListItemHolder card : cards) AppBus.getInstance().unregister(card);
        super.onDestroy();
    }

    @Override
    protected void loadMine() {
        List<PriceAlertProduct> favourites = ServiceLocator.getInstance().getService(FavouriteService.class).getFavourites();
        // With no favourites no task runs, and showMine(null) is called directly.
        if (favourites.isEmpty()) showMine(null);
        else new PriceAlertFavouriteTask(this).execute(favourites);
    }

    @Override
    protected boolean isMine(OverviewSpecProductDetail product) {
        return ServiceLocator.getInstance().getService(FavouriteService.class).isFavourite(product.productId, product.categoryId);
    }

    @Override
    protected void loadSuggested() {
        new FavouriteDefaultDataTask(this).execute();
    }

    @Override
    protected int mineTitle() {
        return R.string.your_favourites;
    }

    @Override
    protected void addOtherRows(List<Object> rows) {
        // The header and search rows are added only when at least one saved search is held.
        if (savedSearches.isEmpty()) return;
        rows.add(getString(R.string.saved_searches));
        rows.addAll(savedSearches);
    }

    @Override
    protected RecyclerView.ViewHolder createOtherRow(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.searches_list_item, parent, false);
        // The swipe holder lives in the view's tag, where the swipe callback and bindOtherRow read
        // it back.
        view.setTag(new SwipeDeleteButtonHolder(view));
        SearchesListItemHolder card = new SearchesListItemHolder(view, "favourites", "favourites");
        // Recycled holders are not created again, so cards grows only with newly created rows.
        cards.add(card);
        return card;
    }

    @Override
    protected void bindOtherRow(RecyclerView.ViewHolder holder, Object row) {
        final SavedFilter filter = (SavedFilter) row;
        SearchesListItemHolder card = (SearchesListItemHolder) holder;
        SwipeDeleteButtonHolder swipe = (SwipeDeleteButtonHolder) holder.itemView.getTag();
        // Binds the service's present version of the search, e.g. a renamed one, while the row
        // keeps the object it was built from.
        card.bind(this, current(filter));
        card.setDeleteListener(new SearchesListItemHolder.DeleteListener() {
            @Override
            public void onDelete() {
                delete(filter);
            }
        });
        swipe.setUndoClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the stored copy back and redraws the row; its position is found by the
                // original filter object, which stays in rows.
                savedSearchService.saveFilter(deleted.remove(key(filter)));
                list.getAdapter().notifyItemChanged(rows.indexOf(filter));
            }
        });
        // A deleted row hides the card and leaves the swipe holder's DELETED state with its undo
        // showing.
        holder.itemView.findViewById(R.id.top_level_parent).setVisibility(deleted.containsKey(key(filter)) ? View.INVISIBLE : View.VISIBLE);
        swipe.setState(deleted.containsKey(key(filter)) ? SwipeDeleteState.DELETED : SwipeDeleteState.SHOW_BOTH);
    }

    /**
     * Keeps the service's current copy under the key before deleting it by name, so undo restores
     * the renamed version; the row is then redrawn as deleted.
     */
    void delete(SavedFilter filter) {
        SavedFilter current = current(filter);
        deleted.put(key(filter), current);
        savedSearchService.deleteFilter(current.getFilterName());
        list.getAdapter().notifyItemChanged(rows.indexOf(filter));
    }

    /**
     * Two searches with the same category key are treated as the same row by deleted and current.
     */
    static String key(Object filter) {
        return ((SavedFilter) filter).getFilterData().getCategoryKey();
    }

    /** The service's search of the row's key, else the row's own (deleted) copy. */
    SavedFilter current(SavedFilter filter) {
        for (SavedFilter saved : savedSearchService.savedFilters().getSavedFilters()) {
            if (key(saved).equals(key(filter))) return saved;
        }
        return filter;
    }

    @Subscribe
    public void onSavedFiltersChanged(SavedFiltersChangedEvent event) {
        savedSearches.clear();
        savedSearches.addAll(savedSearchService.savedFilters().getSavedFilters());
        // After a reload, no row is shown as deleted and its undo can no longer restore it.
        deleted.clear();
        render();
    }

    @Subscribe
    public void onFavourites(FavouriteDataAvailableEvent event) {
        showMine(event.getResponse());
    }

    @Subscribe
    public void onSuggested(FavouriteDefaultDataAvailableEvent event) {
        showSuggested(event.getResponse());
    }

    @Subscribe
    public void onFavouritesChanged(AlertListRefreshEvent event) {
        // The favourites section is fetched again whenever the alert list is reported changed.
        loadMine();
    }
}
