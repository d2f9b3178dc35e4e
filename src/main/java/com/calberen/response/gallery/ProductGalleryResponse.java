/*
 * Holds a product's gallery albums as one list; the getter hands back the stored list, which may
 * be null.
 */
package com.calberen.response.gallery;

import java.util.List;

/**
 * A product's gallery: its albums.
 */
public class ProductGalleryResponse {

    private List<GalleryNode> galleryNodes;

    public List<GalleryNode> getGalleryNodes() {
        return galleryNodes;
    }
}
