package com.calberen.response.page.qna;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A question of a question slider. Its question (getQuestion) waits for response.qna.Question.
 */
public class QuestionHeaderItem implements Parcelable {

    public static final Parcelable.Creator<QuestionHeaderItem> CREATOR = new QuestionHeaderItemCreator();

    public QuestionHeaderItem() {
    }

    public QuestionHeaderItem(Parcel source) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
