package com.calberen.response.gallery;

/**
 * One video of a gallery album: its YouTube id, caption and preview image.
 */
public class GalleryVideos {

    private String videoId;
    private String caption;
    private String videoImg;

    public String getVideoId() {
        return videoId;
    }

    public String getCaption() {
        return caption;
    }

    public String getVideoImg() {
        return videoImg;
    }
}
