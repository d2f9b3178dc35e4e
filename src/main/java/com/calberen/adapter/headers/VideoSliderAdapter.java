package com.calberen.adapter.headers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calberen.R;
import com.calberen.analytics.EventTracker;
import com.calberen.response.page.header.item.VideoHeaderItem;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.image.PicassoUtils;

import java.util.List;

/**
 * Video items in the given row layout (a thumbnail and a title); a tap is tracked under the page
 * title and section title, then opens the video.
 */
public class VideoSliderAdapter extends ArrayAdapter<VideoHeaderItem> {

    private final int layoutId;
    private String title;
    private String headerTitle;

    public VideoSliderAdapter(Context context, int layoutId, List<VideoHeaderItem> items) {
        super(context, layoutId, items);
        this.layoutId = layoutId;
    }

    /** The page title, used as the tracking category. */
    public void setTitle(String title) {
        this.title = title;
    }

    /** The section title, used as the tracking action. */
    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        }
        final VideoHeaderItem item = getItem(position);
        ((TextView) convertView.findViewById(R.id.video_title)).setText(StringUtils.formatSpecialChars(item.getHeaderItemTitle()));
        PicassoUtils.getInstance().loadImage((ImageView) convertView.findViewById(R.id.video_thumb), item.getThumbImageUrl());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.trackEvent(title, headerTitle, item.getHeaderItemTitle(), 1L);
                ActivityUtils.loadActivityByTypeWithAnimation(item.getActivityType(), item.getDetailApiEndPoint(),
                        item.getTabParam(), item.getExtraParam(), null, getContext());
            }
        });
        return convertView;
    }
}
