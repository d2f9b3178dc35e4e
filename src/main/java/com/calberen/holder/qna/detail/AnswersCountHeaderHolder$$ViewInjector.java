/*
 * Resolves the required answer-count text, sort-by text and answer tab strip from the source
 * through the Finder and stores each in its holder field. reset nulls all three.
 */
package com.calberen.holder.qna.detail;

import android.support.design.widget.TabLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.calberen.R;

public class AnswersCountHeaderHolder$$ViewInjector {
    public static void inject(Finder finder, final AnswersCountHeaderHolder target, Object source) {
        target.answersCountTv = (TextView) finder.findRequiredView(source, R.id.tv_answers_count, "field 'answersCountTv'");
        target.soryByTv = (TextView) finder.findRequiredView(source, R.id.tv_sort_by, "field 'soryByTv'");
        target.tabLayout = (TabLayout) finder.findRequiredView(source, R.id.tl_answers_tabs, "field 'tabLayout'");
    }

    public static void reset(AnswersCountHeaderHolder target) {
        target.answersCountTv = null;
        target.soryByTv = null;
        target.tabLayout = null;
    }
}
