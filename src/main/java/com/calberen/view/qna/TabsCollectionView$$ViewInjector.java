/*
 * Binds TabsCollectionView's scroll container and tab parent from a source by resource id through
 * the ButterKnife finder, and reset sets both fields back to null.
 */
package com.calberen.view.qna;

import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

public class TabsCollectionView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.view.qna.TabsCollectionView target, Object source) {
    target.horizontalScrollContainer = (HorizontalScrollView) finder.findRequiredView(source, 2131296721, "field 'horizontalScrollContainer'");
    target.tabsParent = (LinearLayout) finder.findRequiredView(source, 2131297347, "field 'tabsParent'");
  }

  public static void reset(com.calberen.view.qna.TabsCollectionView target) {
    target.horizontalScrollContainer = null;
    target.tabsParent = null;
  }
}
