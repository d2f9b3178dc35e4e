/*
 * Fills a ReportedIssueHolder's image and message views by id from the source, and clears both on
 * reset. Both lookups are required, so a row layout missing either view fails.
 */
package com.calberen.holder.product.reportedIssues;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class ReportedIssuesView$ReportedIssueHolder$$ViewInjector
{
    public static void inject(Finder finder, ReportedIssuesView.ReportedIssueHolder holder, Object source)
    {
        holder.issueImg = ((ImageView)finder.findRequiredView(source, 2131296757, "field 'issueImg'"));
        holder.issueMsg = ((TextView)finder.findRequiredView(source, 2131296758, "field 'issueMsg'"));
    }

    public static void reset(ReportedIssuesView.ReportedIssueHolder holder)
    {
        holder.issueImg = null;
        holder.issueMsg = null;
    }
}
