/*
 * Lists the questions of one tag, loaded from the "endPoint" URL with the tags QnaSearchTask and
 * shown as a header with the title, optional sort tabs, and question rows in preview mode.
 * Responses arrive as QuestionsByTagAvailableEvent and are kept only when they match this URL and
 * the current sortBy and are not flagged product detail. Pages accumulate in `questions`, and
 * onLastRowShown asks for the next one while hasMore holds and no request is pending.
 */
package com.calberen.activity.qna;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.calberen.R;
import com.calberen.adapter.qna.QnaRowsAdapter;
import com.calberen.enums.qna.DisplayMode;
import com.calberen.event.qna.tags.QuestionsByTagAvailableEvent;
import com.calberen.holder.qna.search.QnaSearchHeaderHolder;
import com.calberen.holder.qna.search.QnaSortingHeaderHolder;
import com.calberen.qna.tags.QnaSearchTask;
import com.calberen.response.qna.Question;
import com.calberen.response.qna.SortByOption;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The questions of a tag (type 56: the tag's questions URL as "endPoint", its title as
 * "tabParam"), a page at a time, in the order picked in the sort tabs.
 */
public class QnaTagsActivity extends QnaListActivity {

    /**
     * Compared with each event's tag to tell this screen's responses apart.
     */
    String url;
    String title;
    String sortBy;
    long totalCount;
    List<SortByOption> sortOptions;
    final List<Question> questions = new ArrayList<Question>();
    boolean hasMore;
    boolean loading;

    /**
     * Picking an order marks loading, so onLastRowShown requests no page until a first page in the
     * new order is accepted.
     */
    private final TabLayout.OnTabSelectedListener sortListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            sortBy = sortOptions.get(tab.getPosition()).getSortBy();
            loading = true;
            new QnaSearchTask(QnaTagsActivity.this, url, sortBy).execute();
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
        questionMode = DisplayMode.QUESTION_PREVIEW;
        url = getIntent().getStringExtra("endPoint");
        title = getIntent().getStringExtra("tabParam");
        setTitle(title);
        setContentView(newList(rows));
        // Starts with a null order, which matches the initial null sortBy the event filter
        // expects.
        new QnaSearchTask(this, url, null).execute();
    }

    @Subscribe
    public void onQuestionsAvailable(QuestionsByTagAvailableEvent event) {
        // Events flagged as product detail are skipped even when their tag and order match.
        if (!TextUtils.equals(url, event.getTag()) || event.isProductDetail() || !TextUtils.equals(sortBy, event.getSortBy())) return;
        loading = false;
        if (event.getResponse() == null) return;
        // A first page replaces the list and sets the total and sort options; later pages append.
        if (event.getStart() == 0) {
            questions.clear();
            totalCount = event.getResponse().getTotalCount();
            sortOptions = event.getResponse().getSortOptions();
        }
        if (event.getResponse().getQuestions() != null) questions.addAll(event.getResponse().getQuestions());
        hasMore = event.getResponse().isHasMore();
        // All rows are rebuilt on every page; header and sort rows stay first.
        rows.clear();
        // The row item is the title, but bindRow binds the header from the `title` field.
        rows.add(R.layout.qna_search_header, title);
        if (sortOptions != null && !sortOptions.isEmpty()) rows.add(R.layout.qna_sorting_header, sortOptions);
        for (Question question : questions) addQuestion(rows, question);
        rows.notifyDataSetChanged();
    }

    @Override
    protected void bindRow(RecyclerView.ViewHolder holder, Object item) {
        if (holder instanceof QnaSearchHeaderHolder) {
            ((QnaSearchHeaderHolder) holder).bind(this, totalCount, title);
        } else if (holder instanceof QnaSortingHeaderHolder) {
            ((QnaSortingHeaderHolder) holder).setTabSelectedListener(sortListener);
            ((QnaSortingHeaderHolder) holder).bind(this, sortOptions);
        }
    }

    @Override
    public void onLastRowShown(QnaRowsAdapter adapter) {
        // Requests nothing while a page is pending, after the last page, or before any question
        // exists to anchor the next page.
        if (!hasMore || loading || questions.isEmpty()) return;
        loading = true;
        // For example, with 15 questions loaded the request starts at 15 and sends the 15th
        // question's id along with the current order.
        new QnaSearchTask(this, url, questions.size(), sortBy, questions.get(questions.size() - 1).getId(), null).execute();
    }
}
