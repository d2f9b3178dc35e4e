/*
 * Rebuilds ExpertReview objects from a Parcel via its Parcel constructor, and creates ExpertReview
 * arrays of the given length.
 */
package com.calberen.response.page.review;

import android.os.Parcel;
import android.os.Parcelable;

final class ExpertReviewCreator implements Parcelable.Creator {
    public ExpertReview createFromParcel(Parcel source) {
        return new ExpertReview(source);
    }

    public ExpertReview[] newArray(int size) {
        return new ExpertReview[size];
    }
}
