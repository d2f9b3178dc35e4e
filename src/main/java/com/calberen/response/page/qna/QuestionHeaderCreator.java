/*
 * A typed creator for QuestionHeader. It rebuilds instances from a Parcel through the Parcel
 * constructor and allocates arrays of the requested size.
 */
package com.calberen.response.page.qna;

import android.os.Parcel;
import android.os.Parcelable;

final class QuestionHeaderCreator implements Parcelable.Creator<QuestionHeader> {
    public QuestionHeader createFromParcel(Parcel source) {
        return new QuestionHeader(source);
    }

    public QuestionHeader[] newArray(int size) {
        return new QuestionHeader[size];
    }
}
