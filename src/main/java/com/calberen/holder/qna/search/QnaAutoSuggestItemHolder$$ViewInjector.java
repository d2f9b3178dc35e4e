/*
 * Wires the views of an auto-suggest row. inject looks up the question text and the answer count
 * views in source by id, and findRequiredView fails when either is missing; reset sets both fields
 * back to null.
 */
package com.calberen.holder.qna.search;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class QnaAutoSuggestItemHolder$$ViewInjector
{
    public static void inject(Finder finder, final QnaAutoSuggestItemHolder target, Object source)
    {
        target.itemNameText = ((TextView)finder.findRequiredView(source, 2131297125, "field 'itemNameText'"));
        target.tvAnswerCount = ((TextView)finder.findRequiredView(source, 2131296344, "field 'tvAnswerCount'"));
    }

    public static void reset(QnaAutoSuggestItemHolder target)
    {
        target.itemNameText = null;
        target.tvAnswerCount = null;
    }
}
