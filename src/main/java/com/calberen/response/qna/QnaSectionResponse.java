/*
 * Parcels the section by serializing the question list and then the tag. The constructor reads
 * them back in that same order; a null written for either reads back as null.
 */
package com.calberen.response.qna;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The QnA section of a product page: its questions and the product's tag.
 */
public class QnaSectionResponse implements Parcelable {

    public static final Parcelable.Creator<QnaSectionResponse> CREATOR = new QnaSectionResponseCreator();

    /**
     * Declared as ArrayList rather than List so the value passed to writeSerializable is
     * Serializable and the cast on reading holds.
     */
    private ArrayList<Question> questions;
    private Tag tag;

    public QnaSectionResponse() {
    }

    @SuppressWarnings("unchecked")
    public QnaSectionResponse(Parcel source) {
        // An unchecked cast: the element type is not verified when read.
        questions = (ArrayList<Question>) source.readSerializable();
        tag = (Tag) source.readSerializable();
    }

    public List<Question> getQuestions() {
        return questions;
    }

    public Tag getTag() {
        return tag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(questions);
        dest.writeSerializable(tag);
    }
}
