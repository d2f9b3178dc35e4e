/*
 * Binds the tag_name text view into TagHolder.tagName for ButterKnife, failing if the layout lacks
 * it; reset clears the field again.
 */
package com.calberen.holder.qna;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.calberen.R;

public class TagHolder$$ViewInjector {
  public static void inject(Finder finder, final TagHolder target, Object source) {
    target.tagName = (TextView) finder.findRequiredView(source, R.id.tag_name, "field 'tagName'");
  }

  public static void reset(TagHolder target) {
    target.tagName = null;
  }
}
