/*
 * Binds the three views that CollectionDetailView declares to the views with matching ids in an
 * inflated layout, and reset clears those references again.
 */
package com.calberen.view.collections;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Spinner;

import butterknife.ButterKnife.Finder;

import com.calberen.R;
import com.calberen.view.CustomExpandableGridList;

public class CollectionDetailView$$ViewInjector {
  /**
   * Looks up each id in source through the finder, which treats every one as required, then casts
   * the view and stores it in the target's package-visible field.
   */
  public static void inject(Finder finder, final CollectionDetailView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.spinner_card, "field 'spinnerCard'");
    target.spinnerCard = (CardView) view;
    view = finder.findRequiredView(source, R.id.collection_spinner, "field 'collectionSpinner'");
    target.collectionSpinner = (Spinner) view;
    view = finder.findRequiredView(source, R.id.collection_more_data, "field 'productsGrid'");
    target.productsGrid = (CustomExpandableGridList) view;
  }

  public static void reset(CollectionDetailView target) {
    target.spinnerCard = null;
    target.collectionSpinner = null;
    target.productsGrid = null;
  }
}
