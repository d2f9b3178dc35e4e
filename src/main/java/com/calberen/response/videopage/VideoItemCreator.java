/*
 * A typed creator for VideoItem. It rebuilds items from a Parcel through their Parcel constructor
 * and allocates VideoItem arrays of the given size.
 */
package com.calberen.response.videopage;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoItemCreator implements Parcelable.Creator<VideoItem>{
        public VideoItem createFromParcel(Parcel source) {
            return new VideoItem(source);
        }

        public VideoItem[] newArray(int size) {
            return new VideoItem[size];
        }
    }
