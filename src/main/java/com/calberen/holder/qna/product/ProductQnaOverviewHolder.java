/*
 * Shows a product's question section: a title, a search bar that opens the ask-question screen, a
 * list of questions and a read-all button. The constructor sets fonts once. bindQuestions wires
 * the search bar, refills the holder's own question list and builds a new adapter with category
 * "qna_product_detail" and label "pId=<productId>". It then shows or hides the read-all button
 * depending on whether any questions arrived. refreshList only forwards to the list view.
 */
package com.calberen.holder.qna.product;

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
import com.calberen.holder.qna.BaseHolder;
import com.calberen.response.qna.Question;
import com.calberen.response.qna.Tag;
import com.calberen.ui.DensityUtils;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.AppCollectionUtils;
import com.calberen.utils.FontUtils;
import com.calberen.view.CustomExpandableGridList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductQnaOverviewHolder extends BaseHolder {

    @InjectView(R.id.product_qna_title_tv)
    TextView productQnaTitleTv;

    @InjectView(R.id.search_layout)
    LinearLayout askSearchBar;

    @InjectView(R.id.search_et)
    TextView askSearchTv;

    @InjectView(R.id.product_qna_lv)
    CustomExpandableGridList productQnaLv;

    @InjectView(R.id.all_question_btn)
    LinearLayout readAllQuestionsBtn;

    @InjectView(R.id.all_questions_tv)
    TextView readAllQuestionsTv;

    @InjectView(R.id.product_root_ll)
    LinearLayout topLevelParent;

    /**
     * Owned by the holder and passed to each new adapter; it is cleared and refilled on every bind
     * instead of being replaced, so the adapter reads the holder's copy and not the caller's list.
     */
    private ArrayList<Question> questions = new ArrayList<Question>();

    public ProductQnaOverviewHolder(View view) {
        super(view);
        initTypefaces();
    }

    private void initTypefaces() {
        productQnaTitleTv.setTypeface(FontUtils.getRobotoMediumFont());
        askSearchTv.setTypeface(FontUtils.getRobotoRegularFont());
        readAllQuestionsTv.setTypeface(FontUtils.getRobotoMediumFont());
    }

    public void refreshList() {
        // If the list view is null, the call does nothing.
        if (productQnaLv != null) {
            productQnaLv.refreshList();
        }
    }

    public void bindQuestions(final Context context, List<Question> questionList, final Tag tag, final long productId) {
        askSearchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String selectedTagId = null;
                if (tag != null) {
                    selectedTagId = Long.toString(tag.getId());
                }
                ActivityUtils.loadActivityByType(55, null, null, selectedTagId, null, context);

                try {
                    StringBuilder stringBuilder = new StringBuilder();
                    // For productId 42 the label is "pId=42", the same form that is given to the
                    // adapter below.
                    stringBuilder.append("pId=").append(productId);
                    String label = stringBuilder.toString();

                    EventTracker.trackEvent("qna_product_detail", "search_bar_click", label, 1l);

                    Map<String, String> params = new HashMap<>();
                    params.put("action", "search_bar_click");
                    params.put("label", label);
                    AnalyticsTracker.logEvent("qna_product_detail", params);

                } catch (Exception e) {
                    // analytics errors are ignored
                }
            }
        });
        // These list settings are applied on every bind, before the adapter is set.
        productQnaLv.setNumDefaultRows(-1);
        productQnaLv.setStyle(CustomExpandableGridList.ListStyle.LIST);
        questions.clear();
        // A null or empty questionList leaves the list empty, so the adapter still receives a
        // non-null list.
        if (questionList != null && questionList.size() > 0) {
            questions.addAll(questionList);
        }
        QuestionListAdapter questionListAdapter = new QuestionListAdapter(context, questions, tag);
        questionListAdapter.setCategory("qna_product_detail");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("pId=").append(productId);
        String label = stringBuilder.toString();
        questionListAdapter.setLabel(label);
        productQnaLv.setAdapter(questionListAdapter);

        // The same emptiness test picks the layout: with questions, 16dp of top padding (converted
        // to pixels and truncated to int) and a visible read-all button; with none, zero padding
        // and the button set to GONE.
        if (AppCollectionUtils.isNotEmpty(questionList)) {
            topLevelParent.setPadding(0, (int) DensityUtils.dpToPx(16f, context), 0, 0);
            readAllQuestionsBtn.setVisibility(View.VISIBLE);
            readAllQuestionsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With a null tag the click does nothing at all: no navigation and no
                    // analytics.
                    if (tag != null) {
                        StringBuilder stringBuilder = new StringBuilder();
                        // For tag id 7 the path is "/app/tag/questions/7".
                        stringBuilder.append("/app/tag/questions/").append(tag.getId());

                        Intent intent = ActivityUtils.getIntent(56,
                                stringBuilder.toString(), tag.getTitle(), null, null, context);
                        intent.putExtra("from_product_detail", true);
                        ActivityUtils.startActivity(intent, context);

                        // Unlike the search bar, this event uses the holder's own category and
                        // label rather than the fixed product values.
                        try {
                            EventTracker.trackEvent(getCategory(), "see_all_questions", getLabel(), 1l);

                            Map<String, String> params = new HashMap<>();
                            params.put("action", "see_all_questions");
                            params.put("label", getLabel());
                            AnalyticsTracker.logEvent(getCategory(), params);

                        } catch (Exception e) {
                            // analytics errors are ignored
                        }
                    }
                }
            });
        } else {
            topLevelParent.setPadding(0, 0, 0, 0);
            readAllQuestionsBtn.setVisibility(View.GONE);
        }
    }
}
