/*
 * Binds the saved-search row's seven views to the holder's fields by resource id, and nulls them
 * all on reset. Each lookup is required, so a layout without one of these ids makes inject fail
 * naming the field instead of leaving it null. The holder is a plain object, not a RecyclerView
 * holder, so the source passed in is the row view given to its constructor.
 */
package com.calberen.holder.finder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class SavedSearchesHolder$$ViewInjector {
  public static void inject(Finder finder, SavedSearchesHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297260, "field 'searchesItemDetailContainer'");
    target.searchesItemDetailContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, 2131297262, "field 'searchesItemName'");
    target.searchesItemName = (TextView) view;
    view = finder.findRequiredView(source, 2131297261, "field 'searchesItemIcon'");
    target.searchesItemIcon = (ImageView) view;
    view = finder.findRequiredView(source, 2131297258, "field 'searchesFiltersContainer'");
    target.searchesFiltersContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, 2131296978, "field 'moreFiltersCountContainer'");
    target.moreFiltersCountContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, 2131296977, "field 'moreFiltersCount'");
    target.moreFiltersCount = (TextView) view;
    view = finder.findRequiredView(source, 2131297397, "field 'topLevelParent'");
    target.topLevelParent = (FrameLayout) view;
  }

  public static void reset(SavedSearchesHolder target) {
    target.searchesItemDetailContainer = null;
    target.searchesItemName = null;
    target.searchesItemIcon = null;
    target.searchesFiltersContainer = null;
    target.moreFiltersCountContainer = null;
    target.moreFiltersCount = null;
    target.topLevelParent = null;
  }
}
