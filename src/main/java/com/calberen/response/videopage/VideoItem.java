package com.calberen.response.videopage;

import android.os.Parcel;
import android.os.Parcelable;

import com.calberen.response.page.header.item.VideoHeaderItem;

/**
 * A video: its catalogue ids (video, category, product; 0 for a video that is only on YouTube) and
 * its YouTube id, besides the title, thumbnail and end point of a video item.
 */
public class VideoItem extends VideoHeaderItem {

    public static final Parcelable.Creator<VideoItem> CREATOR = new VideoItemCreator();

    private long videoId;
    private long categoryId;
    private long productId;
    private String youtubeVideoId;

    public VideoItem() {
    }

    public VideoItem(Parcel source) {
        super(source);
        videoId = source.readLong();
        categoryId = source.readLong();
        productId = source.readLong();
        youtubeVideoId = source.readString();
    }

    public long getVideoId() {
        return videoId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public long getProductId() {
        return productId;
    }

    public String getYoutubeVideoId() {
        return youtubeVideoId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(videoId);
        dest.writeLong(categoryId);
        dest.writeLong(productId);
        dest.writeString(youtubeVideoId);
    }
}
