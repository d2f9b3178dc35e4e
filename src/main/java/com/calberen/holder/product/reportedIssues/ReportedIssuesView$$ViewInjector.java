/*
 * Wires the three optional views of ReportedIssuesView by id, any of which may come back null.
 * Clicks on the report text go to onReportIssueClick through a debouncing listener. reset nulls
 * the three fields but does not remove the listener from the view.
 */
package com.calberen.holder.product.reportedIssues;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

public class ReportedIssuesView$$ViewInjector
{
    public static void inject(Finder finder, final ReportedIssuesView target, Object source)
    {
        target.productCategoryTitle = ((TextView)finder.findOptionalView(source, 2131297095));
        target.productOptionsContainer = ((LinearLayout)finder.findOptionalView(source, 2131297094));
        View view = finder.findOptionalView(source, 2131297162);
        target.reportIssuesText = ((TextView)view);
        // The listener is attached only when the optional view exists, so a layout without the
        // report text gets no click handling.
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener()
            {
                public void doClick(View clickedView)
                {
                    target.onReportIssueClick();
                }
            });
        }
    }

    public static void reset(ReportedIssuesView target)
    {
        target.productCategoryTitle = null;
        target.productOptionsContainer = null;
        target.reportIssuesText = null;
    }
}
