/*
 * Lists a product page's related links in a RecyclerView, each row filled by RelatedLinkHolder. A
 * tap first logs an event, then opens the screen named by the link's type, end point and
 * parameters. The page source given to setPageSource becomes the event category and is read at
 * click time.
 */
package com.calberen.adapter.product;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calberen.R;
import com.calberen.analytics.EventTracker;
import com.calberen.holder.product.relatedLinks.RelatedLinkHolder;
import com.calberen.response.page.detail.relatedLinks.RelatedLink;
import com.calberen.utils.ActivityUtils;

import java.util.List;

/**
 * A product page's related links, a row each; a tap opens the link's screen and is tracked under
 * the page source.
 */
public class RelatedLinkAdapter extends RecyclerView.Adapter<RelatedLinkHolder> {

    private final Context context;
    private final List<RelatedLink> relatedLinks;
    /**
     * Stays null until setPageSource is called, so taps before that log a null category.
     */
    private String pageSource;

    public RelatedLinkAdapter(Context context, List<RelatedLink> relatedLinks) {
        this.context = context;
        this.relatedLinks = relatedLinks;
    }

    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }

    @Override
    public RelatedLinkHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RelatedLinkHolder(LayoutInflater.from(context).inflate(R.layout.related_link_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RelatedLinkHolder holder, int position) {
        final RelatedLink link = relatedLinks.get(position);
        holder.bindRelatedLink(context, link);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracking runs before navigation, so the event is logged even if opening the
                // screen fails. For a link named Specs on source product, this logs category
                // product, action relatedlink, label Specs and value 1.
                EventTracker.trackEvent(pageSource, "relatedlink", link.getDisplayName(), 1L);
                ActivityUtils.loadActivityByTypeWithAnimation(link.getType(), link.getEndPoint(), link.getTabParam(), link.getExtraParam(), null, context);
            }
        });
    }

    @Override
    public int getItemCount() {
        return relatedLinks.size();
    }
}
