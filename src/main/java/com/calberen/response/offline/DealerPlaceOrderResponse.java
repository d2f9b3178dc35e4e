package com.calberen.response.offline;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The answer to an order placed at an offline store: what the store tells the buyer.
 */
public class DealerPlaceOrderResponse implements Parcelable {

    public static final Parcelable.Creator<DealerPlaceOrderResponse> CREATOR = new DealerPlaceOrderResponseCreator();

    public String message;

    public DealerPlaceOrderResponse() {
    }

    public DealerPlaceOrderResponse(Parcel in) {
        message = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
    }
}
