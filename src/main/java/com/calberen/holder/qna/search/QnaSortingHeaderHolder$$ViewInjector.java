/*
 * Wires the sorting header's views. inject finds the sort-by label and the TabLayout in source by
 * id and casts them, and findRequiredView fails when either is missing; reset nulls both.
 */
package com.calberen.holder.qna.search;

import android.support.design.widget.TabLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class QnaSortingHeaderHolder$$ViewInjector
{
    public static void inject(Finder finder, final QnaSortingHeaderHolder target, Object source)
    {
        target.soryByTv = ((TextView)finder.findRequiredView(source, 2131297292, "field 'soryByTv'"));
        target.tabLayout = ((TabLayout)finder.findRequiredView(source, 2131297281, "field 'tabLayout'"));
    }

    public static void reset(QnaSortingHeaderHolder target)
    {
        target.soryByTv = null;
        target.tabLayout = null;
    }
}
