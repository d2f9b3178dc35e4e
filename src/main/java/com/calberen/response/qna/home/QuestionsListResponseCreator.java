/*
 * A typed creator for QuestionsListResponse. It restores instances from a Parcel through the
 * Parcel constructor and creates arrays of the requested length.
 */
package com.calberen.response.qna.home;

import android.os.Parcel;
import android.os.Parcelable;

final class QuestionsListResponseCreator implements Parcelable.Creator<QuestionsListResponse> {
    public QuestionsListResponse createFromParcel(Parcel source) {
        return new QuestionsListResponse(source);
    }

    public QuestionsListResponse[] newArray(int size) {
        return new QuestionsListResponse[size];
    }
}
