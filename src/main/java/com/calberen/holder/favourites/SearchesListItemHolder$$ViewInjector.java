/*
 * Attaches and detaches the eleven views that a SearchesListItemHolder uses. inject resolves each
 * view by resource id from the source through ButterKnife's Finder and casts it to the field's
 * declared type. The layout must therefore contain every id, each with a matching view class, or
 * the lookup or the cast fails; findRequiredView names the field in its error when an id is
 * missing. reset sets the same eleven fields back to null, after which any holder handler that
 * touches them would hit a null reference.
 */
package com.calberen.holder.favourites;

import butterknife.ButterKnife.Finder;

public class SearchesListItemHolder$$ViewInjector {
    public static void inject(Finder finder, com.calberen.holder.favourites.SearchesListItemHolder target, Object source)
    {
        target.searchesItemDetailContainer = (android.widget.LinearLayout)finder.findRequiredView(source, 2131297260, "field 'searchesItemDetailContainer'");
        target.menuDetailCotainer = (android.widget.RelativeLayout)finder.findRequiredView(source, 2131296966, "field 'menuDetailCotainer'");
        target.searchesItemName = (android.widget.TextView)finder.findRequiredView(source, 2131297262, "field 'searchesItemName'");
        target.menuBtn = (android.widget.ImageView)finder.findRequiredView(source, 2131296969, "field 'menuBtn'");
        target.searchesItemIcon = (android.widget.ImageView)finder.findRequiredView(source, 2131297261, "field 'searchesItemIcon'");
        target.searchesFiltersContainer = (android.widget.LinearLayout)finder.findRequiredView(source, 2131297258, "field 'searchesFiltersContainer'");
        target.moreFiltersCountContainer = (android.widget.LinearLayout)finder.findRequiredView(source, 2131296978, "field 'moreFiltersCountContainer'");
        target.moreFiltersCount = (android.widget.TextView)finder.findRequiredView(source, 2131296977, "field 'moreFiltersCount'");
        target.menuEdit = (android.widget.TextView)finder.findRequiredView(source, 2131296967, "field 'menuEdit'");
        target.menuDelete = (android.widget.TextView)finder.findRequiredView(source, 2131296965, "field 'menuDelete'");
        // Here the id resolves to a support CardView, while FilterItemHolder casts the same id to
        // a LinearLayout, so each layout must supply the matching class.
        target.topLevelParent = (android.support.v7.widget.CardView)finder.findRequiredView(source, 2131297397, "field 'topLevelParent'");
    }

    public static void reset(com.calberen.holder.favourites.SearchesListItemHolder target)
    {
        target.searchesItemDetailContainer = null;
        target.menuDetailCotainer = null;
        target.searchesItemName = null;
        target.menuBtn = null;
        target.searchesItemIcon = null;
        target.searchesFiltersContainer = null;
        target.moreFiltersCountContainer = null;
        target.moreFiltersCount = null;
        target.menuEdit = null;
        target.menuDelete = null;
        target.topLevelParent = null;
    }
}
