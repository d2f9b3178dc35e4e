package com.calberen.response;

/**
 * The image host's answer to an upload: where the image now lives.
 */
public class ImageUploadResponse {

    private ImageDetailResponse imageDetailResponse;

    public ImageDetailResponse getImageDetailResponse() {
        return imageDetailResponse;
    }

    /** The uploaded image. */
    public static class ImageDetailResponse {

        private String link;

        public String getLink() {
            return link;
        }
    }
}
