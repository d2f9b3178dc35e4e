/*
 * Rebuilds a GalleryNode from a Parcel through its Parcel constructor, and allocates GalleryNode
 * arrays whose slots start null.
 */
package com.calberen.response.gallery;

import android.os.Parcel;
import android.os.Parcelable;

final class GalleryNodeCreator implements Parcelable.Creator<GalleryNode> {

    @Override
    public GalleryNode createFromParcel(Parcel source) {
        return new GalleryNode(source);
    }

    @Override
    public GalleryNode[] newArray(int size) {
        return new GalleryNode[size];
    }
}
