/*
 * Sets and clears the holder's horizontal tag list: inject finds the required RecyclerView by id
 * in the source and casts it, and reset nulls the field.
 */
package com.calberen.holder.search;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife.Finder;

import com.calberen.R;

public class SearchTagsContainerHolder$$ViewInjector {
  public static void inject(Finder finder, final com.calberen.holder.search.SearchTagsContainerHolder target, Object source) {
    target.tagsListview = (RecyclerView) finder.findRequiredView(source, R.id.tags_listview, "field 'tagsListview'");
  }

  public static void reset(com.calberen.holder.search.SearchTagsContainerHolder target) {
    target.tagsListview = null;
  }
}
