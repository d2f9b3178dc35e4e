/*
 * Shows the categories a search matched as tags in a RecyclerView, each row a plain TextView
 * holding the category's name and count. A tap passes that CategoryFilter to the listener given to
 * setTagListener, if one is set.
 */
package com.calberen.adapter.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calberen.R;
import com.calberen.data.filter.CategoryFilter;

import java.util.List;

/**
 * The categories a search matched, as tags with their counts; a tap goes to the tag listener.
 */
public class SearchTagsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface SearchTagListener {
        void onTagClick(CategoryFilter tag);
    }

    private final Context context;
    private final List<CategoryFilter> tags;
    private SearchTagListener tagListener;

    public SearchTagsAdapter(Context context, List<CategoryFilter> tags) {
        this.context = context;
        this.tags = tags;
    }

    public void setTagListener(SearchTagListener tagListener) {
        this.tagListener = tagListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An anonymous holder is enough because binding needs only itemView, which must be a
        // TextView in search_tag_item.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.search_tag_item, parent, false)) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CategoryFilter tag = tags.get(position);
        ((TextView) holder.itemView).setText(tag.getCategoryName() + " (" + tag.getCount() + ")");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still works, and
                // with none set a tap does nothing.
                if (tagListener != null) tagListener.onTagClick(tag);
            }
        });
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }
}
