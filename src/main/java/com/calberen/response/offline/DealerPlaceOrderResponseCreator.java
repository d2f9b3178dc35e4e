/*
 * Reads a DealerPlaceOrderResponse back by delegating to its Parcel constructor, and newArray
 * makes a null-filled array of the requested size.
 */
package com.calberen.response.offline;

import android.os.Parcel;
import android.os.Parcelable;

final class DealerPlaceOrderResponseCreator implements Parcelable.Creator<DealerPlaceOrderResponse> {

    @Override
    public DealerPlaceOrderResponse createFromParcel(Parcel source) {
        return new DealerPlaceOrderResponse(source);
    }

    @Override
    public DealerPlaceOrderResponse[] newArray(int size) {
        return new DealerPlaceOrderResponse[size];
    }
}
