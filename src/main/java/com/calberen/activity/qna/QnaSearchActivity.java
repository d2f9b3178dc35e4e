/*
 * Search screen whose box drives three states. Blank text shows the suggested questions and an
 * ask-now row. Typed text starts an auto-suggest QnaSearchTask and shows its matches with a footer
 * and ask-now row. The keyboard's search action calls search, which sets searchedQuery and loads
 * full results with a header, sort tabs, question rows and ask-now, paging through onLastRowShown.
 * Every response arrives as a bus event and is dropped when it no longer matches the current
 * query, searchedQuery or sortBy, so late answers to earlier typing or sort choices never replace
 * newer rows. Ask-now posts the typed question with PostQuestionTask and, once it is posted, opens
 * it as type 48.
 */
package com.calberen.activity.qna;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.calberen.R;
import com.calberen.adapter.qna.QnaRowsAdapter;
import com.calberen.enums.qna.DisplayMode;
import com.calberen.enums.qna.QnaQuestionState;
import com.calberen.event.AppBus;
import com.calberen.event.qna.QuestionPostedEvent;
import com.calberen.event.qna.search.CancelAutoSuggestSearch;
import com.calberen.event.qna.search.QnaAutoSuggestResponseAvailableEvent;
import com.calberen.event.qna.search.QnaQuestionAskedEvent;
import com.calberen.event.qna.search.QnaSearchResultsAvailableEvent;
import com.calberen.event.qna.search.QnaSuggestedQuestionsAvailableEvent;
import com.calberen.holder.qna.search.QnaSearchAskNowHolder;
import com.calberen.holder.qna.search.QnaSearchFooterHolder;
import com.calberen.holder.qna.search.QnaSearchHeaderHolder;
import com.calberen.holder.qna.search.QnaSortingHeaderHolder;
import com.calberen.qna.search.tasks.QnaSearchTask;
import com.calberen.response.qna.Question;
import com.calberen.response.qna.SortByOption;
import com.calberen.response.qna.search.QnaSearchResponse;
import com.calberen.service.api.ApiService;
import com.calberen.tasks.qna.PostQuestionTask;
import com.calberen.utils.ActivityUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * QnA search and ask (type 55; a tag id as "extraParam" narrows it to a product): the suggested
 * questions, questions suggested while typing, full results a page at a time in the picked order,
 * and asking the typed question.
 */
public class QnaSearchActivity extends QnaListActivity {

    /**
     * A trimmed query with fewer than this many whitespace-separated words is INCOMPLETE in
     * questionState.
     */
    static final int MIN_WORDS = 3;

    /**
     * Null when no "extraParam" came; it then sends no tag to searches and sends 0 when posting a
     * question.
     */
    Long tagId;
    EditText searchBox;
    /**
     * The box's current text, untrimmed. It starts empty, so questionState is EMPTY before any
     * typing.
     */
    String query = "";
    List<Question> suggested;
    /** The full search's query; null while suggestions show. */
    String searchedQuery;
    /**
     * Null means the default order. It is part of the match key in onResultsAvailable, so the
     * stored value must equal the one sent with each request.
     */
    String sortBy;
    /**
     * Taken only from a first page (start 0), together with sortOptions.
     */
    long totalCount;
    List<SortByOption> sortOptions;
    /**
     * Questions from every page loaded so far in the current full search and order.
     */
    final List<Question> results = new ArrayList<Question>();
    /**
     * From the latest page; onLastRowShown asks for nothing more once it is false.
     */
    boolean hasMore;
    /**
     * Set while a next page is requested and cleared by the next matching results event, so
     * scrolling to the end does not request the same page twice.
     */
    boolean loading;

    private final TabLayout.OnTabSelectedListener sortListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // A new order restarts the full search at start 0. Responses still due for the old
            // order now fail the sortBy check and are dropped.
            sortBy = sortOptions.get(tab.getPosition()).getSortBy();
            new QnaSearchTask(QnaSearchActivity.this, searchedQuery, 0, sortBy, null, null).execute();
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
        setContentView(R.layout.qna_search);
        String extra = getIntent().getStringExtra("extraParam");
        // A non-empty extra that is not a number makes Long.valueOf throw.
        tagId = TextUtils.isEmpty(extra) ? null : Long.valueOf(extra);
        RecyclerView list = (RecyclerView) findViewById(R.id.qna_search_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(rows);
        searchBox = (EditText) findViewById(R.id.qna_search_box);
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit leaves full-results mode: with searchedQuery null, onResultsAvailable
                // ignores late results and onAutoSuggestAvailable accepts suggestions again.
                query = s.toString();
                searchedQuery = null;
                // CancelAutoSuggestSearch goes on the bus before each new lookup. An older
                // response that still arrives is dropped anyway, because its query no longer
                // equals the text.
                AppBus.getInstance().post(new CancelAutoSuggestSearch());
                if (query.trim().isEmpty()) {
                    showSuggested();
                } else {
                    new QnaSearchTask(QnaSearchActivity.this, query, tagId).execute();
                }
            }
        });
        searchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action with non-blank text runs a full search; returning false
                // lets other actions get their default handling.
                if (actionId != EditorInfo.IME_ACTION_SEARCH || query.trim().isEmpty()) return false;
                search(query);
                return true;
            }
        });
        // The opening suggested-questions request. Both onSuggestedAvailable and a null-query
        // onAutoSuggestAvailable store the answer in `suggested`.
        if (tagId != null) {
            new QnaSearchTask(this, tagId).execute();
        } else {
            new QnaSearchTask(this).execute();
        }
    }

    @Override
    protected void onDestroy() {
        // Posted before super.onDestroy, while the activity is still registered on the bus.
        AppBus.getInstance().post(new CancelAutoSuggestSearch());
        super.onDestroy();
    }

    /** Runs the full search for the query, from its first page. */
    public void search(String query) {
        AppBus.getInstance().post(new CancelAutoSuggestSearch());
        // sortBy goes back to null so the first page is requested, and matched, in the default
        // order.
        searchedQuery = query;
        sortBy = null;
        new QnaSearchTask(this, query, 0, null, null, null).execute();
    }

    private QnaQuestionState questionState() {
        String question = query.trim();
        if (question.isEmpty()) return QnaQuestionState.EMPTY;
        // "best phone" splits into 2 words, fewer than 3, so it is INCOMPLETE; "is it waterproof"
        // has 3 words and is VALID.
        return question.split("\\s+").length < MIN_WORDS ? QnaQuestionState.INCOMPLETE : QnaQuestionState.VALID;
    }

    private void showSuggested() {
        rows.clear();
        // The header and suggestion rows appear only when suggestions exist; the ask-now row is
        // always added, so the list is never empty.
        if (suggested != null && !suggested.isEmpty()) {
            rows.add(R.layout.qna_suggested_header, null);
            for (Question question : suggested) rows.add(R.layout.qna_auto_suggest_item, question);
        }
        rows.add(R.layout.qna_ask_now, null);
        rows.notifyDataSetChanged();
    }

    @Subscribe
    public void onSuggestedAvailable(QnaSuggestedQuestionsAvailableEvent event) {
        // A null response clears the stored suggestions. Rows are redrawn only while the box is
        // blank, so typed results are left in place.
        suggested = event.getResponse() == null ? null : event.getResponse().getQuestions();
        if (query.trim().isEmpty()) showSuggested();
    }

    @Subscribe
    public void onAutoSuggestAvailable(QnaAutoSuggestResponseAvailableEvent event) {
        QnaSearchResponse response = event.getResponse();
        // A null query marks a suggested-questions response rather than a lookup for typed text.
        if (event.getQuery() == null) {
            suggested = response == null ? null : response.getQuestions();
            if (query.trim().isEmpty()) showSuggested();
            return;
        }
        // Dropped when the text has changed since the request, a full search is showing, or no
        // response came. For example, a reply for "bat" arriving after the text became "batt" is
        // ignored.
        if (!event.getQuery().equals(query) || searchedQuery != null || response == null) return;
        rows.clear();
        if (response.getQuestions() != null) {
            for (Question question : response.getQuestions()) rows.add(R.layout.qna_auto_suggest_item, question);
        }
        rows.add(R.layout.qna_search_footer, null);
        rows.add(R.layout.qna_ask_now, null);
        rows.notifyDataSetChanged();
    }

    @Subscribe
    public void onResultsAvailable(QnaSearchResultsAvailableEvent event) {
        // TextUtils.equals treats two nulls as equal, so a default-order search (sortBy null)
        // still matches its responses.
        if (!TextUtils.equals(searchedQuery, event.getQuery()) || !TextUtils.equals(sortBy, event.getSortBy())) return;
        // Cleared even for a failed (null) response, so scrolling to the end can request the page
        // again.
        loading = false;
        if (event.getResponse() == null) return;
        // A first page replaces the results and sets totalCount and sort options; later pages only
        // append.
        if (event.getStart() == 0) {
            results.clear();
            totalCount = event.getResponse().getTotalCount();
            sortOptions = event.getResponse().getSortOptions();
        }
        if (event.getResponse().getQuestions() != null) results.addAll(event.getResponse().getQuestions());
        hasMore = event.getResponse().isHasMore();
        // All rows are rebuilt from `results` on every page, so the header and sort tabs stay
        // first and ask-now stays last.
        rows.clear();
        rows.add(R.layout.qna_search_header, null);
        if (sortOptions != null && !sortOptions.isEmpty()) rows.add(R.layout.qna_sorting_header, null);
        for (Question question : results) addQuestion(rows, question);
        rows.add(R.layout.qna_ask_now, null);
        rows.notifyDataSetChanged();
    }

    @Subscribe
    public void onQuestionAsked(QnaQuestionAskedEvent event) {
        // A blank question is not posted; instead the box gets focus and the keyboard is asked to
        // show.
        if (TextUtils.isEmpty(event.getQuestion()) || event.getQuestion().trim().isEmpty()) {
            searchBox.requestFocus();
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(searchBox, InputMethodManager.SHOW_IMPLICIT);
            return;
        }
        // The tag id is narrowed to int with intValue, and 0 is sent when there is no tag.
        new PostQuestionTask(this, event.getQuestion(), tagId == null ? 0 : tagId.intValue()).execute();
    }

    @Subscribe
    public void onQuestionPosted(QuestionPostedEvent event) {
        // A posted question gives a short toast and opens its screen as type 48; otherwise an
        // error message, if any, gives a long toast. An event with neither does nothing.
        if (event.getQuestion() != null) {
            Toast.makeText(this, R.string.qna_question_posted, Toast.LENGTH_SHORT).show();
            ActivityUtils.loadActivityByType(48, new ApiService().getQuestionEndPoint(event.getQuestion()), null, null, null, this);
        } else if (event.getErrorInfo() != null) {
            Toast.makeText(this, event.getErrorInfo().getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void bindRow(RecyclerView.ViewHolder holder, Object item) {
        // Ask-now and footer rows read `query` at bind time, so every refresh shows the state and
        // text of the box as it is now.
        if (holder instanceof QnaSearchAskNowHolder) {
            ((QnaSearchAskNowHolder) holder).bind(this, questionState(), query.trim());
        } else if (holder instanceof QnaSearchFooterHolder) {
            ((QnaSearchFooterHolder) holder).bind(this, query.trim());
        } else if (holder instanceof QnaSearchHeaderHolder) {
            ((QnaSearchHeaderHolder) holder).bind(this, totalCount, searchedQuery);
        } else if (holder instanceof QnaSortingHeaderHolder) {
            ((QnaSortingHeaderHolder) holder).setTabSelectedListener(sortListener);
            ((QnaSortingHeaderHolder) holder).bind(this, sortOptions);
        }
    }

    @Override
    public void onLastRowShown(QnaRowsAdapter adapter) {
        // Pages only in full-search mode, while more results exist, when no page is pending, and
        // with at least one result whose id can anchor the next page.
        if (searchedQuery == null || !hasMore || loading || results.isEmpty()) return;
        loading = true;
        // The next start is the count already loaded, sent with the last question's id; for
        // example, 20 results give start 20 and the 20th question's id.
        new QnaSearchTask(this, searchedQuery, results.size(), sortBy, results.get(results.size() - 1).getId(), null).execute();
    }
}
