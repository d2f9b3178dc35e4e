/*
 * Binds the title text view and the row container of CompareExpertReviewView to the views with
 * matching required ids in an inflated layout, and reset clears both fields.
 */
package com.calberen.view.compare;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.calberen.R;

public class CompareExpertReviewView$$ViewInjector {
  /**
   * Each id is looked up through the finder and cast into the target's field.
   */
  public static void inject(Finder finder, final CompareExpertReviewView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.expert_review_btn, "field 'expertReviewTitle'");
    target.expertReviewTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.row_container, "field 'reviewItemContainer'");
    target.reviewItemContainer = (LinearLayout) view;
  }

  public static void reset(CompareExpertReviewView target) {
    target.expertReviewTitle = null;
    target.reviewItemContainer = null;
  }
}
