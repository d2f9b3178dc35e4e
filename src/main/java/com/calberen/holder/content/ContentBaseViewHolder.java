package com.calberen.holder.content;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base holder for content rows. It carries the GA category that subclasses use as their analytics
 * event category.
 */
public class ContentBaseViewHolder extends RecyclerView.ViewHolder {
    private String gaCategory;

    public ContentBaseViewHolder(View itemView) {
        super(itemView);
    }

    public String getGaCategory() {
        return gaCategory;
    }
}
