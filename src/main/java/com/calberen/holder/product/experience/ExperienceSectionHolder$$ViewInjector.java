/*
 * Fills the header title and list fields of an ExperienceSectionHolder from a view, and nulls them
 * again. inject resolves each id through the ButterKnife finder, and reset clears both fields.
 */
package com.calberen.holder.product.experience;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.calberen.R;

public class ExperienceSectionHolder$$ViewInjector {
  public static void inject(Finder finder, final com.calberen.holder.product.experience.ExperienceSectionHolder target, Object source) {
    target.experienceHeaderTitle = (TextView) finder.findRequiredView(source, R.id.experience_header_title, "field 'experienceHeaderTitle'");
    // The lookup result is cast to RecyclerView, so the layout must hold a RecyclerView under
    // experience_rv.
    target.experienceRv = (RecyclerView) finder.findRequiredView(source, R.id.experience_rv, "field 'experienceRv'");
  }

  public static void reset(com.calberen.holder.product.experience.ExperienceSectionHolder target) {
    target.experienceHeaderTitle = null;
    target.experienceRv = null;
  }
}
