/*
 * Binds the four view fields of a QuestionHeaderView to views looked up by id in the given source,
 * and clears them. Each lookup uses findRequiredView, passing a description naming the field, then
 * casts the result to the field's type, including a TwoWayView list. reset sets those fields back
 * to null.
 */
package com.calberen.view.headers.qna;

import android.view.View;

import butterknife.ButterKnife;

import com.calberen.R;

public class QuestionHeaderView$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.calberen.view.headers.qna.QuestionHeaderView target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.see_all_btn, "field 'seeAllBtn'");
        target.seeAllBtn = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.slider_list, "field 'sliderList'");
        target.sliderList = (org.lucasr.twowayview.TwoWayView) view;
        view = finder.findRequiredView(source, R.id.question_slider_title, "field 'sliderTitle'");
        target.sliderTitle = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.titleContainer, "field 'titleContainer'");
        target.titleContainer = (android.widget.RelativeLayout) view;
    }

    public static void reset(com.calberen.view.headers.qna.QuestionHeaderView target) {
        target.seeAllBtn = null;
        target.sliderList = null;
        target.sliderTitle = null;
        target.titleContainer = null;
    }
}
