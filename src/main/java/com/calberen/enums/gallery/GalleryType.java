package com.calberen.enums.gallery;

/**
 * What a gallery holds (photos, videos, web videos, a 360 view, battery and charger shots) or how
 * its album is laid out (grid, cards, tiles, list); see AppUtils.getGalleryType.
 */
public enum GalleryType {
    PHOTOS, VIDEOS, VIDEO, WEB_VIDEOS, IMAGE_360, BATTERY, GRID, CARDS, TILES, LIST
}
