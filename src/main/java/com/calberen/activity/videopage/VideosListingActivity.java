/*
 * Lists all videos in pages of PAGE_SIZE, loading more as the list scrolls. nextRow, loading and
 * hasMore are the shared state. The scroll listener asks for rows from nextRow only when more are
 * expected and none are pending. onVideosAvailable appends each page and advances nextRow.
 */
package com.calberen.activity.videopage;

import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ListView;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.adapter.headers.VideoSliderAdapter;
import com.calberen.event.AppBus;
import com.calberen.event.videopage.AllVideosAvailableEvent;
import com.calberen.response.page.header.item.VideoHeaderItem;
import com.calberen.response.videopage.VideoItem;
import com.calberen.task.video.VideoListTask;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * All the videos (activity type 42), twenty at a time, the next twenty when the list is scrolled
 * to its end; a video opens its page.
 */
public class VideosListingActivity extends NMobFragmentActivity {

    static final int PAGE_SIZE = 20;

    ListView list;
    VideoSliderAdapter adapter;
    /**
     * Count of videos received so far, and the start row the next answer must report.
     */
    int nextRow;
    boolean loading;
    /**
     * False until a full first page arrives, so scrolling asks for nothing before it.
     */
    boolean hasMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new ListView(this);
        setContentView(list);
        adapter = new VideoSliderAdapter(this, R.layout.video_list_item_layout_in_list, new ArrayList<VideoHeaderItem>());
        adapter.setTitle("Videos");
        list.setAdapter(adapter);
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The count check skips the empty list before any rows exist.
                if (hasMore && !loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loading = true;
                    new VideoListTask(VideosListingActivity.this, nextRow).execute();
                }
            }
        });
        AppBus.getInstance().register(this);
        loading = true;
        new VideoListTask(this).execute();
    }

    @Override
    protected void onDestroy() {
        AppBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onVideosAvailable(AllVideosAvailableEvent event) {
        // An answer for any other start row is dropped, so a page is not appended twice.
        if (event.getStartRow() != nextRow) return;
        loading = false;
        List<VideoItem> videos = event.getResponse() == null ? null : event.getResponse().getVideos();
        if (videos == null) return;
        adapter.addAll(videos);
        nextRow += videos.size();
        // A short page means the end. Example: 20 videos give nextRow 20 and paging continues; 13
        // more give nextRow 33 and paging stops.
        hasMore = videos.size() >= PAGE_SIZE;
    }
}
