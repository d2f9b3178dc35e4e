/*
 * Carries the page title and its category list across a Parcel. Each category is rebuilt through
 * CollectionsCategoryDto.CREATOR, so the page's layout nests that class's layout, and both read
 * and write orders must stay matched.
 */
package com.calberen.response.page.collections.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The collections home page: its title and the collections by category.
 */
public class CollectionsPageDto implements Parcelable {

    public static final Parcelable.Creator<CollectionsPageDto> CREATOR = new CollectionsPageDtoCreator();

    private String title;
    private List<CollectionsCategoryDto> categories;

    public CollectionsPageDto() {
    }

    public CollectionsPageDto(Parcel source) {
        title = source.readString();
        // Each element is read with the category's own CREATOR, so a change to
        // CollectionsCategoryDto's layout shifts every later byte here. A null list that was
        // written comes back as null.
        categories = source.createTypedArrayList(CollectionsCategoryDto.CREATOR);
    }

    public String getTitle() {
        return title;
    }

    public List<CollectionsCategoryDto> getCategories() {
        return categories;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeTypedList(categories);
    }
}
