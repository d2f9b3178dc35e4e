/*
 * Recreates a BasePageTab through its Parcel constructor, and returns BasePageTab arrays of the
 * requested length, all null.
 */
package com.calberen.response.page.content.comp;

import android.os.Parcel;
import android.os.Parcelable;

final class BasePageTabCreator implements Parcelable.Creator<BasePageTab> {

    @Override
    public BasePageTab createFromParcel(Parcel source) {
        return new BasePageTab(source);
    }

    @Override
    public BasePageTab[] newArray(int size) {
        return new BasePageTab[size];
    }
}
