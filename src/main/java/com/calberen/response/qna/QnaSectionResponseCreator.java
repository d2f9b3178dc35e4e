/*
 * A typed creator for QnaSectionResponse. It rebuilds instances from a Parcel through their Parcel
 * constructor and allocates arrays of the requested size.
 */
package com.calberen.response.qna;

import android.os.Parcel;
import android.os.Parcelable;

final class QnaSectionResponseCreator implements Parcelable.Creator<QnaSectionResponse> {
    public QnaSectionResponse createFromParcel(Parcel source) {
        return new QnaSectionResponse(source);
    }

    public QnaSectionResponse[] newArray(int size) {
        return new QnaSectionResponse[size];
    }
}
