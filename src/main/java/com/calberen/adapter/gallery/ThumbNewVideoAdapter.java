/*
 * Binds each video in the ArrayAdapter's list to a row inflated from the caller's layout, which
 * must contain thumbnail_image and thumbnail_caption views. The thumbnail loads through the shared
 * Picasso helper, and the caption has its special characters formatted. A tap reports the row's
 * position, not the video, so the listener looks the video up itself.
 */
package com.calberen.adapter.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calberen.R;
import com.calberen.callbacks.adapter.ItemClickListener;
import com.calberen.response.gallery.GalleryVideos;
import com.calberen.utils.StringUtils;
import com.calberen.utils.image.PicassoUtils;

import java.util.ArrayList;

/**
 * Videos as thumbnails with their captions; a tap goes to the listener.
 */
public class ThumbNewVideoAdapter extends ArrayAdapter<GalleryVideos> {

    private final int layoutRes;
    private final ItemClickListener listener;

    public ThumbNewVideoAdapter(Context context, int layoutRes, ArrayList<GalleryVideos> videos, ItemClickListener listener) {
        super(context, layoutRes, videos);
        this.layoutRes = layoutRes;
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layoutRes, parent, false);
        PicassoUtils.getInstance().loadImage((ImageView) view.findViewById(R.id.thumbnail_image), getItem(position).getVideoImg());
        ((TextView) view.findViewById(R.id.thumbnail_caption)).setText(StringUtils.formatSpecialChars(getItem(position).getCaption()));
        // A fresh listener is set on every bind, so a recycled row reports the position it now
        // shows rather than the one it was made for. The listener is called without a null check,
        // so the constructor must be given one.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
        return view;
    }
}
