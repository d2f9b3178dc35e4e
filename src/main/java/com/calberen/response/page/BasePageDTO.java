/*
 * Parcelable page holder of a title and a list of tabs, with the title always written and read
 * before the tabs.
 */
package com.calberen.response.page;

import android.os.Parcel;
import android.os.Parcelable;

import com.calberen.response.page.content.comp.BasePageTab;

import java.util.ArrayList;
import java.util.List;

/**
 * A page's title and its tabs, the first of them the page's own.
 */
public class BasePageDTO implements Parcelable {

    public static final Parcelable.Creator<BasePageDTO> CREATOR = new BasePageDTOCreator();

    private String title;
    private List<BasePageTab> tabs;

    public BasePageDTO() {
    }

    public BasePageDTO(Parcel source) {
        title = source.readString();
        // Tabs are rebuilt with BasePageTab.CREATOR; a list written as null comes back null.
        tabs = source.createTypedArrayList(BasePageTab.CREATOR);
    }

    public String getTitle() {
        return title;
    }

    public List<BasePageTab> getTabs() {
        // When tabs is null, a new empty list is returned but not stored, so changes to it are
        // lost; otherwise the stored list itself is returned.
        return tabs == null ? new ArrayList<BasePageTab>() : tabs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeTypedList(tabs);
    }
}
