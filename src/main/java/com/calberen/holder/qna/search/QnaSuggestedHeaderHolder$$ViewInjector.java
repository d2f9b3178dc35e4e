/*
 * Wires the suggested header's text view. inject looks it up in source by id and fails through
 * findRequiredView if it is missing; reset clears the field to null.
 */
package com.calberen.holder.qna.search;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class QnaSuggestedHeaderHolder$$ViewInjector
{
    public static void inject(Finder finder, final QnaSuggestedHeaderHolder target, Object source)
    {
        target.suggestedHeaderTv = ((TextView)finder.findRequiredView(source, 2131297334, "field 'suggestedHeaderTv'"));
    }

    public static void reset(QnaSuggestedHeaderHolder target)
    {
        target.suggestedHeaderTv = null;
    }
}
