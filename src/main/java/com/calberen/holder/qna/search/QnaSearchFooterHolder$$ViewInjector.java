/*
 * Wires the footer row's single text view. inject looks it up in source by id and fails through
 * findRequiredView if it is missing; reset clears it.
 */
package com.calberen.holder.qna.search;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class QnaSearchFooterHolder$$ViewInjector
{
    public static void inject(Finder finder, final QnaSearchFooterHolder target, Object source)
    {
        target.footerText = ((TextView)finder.findRequiredView(source, 2131297122, "field 'footerText'"));
    }

    public static void reset(QnaSearchFooterHolder target)
    {
        target.footerText = null;
    }
}
