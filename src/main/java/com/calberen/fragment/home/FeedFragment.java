/*
 * Drives the feed list: row 0 is the sort header and row p shows feeds.get(p - 1). Every load is
 * started by a task and finished by a bus event, so onCreateView registers on AppBus before
 * starting FeedLoadTask. A full load (first load or new sort) clears the list, while a page load
 * appends to it; both end in addPage. The loading flag, pageToken and feeds are shared between the
 * scroll listener that asks for the next page and the bus handlers that receive it.
 */
package com.calberen.fragment.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calberen.R;
import com.calberen.event.AppBus;
import com.calberen.event.feeds.FeedSortingChangeClicked;
import com.calberen.event.feeds.polls.PollOptionSelectedEvent;
import com.calberen.event.home.FeedDataAvailableEvent;
import com.calberen.event.home.FeedPaginationDataAvailableEvent;
import com.calberen.event.home.ScrollFeedEvent;
import com.calberen.feeds.FeedImpressionTask;
import com.calberen.feeds.FeedLoadTask;
import com.calberen.feeds.FeedPaginationTask;
import com.calberen.holder.feed.FeedArticleHolder;
import com.calberen.holder.feed.FeedBaseHolder;
import com.calberen.holder.feed.FeedDealHolder;
import com.calberen.holder.feed.FeedFlashSaleHolder;
import com.calberen.holder.feed.FeedHeaderHolder;
import com.calberen.holder.feed.FeedPollHolder;
import com.calberen.holder.feed.FeedPostHolder;
import com.calberen.holder.feed.FeedPriceDropHolder;
import com.calberen.holder.feed.FeedProductLaunchHolder;
import com.calberen.response.feeds.FeedSortingOption;
import com.calberen.response.page.header.item.FeedHeaderItem;
import com.calberen.response.page.home.FeedPageDTO;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The feed tab: the sort header, then a card for each feed of FeedLoadTask's page, by feed type
 * (see FeedHeaderItem). Reaching the end loads the next page, a sort picked in the header loads
 * the feed again in that sort, each page's feeds are reported as seen, a home slider card's
 * feed is scrolled to, and a vote on a slider card shows on its feed's card.
 */
public class FeedFragment extends Fragment {

    /**
     * View type of row 0; onCreateViewHolder tests for it before treating the view type as a feed
     * type.
     */
    static final int HEADER = -1;

    /**
     * Every feed loaded so far, in page order, across all pages since the last full load.
     */
    final List<FeedHeaderItem> feeds = new ArrayList<FeedHeaderItem>();
    /**
     * The same list instance is handed to FeedHeaderHolder, so it is refilled in place with clear
     * and addAll rather than replaced.
     */
    final List<FeedSortingOption> sortingOptions = new ArrayList<FeedSortingOption>();
    /**
     * Token for the next page, taken from the last page received; null stops the scroll listener
     * from paginating.
     */
    String pageToken;
    /**
     * True while a load or page request is outstanding, so repeated onScrolled calls start only
     * one request; addPage clears it.
     */
    boolean loading;
    /**
     * Feed id waiting to be scrolled to, 0 when none; it survives page loads so a feed that is not
     * loaded yet is reached when its page arrives.
     */
    long scrollToFeedId;
    RecyclerView list;

    /** The card of a feed type; a type with no card of its own shows as a post. */
    public static FeedBaseHolder createCard(ViewGroup parent, int feedType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (feedType) {
            case 1: return new FeedArticleHolder(inflater.inflate(R.layout.feed_card_article, parent, false));
            // Deals and price drops share the feed_card_price layout but bind through different
            // holders.
            case 2: return new FeedDealHolder(inflater.inflate(R.layout.feed_card_price, parent, false));
            case 3: return new FeedPriceDropHolder(inflater.inflate(R.layout.feed_card_price, parent, false));
            case 4: return new FeedFlashSaleHolder(inflater.inflate(R.layout.feed_card_flash_sale, parent, false));
            case 5: return new FeedPollHolder(inflater.inflate(R.layout.feed_card_poll, parent, false));
            case 6: return new FeedProductLaunchHolder(inflater.inflate(R.layout.feed_card_launch, parent, false));
            default: return new FeedPostHolder(inflater.inflate(R.layout.feed_card_post, parent, false));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_feed, container, false);
        list = (RecyclerView) root.findViewById(R.id.feed_list);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        list.setLayoutManager(layoutManager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemViewType(int position) {
                // The feed type doubles as the view type, so onCreateViewHolder can pass it
                // straight to createCard.
                return position == 0 ? HEADER : feeds.get(position - 1).getFeedType();
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                if (viewType == HEADER) {
                    // The header holder receives the shared sortingOptions list, so later refills
                    // show on the next bind.
                    return new FeedHeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_sort_header, parent, false), sortingOptions);
                }
                return createCard(parent, viewType);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                if (holder instanceof FeedHeaderHolder) ((FeedHeaderHolder) holder).bindSortingOptions(getActivity());
                else ((FeedBaseHolder) holder).bind(getActivity(), feeds.get(position - 1), null);
            }

            @Override
            public int getItemCount() {
                // Nothing is shown, not even the header, until a feed exists; for example 10 feeds
                // give 11 rows.
                return feeds.isEmpty() ? 0 : feeds.size() + 1;
            }
        });
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Positions run from 0 to feeds.size(), so with 10 feeds the request starts once
                // row 10, the last card, is visible; the request carries the last feed's id and
                // the current token.
                if (!loading && pageToken != null && !feeds.isEmpty()
                        && layoutManager.findLastVisibleItemPosition() >= feeds.size()) {
                    // Set before execute so scroll events during the request start no second one.
                    loading = true;
                    new FeedPaginationTask(feeds.get(feeds.size() - 1).getFeedId(), pageToken).execute();
                }
            }
        });
        // Registration is paired with onDestroyView, so the handlers only touch list while it
        // exists.
        AppBus.getInstance().register(this);
        loading = true;
        // A null sort asks for the default order; onSortingChange passes a chosen sort instead.
        new FeedLoadTask(null).execute();
        return root;
    }

    @Override
    public void onDestroyView() {
        AppBus.getInstance().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onFeedDataAvailable(FeedDataAvailableEvent event) {
        // A full load replaces the list and returns to the top, because the old feeds belong to
        // another sort or session.
        feeds.clear();
        // If the new page carries no sorting options, the header is left with none.
        sortingOptions.clear();
        list.scrollToPosition(0);
        addPage(event.getFeedPageDTO());
    }

    @Subscribe
    public void onFeedPageAvailable(FeedPaginationDataAvailableEvent event) {
        addPage(event.getFeedPageDTO());
    }

    @Subscribe
    public void onSortingChange(FeedSortingChangeClicked event) {
        // Blocks pagination on the old token until the new sort's page arrives; the old feeds stay
        // on screen until then.
        loading = true;
        new FeedLoadTask(event.getSortingOption().getInternalValue()).execute();
    }

    @Subscribe
    public void onScrollFeed(ScrollFeedEvent event) {
        // Stored first so that addPage can retry if the feed is not loaded yet.
        scrollToFeedId = event.getFeedId();
        scrollToFeed();
    }

    /** A vote cast on a feed's poll elsewhere (the home slider): its card here shows it when bound. */
    @Subscribe
    public void onPollOptionSelected(PollOptionSelectedEvent event) {
        // Only a poll with no vote yet (selected id null or 0) takes the vote from elsewhere; each
        // match refreshes the whole list.
        for (FeedHeaderItem feed : feeds) {
            if (event.getFeedId() == feed.getFeedId() && feed.getPoll() != null
                    && (feed.getPoll().getSelectedOptionId() == null || feed.getPoll().getSelectedOptionId() == 0)) {
                feed.getPoll().setSelectedOptionId(event.getPollOptionSelectedResponse().getPollOptionSelectedId());
                list.getAdapter().notifyDataSetChanged();
            }
        }
    }

    private void addPage(FeedPageDTO page) {
        // Cleared even for a null page, so a later scroll can request the same token again.
        loading = false;
        if (page != null) {
            if (page.getSortingOptions() != null) {
                sortingOptions.clear();
                sortingOptions.addAll(page.getSortingOptions());
            }
            // Replaced by each page's token; a page without one ends pagination.
            pageToken = page.getPageToken();
            if (page.getFeeds() != null) {
                feeds.addAll(page.getFeeds());
                // Impressions are sent for this page's feeds only, not for the whole list.
                new FeedImpressionTask(getActivity(), page.getFeeds()).execute();
            }
        }
        list.getAdapter().notifyDataSetChanged();
        // A pending scroll target may be among the feeds just added.
        scrollToFeed();
    }

    private void scrollToFeed() {
        // The scrollToFeedId > 0 test also ends the loop after a match resets it to 0. The target
        // row is i + 1 because of the header; for example a match at index 4 scrolls row 5 to the
        // top.
        for (int i = 0; scrollToFeedId > 0 && i < feeds.size(); i++) {
            if (feeds.get(i).getFeedId() == scrollToFeedId) {
                ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(i + 1, 0);
                scrollToFeedId = 0;
            }
        }
    }
}
