/*
 * Pairs a video item with an integer time, both set by the constructor. The fields are
 * package-visible, so code in the same package can also change them.
 */
package com.calberen.response.videopage;

public class VideoState {

	int videoTime;
	VideoItem videoItem;

	public VideoState(int time, VideoItem video)
	{
		videoTime = time;
		videoItem = video;
	}

	public VideoItem getVideoItem() {
		return videoItem;
	}

	public int getVideoTime() {
		return videoTime;
	}

}
