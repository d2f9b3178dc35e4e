package com.calberen.response.gallery;

/**
 * One photo of a gallery album, as a thumbnail and a large image.
 */
public class GalleryBasicImages {

    private String thumbImage;
    private String largeImagePath;

    public String getThumbImage() {
        return thumbImage;
    }

    public String getLargeImagePath() {
        return largeImagePath;
    }
}
