/*
 * Assigns the title, summary and progress bar of a CompareFeaturedSpecOptionsHolder from the
 * source through the ButterKnife finder, which fails on a missing view and names the field in its
 * error; reset undoes it.
 */
package com.calberen.holder.compare;

import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

public class CompareFeaturedSpecOptionsHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, CompareFeaturedSpecOptionsHolder holder, Object source)
  {
    holder.specGroupTitle = ((TextView)finder.findRequiredView(source, 2131297304, "field 'specGroupTitle'"));
    holder.specGroupSummary = ((TextView)finder.findRequiredView(source, 2131297303, "field 'specGroupSummary'"));
    holder.specGroupProgressBar = ((ProgressBar)finder.findRequiredView(source, 2131297302, "field 'specGroupProgressBar'"));
  }

  /**
   * Sets every injected field back to null, dropping the view references.
   */
  public static void reset(CompareFeaturedSpecOptionsHolder holder)
  {
    holder.specGroupTitle = null;
    holder.specGroupSummary = null;
    holder.specGroupProgressBar = null;
  }
}
