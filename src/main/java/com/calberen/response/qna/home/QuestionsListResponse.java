/*
 * Parcels a page of questions by serializing the list and then writing hasMore as a byte. The
 * constructor reads both back in that order.
 */
package com.calberen.response.qna.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.calberen.response.qna.Question;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of questions, and whether more follow.
 */
public class QuestionsListResponse implements Parcelable {

    public static final Parcelable.Creator<QuestionsListResponse> CREATOR = new QuestionsListResponseCreator();

    /**
     * Declared as ArrayList so it can be passed to writeSerializable and cast back on reading.
     */
    private ArrayList<Question> questions;
    private boolean hasMore;

    public QuestionsListResponse() {
    }

    @SuppressWarnings("unchecked")
    public QuestionsListResponse(Parcel source) {
        // An unchecked cast: the element type is not verified when read.
        questions = (ArrayList<Question>) source.readSerializable();
        // 1 means more pages follow, 0 means none; any nonzero byte reads as true.
        hasMore = source.readByte() != 0;
    }

    public List<Question> getQuestions() {
        return questions;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(questions);
        dest.writeByte((byte) (hasMore ? 1 : 0));
    }
}
