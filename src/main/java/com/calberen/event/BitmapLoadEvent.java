package com.calberen.event;

import com.calberen.view.RotatingImageView;

import java.util.List;

/**
 * Posted when the frames of a 360 degree view were loaded (empty when the load stopped).
 */
public class BitmapLoadEvent {

    private final List<RotatingImageView.BitmapHolder> bitmaps;

    public BitmapLoadEvent(List<RotatingImageView.BitmapHolder> bitmaps) {
        this.bitmaps = bitmaps;
    }

    public List<RotatingImageView.BitmapHolder> getBitmaps() {
        return bitmaps;
    }
}
