/*
 * A home tab that parcels its title and then its tab key. The constructor reads those two strings
 * back in the same order.
 */
package com.calberen.response.page.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One home tab: its title and the key of the page it shows.
 */
public class HomePageTab implements Parcelable {

    public static final Parcelable.Creator CREATOR = new HomePageTabCreator();

    private String title;
    private String tabKey;

    public HomePageTab() {
    }

    /**
     * Read in the order writeToParcel writes them: title, then tabKey.
     */
    public HomePageTab(Parcel source) {
        title = source.readString();
        tabKey = source.readString();
    }

    public String getTitle() {
        return title;
    }

    public String getTabKey() {
        return tabKey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(tabKey);
    }
}
