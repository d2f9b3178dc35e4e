package com.calberen.view.compare;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.calberen.R;

/**
 * Assigns the title and the container. Both ids are required in compare_user_review_row.
 */
public class CompareUserReviewView$$ViewInjector {
  public static void inject(Finder finder, final CompareUserReviewView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_review_btn, "field 'userReviewTitle'");
    target.userReviewTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.row_container, "field 'reviewItemContainer'");
    target.reviewItemContainer = (LinearLayout) view;
  }

  /**
   * Clears the bound views so the target no longer holds them.
   */
  public static void reset(CompareUserReviewView target) {
    target.userReviewTitle = null;
    target.reviewItemContainer = null;
  }
}
