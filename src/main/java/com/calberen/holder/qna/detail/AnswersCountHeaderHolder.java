/*
 * Draws the header above a question's answers: the answer count and a tab strip with one tab per
 * sort option. bindSortOptions builds the tabs from an inline PagerAdapter that only supplies the
 * count and styled titles. It replaces each tab's content with an inflated view holding a title
 * and a separator, and selects the tab whose option is marked selected.
 */
package com.calberen.holder.qna.detail;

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
import com.calberen.enums.qna.DisplayMode;
import com.calberen.holder.qna.BaseHolder;
import com.calberen.response.qna.Question;
import com.calberen.response.qna.SortByOption;
import com.calberen.utils.FontUtils;

import java.util.List;

public class AnswersCountHeaderHolder extends BaseHolder{

    @InjectView(R.id.tv_answers_count)
    TextView answersCountTv;
    @InjectView(R.id.tv_sort_by)
    TextView soryByTv;


    @InjectView(R.id.tl_answers_tabs)
    TabLayout tabLayout;


    private DisplayMode displayMode;

    private TabLayout.OnTabSelectedListener tabSelectedListener;


    public AnswersCountHeaderHolder(View itemView) {
        super(itemView);
        applyFonts();
    }

    private void applyFonts() {
        answersCountTv.setTypeface(FontUtils.getRobotoMediumFont());
        soryByTv.setTypeface(FontUtils.getRobotoMediumFont());
    }

    public void bindSortOptions(final Context context, final List<SortByOption> sortByOptions, final Question question){
        // The inflater is prepared first because each tab's custom view is inflated through
        // getInflater below.
        super.initInflater(context);

        if (question != null && sortByOptions != null) {
            // The listener is detached so that tab.select() during the rebuild does not report the
            // preset option as a user choice. The one given to setTabSelectedListener is
            // reattached at the end, so it must be set before this call to take effect.
            tabLayout.setOnTabSelectedListener(null);
            // An answer count of 3 gives 3 followed by the fixed ANSWERS label; the label does not
            // change with the count.
            answersCountTv.setText(question.getAnswerCount() +" "+" ANSWERS");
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


                    Spannable text = new SpannableString(sortByOptions.get(position).getSortLabel());
                    text.setSpan(new StyleSpan(FontUtils.getRobotoMediumFont().getStyle()), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    return text;
                }
            });
            for(int i=0;i<sortByOptions.size();i++){
                SortByOption sortOption=sortByOptions.get(i);
                // Tabs are read by index, which relies on setTabsFromPagerAdapter having created
                // sortByOptions.size() tabs in list order.
                final TabLayout.Tab tab = tabLayout.getTabAt(i);
                   View tabView= getInflater().inflate(R.layout.tab_text_divider,tabLayout,false);

                    TextView titleTv=(TextView) tabView.findViewById(android.R.id.text1);
                    TextView separatorTv=(TextView) tabView.findViewById(R.id.tv_tab_separator);
                    separatorTv.setTypeface(FontUtils.getRobotoMediumFont());
                    titleTv.setText(tab.getText());
                    titleTv.setTypeface(FontUtils.getRobotoMediumFont());
                    tab.setCustomView(tabView);
                    // If several options are marked selected, the last one is selected; if none
                    // is, no tab is selected here.
                    if(sortOption.isSelected()){
                        tab.select();
                        titleTv.setSelected(true);
                    }
                // The separator is shown between tabs only, not after the last one
                if(i<sortByOptions.size()-1){
                    // With three options, tabs 0 and 1 show the separator and tab 2 hides it.
                    separatorTv.setVisibility(View.VISIBLE);
                }else{
                    separatorTv.setVisibility(View.GONE);
                }


            }


            tabLayout.setOnTabSelectedListener(tabSelectedListener);


        }


    }



    public void setTabSelectedListener(TabLayout.OnTabSelectedListener onTabSelectedListener){
        tabSelectedListener=onTabSelectedListener;
    }



    public void setDisplayMode(DisplayMode displayMode){
        this.displayMode=displayMode;
    }
}
