/*
 * Parcelable.Creator that rebuilds CommentDto objects through CommentDto's Parcel constructor and
 * allocates CommentDto arrays of the requested size.
 */
package com.calberen.response.feeds.comments;

import android.os.Parcel;
import android.os.Parcelable;

final class CommentDtoCreator implements Parcelable.Creator<CommentDto> {

    @Override
    public CommentDto createFromParcel(Parcel source) {
        return new CommentDto(source);
    }

    @Override
    public CommentDto[] newArray(int size) {
        return new CommentDto[size];
    }
}
