/*
 * Recreates QuestionHeaderItem objects from a Parcel by calling the Parcel constructor, and makes
 * QuestionHeaderItem arrays of the requested size.
 */
package com.calberen.response.page.qna;

import android.os.Parcel;
import android.os.Parcelable;

final class QuestionHeaderItemCreator implements Parcelable.Creator {
    public QuestionHeaderItem createFromParcel(Parcel source) {
        return new QuestionHeaderItem(source);
    }

    public QuestionHeaderItem[] newArray(int size) {
        return new QuestionHeaderItem[size];
    }
}
