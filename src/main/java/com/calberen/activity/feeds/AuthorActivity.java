/*
 * Lists an author's header row followed by their feed cards, fetched in pages by AuthorPageTask.
 * The adapter puts the author at position 0 and feed i at position i + 1, and uses each feed's
 * type as the view type so FeedFragment builds the matching card. Nothing shows until the author
 * arrives. Scrolling to the last feed asks for the page after the last feed id, and
 * onAuthorResults replaces everything for a first page (null last id) and appends for any other.
 */
package com.calberen.activity.feeds;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.feeds.author.AuthorResultsAvailableEvent;
import com.calberen.feeds.author.AuthorPageTask;
import com.calberen.fragment.home.FeedFragment;
import com.calberen.holder.feed.FeedBaseHolder;
import com.calberen.holder.feed.author.FeedAuthorHolder;
import com.calberen.response.feeds.author.Author;
import com.calberen.response.page.header.item.FeedHeaderItem;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * An author's page (type 46, its end point in "endPoint"): the author, then a card for each of
 * their feeds, more of them as the end is reached.
 */
public class AuthorActivity extends NMobFragmentActivity {

    /**
     * View type of the author row at position 0.
     */
    static final int AUTHOR = -1;

    String endPoint;
    Author author;
    final List<FeedHeaderItem> feeds = new ArrayList<FeedHeaderItem>();
    boolean loading;
    /**
     * Whether the last page brought any feeds; an empty or null page stops further requests.
     */
    boolean more;
    RecyclerView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        endPoint = getIntent().getStringExtra("endPoint");
        list = new RecyclerView(this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemViewType(int position) {
                // The header shifts feeds by one, e.g. position 3 shows feeds.get(2).
                return position == 0 ? AUTHOR : feeds.get(position - 1).getFeedType();
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                if (viewType == AUTHOR) return new FeedAuthorHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_author_header, parent, false));
                FeedBaseHolder card = FeedFragment.createCard(parent, viewType);
                // Each card hides its author info, since the row at the top already shows the
                // author.
                card.setAuthorInfoVisible(false);
                return card;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                if (holder instanceof FeedAuthorHolder) ((FeedAuthorHolder) holder).bind(AuthorActivity.this, author);
                else ((FeedBaseHolder) holder).bind(AuthorActivity.this, feeds.get(position - 1), null);
            }

            @Override
            public int getItemCount() {
                // Zero rows until the first response sets author, so feed cards never show without
                // the header.
                return author == null ? 0 : feeds.size() + 1;
            }
        });
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Because of the header, feeds.size() is the position of the last row: with 20
                // feeds, rows run 0 to 20 and the load starts when row 20 shows. more is true only
                // after a non-empty page was added, so feeds has a last item here.
                if (more && !loading && layoutManager.findLastVisibleItemPosition() >= feeds.size()) {
                    loading = true;
                    new AuthorPageTask(AuthorActivity.this, endPoint, feeds.get(feeds.size() - 1).getFeedId()).execute();
                }
            }
        });
        setContentView(list);
        AppBus.getInstance().register(this);
        new AuthorPageTask(this, endPoint, null).execute();
    }

    @Override
    protected void onDestroy() {
        AppBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onAuthorResults(AuthorResultsAvailableEvent event) {
        // Results for another author's slug are ignored.
        if (!endPoint.equals(event.getAuthorSlug())) return;
        loading = false;
        // A null last feed id marks a first page, which replaces the feeds and sets the author.
        if (event.getLastFeedId() == null) {
            feeds.clear();
            author = event.getAuthorPageResponse().getAuthor();
        }
        List<FeedHeaderItem> page = event.getAuthorPageResponse().getFeeds();
        // For example, a page of 10 feeds is appended and keeps paging on, while an empty page
        // ends it.
        more = page != null && !page.isEmpty();
        if (more) feeds.addAll(page);
        // The whole list is redrawn, header included.
        list.getAdapter().notifyDataSetChanged();
    }
}
