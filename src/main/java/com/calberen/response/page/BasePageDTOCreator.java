/*
 * Hands Parcel reading to the BasePageDTO Parcel constructor, and returns null-filled BasePageDTO
 * arrays of the requested size.
 */
package com.calberen.response.page;

import android.os.Parcel;
import android.os.Parcelable;

final class BasePageDTOCreator implements Parcelable.Creator<BasePageDTO> {

    @Override
    public BasePageDTO createFromParcel(Parcel source) {
        return new BasePageDTO(source);
    }

    @Override
    public BasePageDTO[] newArray(int size) {
        return new BasePageDTO[size];
    }
}
