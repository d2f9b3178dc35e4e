/*
 * Builds one tab per entry from the tabs task, each with its own QnaRowsAdapter shown on a
 * ViewPager page. A tab pages by the number of items it already holds. load chooses the topics,
 * trending or questions task from the tab's type. Results return as bus events, and are matched to
 * a tab by path and type and by a start offset equal to its count. When a tab's last row is shown,
 * its next page loads if it has more and none is in flight; trending tabs also pass on the ids
 * from their previous result.
 */
package com.calberen.activity.qna;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.calberen.R;
import com.calberen.adapter.qna.QnaRowsAdapter;
import com.calberen.event.qna.QnAHomeTabsAvailableEvent;
import com.calberen.event.qna.QuestionsListAvailableEvent;
import com.calberen.event.qna.TopicsListAvailableEvent;
import com.calberen.event.qna.TrendingListAvailableEvent;
import com.calberen.response.qna.Question;
import com.calberen.response.qna.Tag;
import com.calberen.response.qna.home.QnAHomePageTab;
import com.calberen.tasks.qna.QnAHomeTabsTask;
import com.calberen.tasks.qna.QuestionsListTask;
import com.calberen.tasks.qna.TopicsListTask;
import com.calberen.tasks.qna.TrendingListTask;
import com.calberen.utils.ActivityUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The QnA home (type 47; "endPoint", when given, is where its tabs come from): a tab a list of
 * questions, topics or trending questions, each loading its next page as its end comes into view.
 */
public class QnAHomePageActivity extends QnaListActivity {

    /** One tab's list and where its paging stands. */
    static class TabList {
        final QnAHomePageTab tab;
        final QnaRowsAdapter rows;
        /**
         * Items appended so far, sent as the start offset of the next request.
         */
        int count;
        /**
         * Starts true; replaced by each result's own flag or, for trending, by whether more ids
         * were returned.
         */
        boolean hasMore = true;
        boolean loading;
        /**
         * Null for the first trending request; afterwards the ids the previous trending page
         * returned.
         */
        List<Long> nextIds;

        TabList(QnAHomePageTab tab, QnaRowsAdapter rows) {
            this.tab = tab;
            this.rows = rows;
        }
    }

    final List<TabList> tabs = new ArrayList<TabList>();
    ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qna_home);
        setTitle(R.string.qna_title);
        pager = (ViewPager) findViewById(R.id.qna_home_pager);
        // Each page gets a fresh RecyclerView over the tab's existing adapter, so its rows survive
        // the page being destroyed and recreated.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position).tab.getTitle();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                RecyclerView list = newList(tabs.get(position).rows);
                container.addView(list);
                return list;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        ((TabLayout) findViewById(R.id.qna_home_tabs)).setupWithViewPager(pager);
        // The extra may be absent, in which case the task gets null.
        new QnAHomeTabsTask(this, getIntent().getStringExtra("endPoint")).execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.qna_search).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens activity type 55 for the selected item without checking which item it is.
        return ActivityUtils.loadActivityByType(55, null, null, null, null, this);
    }

    @Subscribe
    public void onTabsAvailable(QnAHomeTabsAvailableEvent event) {
        if (event.getResponse() == null || event.getResponse().getTabs() == null) return;
        // A repeated tabs result replaces all tabs and starts their first loads again.
        tabs.clear();
        for (QnAHomePageTab tab : event.getResponse().getTabs()) {
            TabList list = new TabList(tab, new QnaRowsAdapter(this));
            tabs.add(list);
            load(list);
        }
        pager.getAdapter().notifyDataSetChanged();
    }

    private void load(TabList list) {
        list.loading = true;
        String path = list.tab.getPath();
        // Only "topics" and "trending" are special; any other type, null included, loads as
        // questions.
        if ("topics".equals(list.tab.getType())) {
            new TopicsListTask(this, path, list.count).execute();
        } else if ("trending".equals(list.tab.getType())) {
            new TrendingListTask(this, path, list.count, list.nextIds).execute();
        } else {
            new QuestionsListTask(this, path, list.count).execute();
        }
    }

    private TabList tab(String path, String type) {
        for (TabList list : tabs) {
            // TextUtils.equals treats two nulls as equal, so a tab with no path can still be
            // matched.
            if (TextUtils.equals(list.tab.getPath(), path) && TextUtils.equals(list.tab.getType(), type)) return list;
        }
        return null;
    }

    @Subscribe
    public void onQuestionsAvailable(QuestionsListAvailableEvent event) {
        TabList list = tab(event.getPath(), "questions");
        // A reply must start where the tab currently ends: with count at 20, a late reply for
        // start 0 is dropped instead of adding duplicates.
        if (list == null || event.getStart() != list.count) return;
        addQuestions(list, event.getResponse().getQuestions());
        list.hasMore = event.getResponse().isHasMore();
    }

    @Subscribe
    public void onTrendingAvailable(TrendingListAvailableEvent event) {
        TabList list = tab(event.getPath(), "trending");
        if (list == null || event.getOffset() != list.count) return;
        addQuestions(list, event.getResponse().getQuestions());
        list.nextIds = event.getResponse().getNextIds();
        // A trending tab has more only while the last page returned further ids.
        list.hasMore = list.nextIds != null && !list.nextIds.isEmpty();
    }

    @Subscribe
    public void onTopicsAvailable(TopicsListAvailableEvent event) {
        TabList list = tab(event.getPath(), "topics");
        if (list == null || event.getStartRow() != list.count) return;
        list.loading = false;
        if (event.getResponse().getTopics() != null) {
            // Each topic becomes a tag row, and count advances by the number of topics received.
            for (Tag topic : event.getResponse().getTopics()) list.rows.add(R.layout.tag_item_qna, topic);
            list.count += event.getResponse().getTopics().size();
        }
        list.hasMore = event.getResponse().isHasMore();
        list.rows.notifyDataSetChanged();
    }

    private void addQuestions(TabList list, List<Question> questions) {
        // Shared by the questions and trending tabs; count grows by the number of questions added.
        list.loading = false;
        if (questions != null) {
            for (Question question : questions) addQuestion(list.rows, question);
            list.count += questions.size();
        }
        list.rows.notifyDataSetChanged();
    }

    @Override
    protected void refreshRows() {
        for (TabList list : tabs) list.rows.notifyDataSetChanged();
    }

    @Override
    public void onLastRowShown(QnaRowsAdapter adapter) {
        for (TabList list : tabs) {
            // The tab is found by the identity of its adapter.
            if (list.rows == adapter && list.hasMore && !list.loading) load(list);
        }
    }
}
