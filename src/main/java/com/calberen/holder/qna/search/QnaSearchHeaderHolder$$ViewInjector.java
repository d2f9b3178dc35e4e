/*
 * Wires the search header's text view. inject looks it up in source by id and fails through
 * findRequiredView when it is missing; reset sets it back to null.
 */
package com.calberen.holder.qna.search;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class QnaSearchHeaderHolder$$ViewInjector
{
    public static void inject(Finder finder, final QnaSearchHeaderHolder target, Object source)
    {
        target.searchHeaderTv = ((TextView)finder.findRequiredView(source, 2131297123, "field 'searchHeaderTv'"));
    }

    public static void reset(QnaSearchHeaderHolder target)
    {
        target.searchHeaderTv = null;
    }
}
