/*
 * Renders one filter row as a title plus a comma-joined summary of its values, capped at
 * maxVisibleItems, with a "+N more" suffix for the rest. ButterKnife binds the views in the
 * constructor. bindBrands fills the row from a brand list; bindFilterGroup uses a group's range
 * values first and then its term values. setExpanded and setSingleLine only change fields that are
 * read at bind time, so they must be called before binding to take effect.
 */
package com.calberen.holder.favourites;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.response.catalog.browse.filter.BrowseNodeFilterGroup;
import com.calberen.response.catalog.browse.filter.brand.BrowseNodeBrand;
import com.calberen.response.catalog.browse.filter.range.BrowseNodeRangeFilter;
import com.calberen.response.catalog.browse.filter.term.BrowseNodeTermFilter;
import com.calberen.utils.FontUtils;

import java.util.ArrayList;

public class FilterItemHolder {
    @InjectView(2131296645)
    TextView filterName;

    @InjectView(2131297326)
    TextView subFilterNames;

    @InjectView(2131297397)
    LinearLayout topLevelParent;

    /**
     * Applied to the summary text on each bind.
     */
    private boolean singleLine = false;
    /**
     * The default shows two names; setExpanded raises the cap to 100.
     */
    private int maxVisibleItems = 2;
    public FilterItemHolder(View view) {
        ButterKnife.inject(this, view);
        applyTypeface();
    }

    private void applyTypeface() {
        if(filterName != null) {
            filterName.setTypeface(FontUtils.getRobotoRegularFont());
        }

        if(subFilterNames != null) {
            subFilterNames.setTypeface(FontUtils.getRobotoRegularFont());
        }
    }

    /**
     * rangeFilterValues may be null, but termFilterValues is dereferenced without a check and must
     * be non-null. A null group leaves the views untouched.
     */
    public void bindFilterGroup(Context context, BrowseNodeFilterGroup filterGroup) {
        if(filterGroup != null) {
            filterName.setText(filterGroup.displayName());

            StringBuilder sb = new StringBuilder();

            int displayCount = 0;

            if(filterGroup.rangeFilterValues != null && filterGroup.rangeFilterValues.size() > 0) {
                for(int i = 0;i < filterGroup.rangeFilterValues.size();i++) {
                    sb.append(((BrowseNodeRangeFilter) filterGroup.rangeFilterValues.get(i)).displayName);

                    displayCount++;

                    // Stopping at the cap or after the last range value keeps a trailing separator
                    // from being added.
                    if(displayCount >= maxVisibleItems) {
                        break;
                    }

                    if(displayCount >= filterGroup.rangeFilterValues.size()) {
                        break;
                    }

                    sb.append(", ");
                }

            }

            // Term values fill whatever room the range values left. With a cap of 2, range ["Under
            // 100"] and terms ["Red","Blue","Green"]: the range loop adds "Under 100" (count 1),
            // ", Red" brings the count to 2 and ends the term loop, and a total of 4 gives "Under
            // 100, Red +2 more".
            if(displayCount < maxVisibleItems && filterGroup.termFilterValues.size() > 0) {
                if(displayCount > 0) {
                    sb.append(", ");
                }

                for(int i = 0;i < filterGroup.termFilterValues.size();i++) {
                    sb.append(((BrowseNodeTermFilter) filterGroup.termFilterValues.get(i)).displayName);

                    displayCount++;

                    if(displayCount >= maxVisibleItems) {
                        break;
                    }

                    if(i >= filterGroup.termFilterValues.size() - 1) {
                        break;
                    }

                    sb.append(", ");
                }
            }

            // The "+N more" count is measured against every value, not against those shown.
            int totalCount = (filterGroup.rangeFilterValues != null ? filterGroup.rangeFilterValues.size() : 0) + filterGroup.termFilterValues.size();

            if(totalCount > maxVisibleItems) {
                sb.append(" +").append(totalCount - maxVisibleItems).append(" more");
            }

            subFilterNames.setText(sb.toString());
            subFilterNames.setSingleLine(singleLine);
        }
    }

    /**
     * A null or empty list leaves the views untouched, so a recycled row keeps its earlier text.
     * With brands A, B, C and a cap of 2: i=0 appends "A, ", i=1 appends "B" and stops at the cap,
     * and 3 > 2 adds " +1 more", giving "A, B +1 more".
     */
    public void bindBrands(Context context, ArrayList<BrowseNodeBrand> brands) {
        if(brands != null && brands.size() > 0) {
            filterName.setText("Brands");
            StringBuilder sb = new StringBuilder();

            for(int i = 0;i < brands.size();i++) {
                sb.append(brands.get(i).brandName);

                if(i >= maxVisibleItems - 1) {
                    break;
                }

                if(i >= brands.size() - 1) {
                    break;
                }

                sb.append(", ");
            }

            if(brands.size() > maxVisibleItems) {
                sb.append(" +").append(brands.size() - maxVisibleItems).append(" more");
            }

            subFilterNames.setText(sb.toString());
            subFilterNames.setSingleLine(singleLine);
        }
    }

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }

    /**
     * When expanded, up to 100 names are shown before any suffix appears.
     */
    public void setExpanded(boolean expanded) {
        if(expanded) {
            maxVisibleItems = 100;
        } else {
            maxVisibleItems = 2;
        }
    }
}
