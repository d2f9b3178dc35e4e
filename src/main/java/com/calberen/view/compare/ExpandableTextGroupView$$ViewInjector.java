/*
 * Binds the sub-item container and the view-more text view of ExpandableTextGroupView, and routes
 * clicks on the view-more view to onViewMoreClicked. Reset clears both fields but leaves the click
 * listener in place.
 */
package com.calberen.view.compare;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.calberen.R;

public class ExpandableTextGroupView$$ViewInjector {
  public static void inject(Finder finder, final ExpandableTextGroupView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.data_container, "field 'subItemsContainer'");
    target.subItemsContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.view_more, "field 'viewMoreBtn' and method 'onViewMoreClicked'");
    target.viewMoreBtn = (TextView) view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so
    // one tap toggles only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewMoreClicked();
        }
      });
  }

  public static void reset(ExpandableTextGroupView target) {
    target.subItemsContainer = null;
    target.viewMoreBtn = null;
  }
}
