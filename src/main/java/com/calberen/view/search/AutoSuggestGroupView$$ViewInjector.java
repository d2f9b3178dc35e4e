/*
 * Binds the group title and the suggestion grid of an AutoSuggestGroupView to views found in a
 * source through a ButterKnife Finder, and clears both references again in reset.
 */
package com.calberen.view.search;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.calberen.view.CustomExpandableGridList;

public class AutoSuggestGroupView$$ViewInjector {
  public static void inject(Finder finder, final com.calberen.view.search.AutoSuggestGroupView target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, naming the field in its message, and the cast
    // fixes the widget type expected.
    view = finder.findRequiredView(source, 2131297335, "field 'groupTitle'");
    target.groupTitle = (TextView) view;
    view = finder.findRequiredView(source, 2131297336, "field 'suggestionsListview'");
    target.suggestionsListview = (CustomExpandableGridList) view;
  }

  public static void reset(com.calberen.view.search.AutoSuggestGroupView target) {
    target.groupTitle = null;
    target.suggestionsListview = null;
  }
}
