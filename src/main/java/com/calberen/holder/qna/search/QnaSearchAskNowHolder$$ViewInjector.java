/*
 * Wires the views of the ask-now row. inject finds the description and the button text views in
 * source by id, and findRequiredView fails if either is missing; reset sets both fields back to
 * null.
 */
package com.calberen.holder.qna.search;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class QnaSearchAskNowHolder$$ViewInjector
{
    public static void inject(Finder finder, final QnaSearchAskNowHolder target, Object source)
    {
        target.askNowDescText = ((TextView)finder.findRequiredView(source, 2131296349, "field 'askNowDescText'"));
        target.askNowBtn = ((TextView)finder.findRequiredView(source, 2131296347, "field 'askNowBtn'"));
    }

    public static void reset(QnaSearchAskNowHolder target)
    {
        target.askNowDescText = null;
        target.askNowBtn = null;
    }
}
