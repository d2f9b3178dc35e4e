/*
 * Rebuilds HomePageTab objects from a Parcel via the Parcel constructor, and creates HomePageTab
 * arrays of the given length.
 */
package com.calberen.response.page.home;

import android.os.Parcel;
import android.os.Parcelable;

final class HomePageTabCreator implements Parcelable.Creator {
    public HomePageTab createFromParcel(Parcel source) {
        return new HomePageTab(source);
    }

    public HomePageTab[] newArray(int size) {
        return new HomePageTab[size];
    }
}
