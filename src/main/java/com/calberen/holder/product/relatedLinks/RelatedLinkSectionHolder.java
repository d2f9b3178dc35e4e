/*
 * Holds the related-links section of a product page. The constructor injects the header and list
 * views and sets the header font. setPageSource stores a page source, and showRelatedLinks builds
 * a RelatedLinkAdapter over the links and attaches it with a horizontal layout manager. The
 * adapter receives pageSource only when it is created, so setPageSource must be called before
 * showRelatedLinks for the value to reach it.
 */
package com.calberen.holder.product.relatedLinks;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.adapter.product.RelatedLinkAdapter;
import com.calberen.response.page.detail.relatedLinks.RelatedLink;
import com.calberen.utils.AppCollectionUtils;
import com.calberen.utils.FontUtils;

import java.util.List;

public class RelatedLinkSectionHolder {
    @InjectView(R.id.related_links_head)
    TextView relatedLinksHeaderTitle;
    @InjectView(R.id.related_links_rv)
    RecyclerView relatedLinksRv;
    /**
     * Stays null until setPageSource is called; it is passed to every adapter that
     * showRelatedLinks creates.
     */
    private String pageSource;

    public RelatedLinkSectionHolder(View view) {
        ButterKnife.inject(this, view);

        relatedLinksHeaderTitle.setTypeface(FontUtils.getRobotoMediumFont());
    }

    public void showRelatedLinks(Context context, List<RelatedLink> relatedLinks) {
        // When the list fails the isNotEmpty check, no header text, layout manager or adapter is
        // set, so the section shows nothing from this call.
        if (AppCollectionUtils.isNotEmpty(relatedLinks)) {

            final RelatedLinkAdapter relatedLinkAdapter;

            relatedLinksHeaderTitle.setText(R.string.related_links);

            relatedLinkAdapter = new RelatedLinkAdapter(context, relatedLinks);
            relatedLinkAdapter.setPageSource(pageSource);

            final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            // horizontal orientation
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            relatedLinksRv.setLayoutManager(layoutManager);
            relatedLinksRv.setAdapter(relatedLinkAdapter);
        }
    }

    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }
}
