/*
 * Looks up the section header TextView and the RecyclerView of links by id in the source, and
 * nulls both fields on reset. Both lookups are required, so a layout missing either view makes the
 * lookup fail.
 */
package com.calberen.holder.product.relatedLinks;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class RelatedLinkSectionHolder$$ViewInjector
{
    public static void inject(Finder finder, RelatedLinkSectionHolder holder, Object source)
    {
        holder.relatedLinksHeaderTitle = ((TextView)finder.findRequiredView(source, 2131297036, "field 'relatedLinksHeaderTitle'"));
        holder.relatedLinksRv = ((RecyclerView)finder.findRequiredView(source, 2131297039, "field 'relatedLinksRv'"));
    }

    public static void reset(RelatedLinkSectionHolder holder)
    {
        holder.relatedLinksHeaderTitle = null;
        holder.relatedLinksRv = null;
    }
}
