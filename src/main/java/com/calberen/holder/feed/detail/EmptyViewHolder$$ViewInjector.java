/*
 * Fills and clears the single text view of EmptyViewHolder. The lookup is required, so a layout
 * without empty_view_text fails with the quoted field name.
 */
package com.calberen.holder.feed.detail;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class EmptyViewHolder$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final EmptyViewHolder target, Object source)
    {
        target.emptyViewTv = ((TextView) finder.findRequiredView(source, R.id.empty_view_text, "field 'emptyViewTv'"));
    }

    public static void reset(EmptyViewHolder target)
    {
        target.emptyViewTv = null;
    }
}
