/*
 * Shows a feed's images in a swipeable pager above the feed's like, comment and share bar.
 * onCreate reads the end point, registers on the app bus and starts a detail fetch. The answer
 * comes back as an event, which is checked against the end point before the pager gets an adapter
 * over the feed's media list and jumps to the starting image. Registration ends in onDestroy, so a
 * finished screen gets no more events.
 */
package com.calberen.activity.feeds;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.enums.feed.FeedOrigin;
import com.calberen.event.AppBus;
import com.calberen.event.feeds.detail.FeedDetailAvailableEvent;
import com.calberen.feeds.detail.FeedDetailTask;
import com.calberen.holder.feed.gallery.FeedCommentBarHolder;
import com.calberen.response.feeds.detail.Feed;
import com.calberen.utils.image.PicassoUtils;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * A feed's images (type 37, the feed's end point in "endPoint", the image to start at in
 * "tabParam"), one a page, over the feed's like, comment and share bar.
 */
public class FeedGalleryActivity extends NMobFragmentActivity {

    String endPoint;
    ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_gallery);
        endPoint = getIntent().getStringExtra("endPoint");
        pager = (ViewPager) findViewById(R.id.feed_gallery_pager);
        // Registering before the task starts means any result the task posts finds this screen
        // already subscribed.
        AppBus.getInstance().register(this);
        new FeedDetailTask(this, endPoint, FeedOrigin.DETAIL).execute();
    }

    @Override
    protected void onDestroy() {
        AppBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onFeedDetailAvailable(FeedDetailAvailableEvent event) {
        // Otto hands each detail event to every registered subscriber of that type, so events for
        // other end points, or events without a feed, leave the pager untouched.
        if (!endPoint.equals(event.getUrl()) || event.getFeed() == null) return;
        Feed feed = event.getFeed();
        final List<String> images = feed.getMediaSet();
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A null media list gives an empty pager instead of failing.
                return images == null ? 0 : images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is the ImageView itself, because instantiateItem returns
                // the view it adds.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                PicassoUtils.getInstance().loadImage(image, images.get(position));
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The starting page is set after setAdapter, since the pager has no pages before that.
        pager.setCurrentItem(Integer.parseInt(getIntent().getStringExtra("tabParam")));
        // The bar's views are looked up from the whole window and bound only once the feed has
        // arrived.
        new FeedCommentBarHolder(getWindow().getDecorView()).bind(this, feed);
    }
}
