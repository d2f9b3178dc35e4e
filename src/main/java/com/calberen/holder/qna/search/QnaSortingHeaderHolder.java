/*
 * Shows the Q&A sort options as tabs with custom views. bind rebuilds the tabs from the option
 * list through a PagerAdapter used only for its count and titles. It then gives each tab an
 * inflated label and separator and selects the flagged option. It attaches the listener stored by
 * setTabSelectedListener only at the end, so that setter must be called before bind for the
 * listener to take effect.
 */
package com.calberen.holder.qna.search;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.calberen.R;
import com.calberen.holder.qna.BaseHolder;
import com.calberen.response.qna.SortByOption;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;

import java.util.List;

public class QnaSortingHeaderHolder extends BaseHolder {

    @InjectView(R.id.tvSortBy)
    TextView soryByTv;

    @InjectView(R.id.tabLayout)
    TabLayout tabLayout;

    private TabLayout.OnTabSelectedListener tabSelectedListener;

    public QnaSortingHeaderHolder(View rootView) {
        super(rootView);
        applyFont();
    }

    private void applyFont() {
        soryByTv.setTypeface(FontUtils.getRobotoRegularFont());
    }

    /**
     * initInflater is called before the loop that uses getInflater. A null list leaves the
     * existing tabs untouched.
     */
    public void bind(Context context, final List<SortByOption> sortByOptions) {
        super.initInflater(context);
        if (sortByOptions != null) {
            // The listener is detached while tabs are rebuilt and selected, so the selection done
            // by bind does not reach the callback.
            tabLayout.setOnTabSelectedListener(null);
            // setTabsFromPagerAdapter removes the old tabs and adds one per getCount entry, titled
            // by getPageTitle. No pages are ever shown, so isViewFromObject can return false.
            tabLayout.setTabsFromPagerAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return sortByOptions.size();
                }

                @Override
                public boolean isViewFromObject(View view, Object o) {
                    return false;
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    // Each title is the formatted sort label, with a StyleSpan that uses the
                    // Roboto Medium typeface's style across its whole length.
                    Spannable span = new SpannableString(StringUtils.formatSpecialChars(sortByOptions.get(position).getSortLabel()));
                    span.setSpan(new StyleSpan(FontUtils.getRobotoMediumFont().getStyle()), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    return span;

                }
            });

            for (int i = 0; i < sortByOptions.size(); i++) {
                SortByOption sortOption = sortByOptions.get(i);
                // getTabAt(i) matches option i because the tabs were just created from the same
                // list in the same order.
                TabLayout.Tab tab = tabLayout.getTabAt(i);

                View customView = getInflater().inflate(R.layout.tab_layout_item, tabLayout, false);
                TextView label = (TextView) customView.findViewById(android.R.id.text1);
                TextView separator = (TextView) customView.findViewById(R.id.tvSplitter);
                separator.setTypeface(FontUtils.getRobotoMediumFont());
                // The tab's own text is its spanned page title, and it is copied into the custom
                // label.
                label.setText(tab.getText());
                label.setTypeface(FontUtils.getRobotoMediumFont());

                tab.setCustomView(customView);

                // If several options are flagged, the last one ends up as the selected tab, while
                // each of their labels stays marked selected.
                if (sortOption.isSelected()) {
                    tab.select();
                    label.setSelected(true);
                }

                // Separators appear only between tabs. With 3 options, tabs 0 and 1 show one and
                // tab 2 hides it.
                if (i < sortByOptions.size() - 1) {
                    separator.setVisibility(View.VISIBLE);
                } else {
                    separator.setVisibility(View.GONE);
                }
            }

            // This is null if setTabSelectedListener was never called, which leaves the tabs
            // without a callback.
            tabLayout.setOnTabSelectedListener(tabSelectedListener);
        }
    }

    public void setTabSelectedListener(TabLayout.OnTabSelectedListener tabSelectedListener) {
        this.tabSelectedListener = tabSelectedListener;
    }
}
