/*
 * Shows a horizontally scrolling row of search tags inside a list item. The constructor injects
 * the view and adds a single divider decoration. bind then gives the list a horizontal layout
 * manager and a fresh adapter for the tags, and wires the caller's listener to that adapter.
 */
package com.calberen.holder.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.adapter.search.SearchTagsAdapter;
import com.calberen.data.filter.CategoryFilter;
import com.calberen.view.DividerItemDecoration;

import java.util.List;

public class SearchTagsContainerHolder extends RecyclerView.ViewHolder {
    @InjectView(R.id.tags_listview)
    RecyclerView tagsListview;

    public SearchTagsContainerHolder(View itemView) {
        super(itemView);
        // Must run before the list is touched below, since it is what sets tagsListview.
        ButterKnife.inject(this, itemView);

        Drawable divider = NmobApplication.instance.getResources().getDrawable(R.drawable.space_with_divider_vertical);
        DividerItemDecoration dividerItemDecoration  = new DividerItemDecoration(divider);
        dividerItemDecoration.setCustomInsets(true);
        dividerItemDecoration.setVertical(false);
        dividerItemDecoration.setSkipFirst(false);
        // Added here rather than in bind, so rebinding a recycled holder does not stack a second
        // divider.
        tagsListview.addItemDecoration(dividerItemDecoration);
    }

    public void bind(Context context, List<CategoryFilter> tagList, SearchTagsAdapter.SearchTagListener tagListener) {
        // Null or empty input skips the setup, so the list keeps whatever layout manager and
        // adapter an earlier bind gave it.
        if (tagList != null && tagList.size() > 0) {
            LinearLayoutManager layoutManager      = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            tagsListview.setLayoutManager(layoutManager);

            // A new adapter is built on every bind, and the listener is set on it before it is
            // attached to the list.
            SearchTagsAdapter searchTagsAdapter = new SearchTagsAdapter(context, tagList);
            searchTagsAdapter.setTagListener(tagListener);
            tagsListview.setAdapter(searchTagsAdapter);
        }
    }
}
