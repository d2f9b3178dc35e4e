package com.calberen.response.page.header;

import com.calberen.response.page.header.item.VideoHeaderItem;

/**
 * A slider of videos (VideoHeaderView, VideoVerticalHeaderView).
 */
public class VideoHeader extends BaseHeader<VideoHeaderItem> {
}
