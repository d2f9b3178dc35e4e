/*
 * Wraps a single Question so it can sit in a header's typed list. The question goes through Java
 * serialization rather than a parcel layout of its own.
 */
package com.calberen.response.page.qna;

import android.os.Parcel;
import android.os.Parcelable;

import com.calberen.response.qna.Question;

/**
 * A question of a question slider.
 */
public class QuestionHeaderItem implements Parcelable {

    public static final Parcelable.Creator<QuestionHeaderItem> CREATOR = new QuestionHeaderItemCreator();

    private Question question;

    public QuestionHeaderItem() {
    }

    public QuestionHeaderItem(Parcel source) {
        // Every object reachable from the Question must be Serializable, or writing it fails.
        question = (Question) source.readSerializable();
    }

    public Question getQuestion() {
        return question;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(question);
    }
}
