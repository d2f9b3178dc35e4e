/*
 * Sets a RelatedLinkHolder's title field to the TextView found by id in the source, failing if
 * that view is absent, and clears the field again on reset.
 */
package com.calberen.holder.product.relatedLinks;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class RelatedLinkHolder$$ViewInjector
{
    public static void inject(Finder finder, RelatedLinkHolder holder, Object source)
    {
        holder.relatedLinkTitle = ((TextView)finder.findRequiredView(source, 2131297164, "field 'relatedLinkTitle'"));
    }

    public static void reset(RelatedLinkHolder holder)
    {
        holder.relatedLinkTitle = null;
    }
}
