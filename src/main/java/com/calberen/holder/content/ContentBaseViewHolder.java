package com.calberen.holder.content;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calberen.utils.app.AppUtils;

/**
 * Base holder for content rows. It carries the GA category that subclasses use as their analytics
 * event category: that of the screen the row is shown on.
 */
public class ContentBaseViewHolder extends RecyclerView.ViewHolder {
    private String gaCategory;

    public ContentBaseViewHolder(View itemView) {
        super(itemView);
        if (itemView.getContext() instanceof Activity) gaCategory = AppUtils.getGaEventCategory((Activity) itemView.getContext());
    }

    public String getGaCategory() {
        return gaCategory;
    }
}
