/*
 * Shows a question with its answers from the "endPoint" extra. The detail result replaces the
 * question, sort options and answers. Further pages are appended when the last row is shown, each
 * keyed by the last answer's id and likes. Choosing a sort tab, or posting an answer to this
 * question, reloads the detail with the current sort. Every result rebuilds the rows from the
 * question and the answers list.
 */
package com.calberen.activity.qna;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.calberen.R;
import com.calberen.adapter.qna.QnaRowsAdapter;
import com.calberen.enums.qna.DisplayMode;
import com.calberen.event.qna.AnswerPostedEvent;
import com.calberen.event.qna.detail.QnaAnswersAvailableEvent;
import com.calberen.event.qna.detail.QnaDetailResponseAvailableEvent;
import com.calberen.holder.qna.detail.AddAnswerBtnHolder;
import com.calberen.holder.qna.detail.AnswersCountHeaderHolder;
import com.calberen.holder.qna.detail.NoAnswerHolder;
import com.calberen.qna.detail.tasks.QnaAnswersTask;
import com.calberen.qna.detail.tasks.QnaDetailTask;
import com.calberen.response.qna.Answer;
import com.calberen.response.qna.Question;
import com.calberen.response.qna.SortByOption;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * A question (type 48, its end point as "endPoint") with its answers, a page at a time, in the
 * order picked in the sort tabs.
 */
public class QnaDetailActivity extends QnaListActivity {

    String url;
    /**
     * Null in the first request, then the selected option's value; answer pages fetched under any
     * other sort are dropped.
     */
    String sortBy;
    Question question;
    List<SortByOption> sortOptions;
    /**
     * Replaced by each detail result and extended by each answer page.
     */
    final List<Answer> answers = new ArrayList<Answer>();
    boolean hasMore;
    boolean loading;

    private final TabLayout.OnTabSelectedListener sortListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // The tab position indexes sortOptions, so tabs are taken to follow the options'
            // order.
            sortBy = sortOptions.get(tab.getPosition()).getSortBy();
            new QnaDetailTask(QnaDetailActivity.this, url, sortBy).execute();
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        questionMode = DisplayMode.DETAILED;
        url = getIntent().getStringExtra("endPoint");
        setContentView(newList(rows));
        new QnaDetailTask(this, url, null).execute();
    }

    @Subscribe
    public void onDetailAvailable(QnaDetailResponseAvailableEvent event) {
        if (!TextUtils.equals(url, event.getUrl()) || event.getResponse().getQuestion() == null) return;
        question = event.getResponse().getQuestion();
        sortOptions = event.getResponse().getSortOptions();
        if (sortOptions != null) {
            for (SortByOption option : sortOptions) {
                // If several options are flagged selected, the last one wins.
                if (option.isSelected()) sortBy = option.getSortBy();
            }
        }
        answers.clear();
        if (event.getResponse().getAnswers() != null) answers.addAll(event.getResponse().getAnswers());
        hasMore = event.getResponse().isHasMore();
        // The detail result replaces the whole list, so any page request in flight is abandoned.
        loading = false;
        showRows();
    }

    @Subscribe
    public void onAnswersAvailable(QnaAnswersAvailableEvent event) {
        // Pages fetched for a previous sort or question are ignored.
        if (!TextUtils.equals(url, event.getUrl()) || !TextUtils.equals(sortBy, event.getSortBy())) return;
        loading = false;
        if (event.getResponse().getAnswers() != null) answers.addAll(event.getResponse().getAnswers());
        hasMore = event.getResponse().isHasMore();
        showRows();
    }

    @Subscribe
    public void onAnswerPosted(AnswerPostedEvent event) {
        if (question != null && Long.toString(question.getId()).equals(event.getQuestionId())) {
            new QnaDetailTask(this, url, sortBy).execute();
        }
    }

    private void showRows() {
        rows.clear();
        addQuestion(rows, question);
        // With no answers there is one placeholder row; otherwise a header, each answer, and an
        // add-answer button.
        if (answers.isEmpty()) {
            rows.add(R.layout.qna_no_answer, question);
        } else {
            rows.add(R.layout.qna_answers_count_header, question);
            for (Answer answer : answers) rows.add(R.layout.qna_answer_item, answer);
            rows.add(R.layout.qna_add_answer_btn, question);
        }
        rows.notifyDataSetChanged();
    }

    @Override
    protected void bindRow(RecyclerView.ViewHolder holder, Object item) {
        if (holder instanceof AnswersCountHeaderHolder) {
            ((AnswersCountHeaderHolder) holder).setTabSelectedListener(sortListener);
            ((AnswersCountHeaderHolder) holder).bindSortOptions(this, sortOptions, question);
        } else if (holder instanceof NoAnswerHolder) {
            ((NoAnswerHolder) holder).bindQuestion(this, question);
        } else if (holder instanceof AddAnswerBtnHolder) {
            ((AddAnswerBtnHolder) holder).bindQuestion(this, question);
        }
    }

    @Override
    public void onLastRowShown(QnaRowsAdapter adapter) {
        // At least one answer is needed, since the next page is requested relative to the last
        // one.
        if (!hasMore || loading || answers.isEmpty()) return;
        loading = true;
        Answer last = answers.get(answers.size() - 1);
        // The last answer's id and like count mark where the next page starts: an answer with id
        // 91 and 7 likes asks for answers after (91, 7).
        new QnaAnswersTask(this, url, sortBy, last.getId(), (long) last.getLikes()).execute();
    }
}
