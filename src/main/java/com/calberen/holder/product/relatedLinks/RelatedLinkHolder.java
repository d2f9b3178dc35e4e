/*
 * Row holder for one related link in a RecyclerView. The constructor injects the title view and
 * sets its font, and bindRelatedLink fills the title from the link's display name through
 * StringUtils.getRelatedLinkTitle.
 */
package com.calberen.holder.product.relatedLinks;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.response.page.detail.relatedLinks.RelatedLink;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;

public class RelatedLinkHolder extends RecyclerView.ViewHolder {
    @InjectView(R.id.related_link_title)
    TextView relatedLinkTitle;

    public RelatedLinkHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);

        relatedLinkTitle.setTypeface(FontUtils.getRobotoRegularFont());
    }

    public void bindRelatedLink(Context context,RelatedLink relatedLink) {
        // A null link leaves the title as it was, so a recycled row keeps the text of the link it
        // showed before.
        if(relatedLink !=null) {
            relatedLinkTitle.setText(StringUtils.getRelatedLinkTitle(context,relatedLink.getDisplayName()));
         }
    }
}
