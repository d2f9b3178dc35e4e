/*
 * Fills the product Q&A section: a title, a search bar that opens another screen, a list of
 * questions backed by a QuestionListAdapter, and a read-all button shown only when questions
 * exist. The constructor sets fonts on the injected views once. bindQuestions then binds the data
 * and wires click handlers that start activities before sending analytics. setExpanded only
 * chooses the read-all label, so it must be called before bindQuestions to take effect.
 */
package com.calberen.holder.qna;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.calberen.R;
import com.calberen.adapter.qna.question.QuestionListAdapter;
import com.calberen.analytics.AnalyticsTracker;
import com.calberen.analytics.EventTracker;
import com.calberen.response.qna.Question;
import com.calberen.ui.DensityUtils;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.AppCollectionUtils;
import com.calberen.utils.FontUtils;
import com.calberen.view.CustomExpandableGridList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QnaSectionHolder extends BaseHolder {

    @InjectView(R.id.product_qna_title_tv)
    TextView productQnaTitleTv;

    @InjectView(R.id.product_qna_lv)
    CustomExpandableGridList productQnaLv;

    @InjectView(R.id.ask_search_bar)
    LinearLayout askSearchBar;

    @InjectView(R.id.ask_search_tv)
    TextView askSearchTv;

    @InjectView(R.id.read_all_questions_tv)
    TextView readAllQuestionsTv;

    @InjectView(R.id.read_all_questions_btn)
    LinearLayout readAllQuestionsBtn;

    @InjectView(R.id.top_level_parent)
    LinearLayout topLevelParent;


    /**
     * Holder-owned list handed to every adapter this holder creates. It is cleared and refilled in
     * place on each real bind rather than replaced.
     */
    private ArrayList<Question> questions = new ArrayList<>();

    /**
     * Only picks the read-all label text, and it is read once per real bind.
     */
    private boolean expanded = false;

    public QnaSectionHolder(View view) {
        super(view);
        // Fonts are applied once here, not on each bind. The injected views must be non-null by
        // the time super returns, or setTypeface throws NullPointerException.
        initFonts();
    }

    private void initFonts() {
        productQnaTitleTv.setTypeface(FontUtils.getRobotoMediumFont());
        askSearchTv.setTypeface(FontUtils.getRobotoRegularFont());
        readAllQuestionsTv.setTypeface(FontUtils.getRobotoMediumFont());
    }

    /**
     * Null-checked because reset in the view injector sets productQnaLv to null, so calling this
     * afterwards does nothing.
     */
    public void resetList() {
        if (productQnaLv != null) {
            productQnaLv.refreshList();
        }
    }


    public void bindQuestions(final Context context, List<Question> resultQuestions) {


        // the bound list is kept as the tag so that the same list is not bound twice

        if (rootView.getTag() == null || rootView.getTag() != resultQuestions) {

            // The check compares references. With list A bound, a second call with A skips
            // everything, while a new list B with the same items rebinds. A null list leaves the
            // tag null, so every call with null rebinds.
            rootView.setTag(resultQuestions);

            askSearchBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigation runs before tracking, so an analytics failure cannot stop the
                    // screen from opening.
                    ActivityUtils.loadActivityByType(55, null, null, null, null, context);

                    try {
                        EventTracker.trackEvent(getCategory(), "search_bar_click", getLabel(), 1L);
                        Map params = new HashMap<String, String>();
                        params.put("action", "search_bar_click");
                        params.put("label", getLabel());
                        AnalyticsTracker.trackEventWithParams(getCategory(), params);
                    } catch (Exception e) {
                        // analytics failures are ignored
                    }
                }
            });

            productQnaTitleTv.setText(R.string.product_qna_section_title);

            productQnaLv.setNumDefaultRows(-1);
            productQnaLv.setStyle(CustomExpandableGridList.ListStyle.LIST);
            // Clearing first means a null or empty input leaves the adapter with no questions
            // instead of the previous ones.
            questions.clear();

            if (resultQuestions != null && resultQuestions.size() > 0) {
                questions.addAll(resultQuestions);
            }

            // Because the whole bind is skipped for the same list, a later setExpanded call does
            // not change this label until a different list is bound.
            readAllQuestionsTv.setText(expanded ? R.string.hide_all_question : R.string.view_all_questions);


            // A new adapter is built on each real bind and given this holder's category and label.
            QuestionListAdapter questionListAdapter = new QuestionListAdapter(context, questions, null);
            questionListAdapter.setCategory(getCategory());
            questionListAdapter.setLabel(getLabel());
            productQnaLv.setAdapter(questionListAdapter);


            if (AppCollectionUtils.isNotEmpty(resultQuestions)) {
                // A top padding of 16 dp, converted to pixels for the device density, is applied
                // only when there are questions. The empty branch leaves the padding as it was.
                topLevelParent.setPadding(0, (int) DensityUtils.convertDpToPixel(16, context), 0, 0);

                readAllQuestionsBtn.setVisibility(View.VISIBLE);
                readAllQuestionsBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent readAllQuestionsIntent = ActivityUtils.getIntent(47, null, null, null, context);
                        readAllQuestionsIntent.putExtra("from_product_detail", true);
                        ActivityUtils.startActivity(readAllQuestionsIntent, context);

                        try {
                            EventTracker.trackEvent(getCategory(), "see_all_questions", getLabel(), 1L);
                            Map params = new HashMap<String, String>();
                            params.put("action", "see_all_questions");
                            params.put("label", getLabel());
                            AnalyticsTracker.trackEventWithParams(getCategory(), params);
                        } catch (Exception e) {
                            // analytics failures are ignored
                        }


                    }
                });
            } else {
                // GONE removes the button from layout for an empty section. Its earlier click
                // listener stays attached but cannot be tapped.
                readAllQuestionsBtn.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Stores the flag only. Nothing is redrawn until the next bind of a different list.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }


}
