/*
 * Adds a JavaScript flag, HTML, a background image and colours to the base item fields. The Parcel
 * constructor and writeToParcel both run the base part first and then these five fields in the
 * same order, so the two sides stay aligned.
 */
package com.calberen.response.page.header.item;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A banner page: HTML shown in a web view, or a background image or thumbnail with a title, in
 * the given colours.
 */
public class BannerHeaderItem extends BaseHeaderItem {

    public static final Parcelable.Creator<BannerHeaderItem> CREATOR = new BannerHeaderItemCreator();

    public boolean isJavaScriptEnabled;
    private String html;
    private String backgroundImage;
    private String backgroundColor;
    private String textColor;

    public BannerHeaderItem() {
    }

    public BannerHeaderItem(Parcel source) {
        super(source);
        // Read only after super(source) has consumed the base fields, mirroring writeToParcel. A
        // nonzero byte means true.
        isJavaScriptEnabled = source.readByte() != 0;
        html = source.readString();
        backgroundImage = source.readString();
        backgroundColor = source.readString();
        textColor = source.readString();
    }

    /** The activity type a tap opens. */
    public int getType() {
        return getActivityType();
    }

    /**
     * Returns the base thumbImageUrl under another name; this class keeps no thumbnail field of
     * its own.
     */
    public String getThumbImage() {
        return getThumbImageUrl();
    }

    public String getHtml() {
        return html;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getTextColor() {
        return textColor;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the base fields, in the order the Parcel constructor reads them.
        dest.writeByte((byte) (isJavaScriptEnabled ? 1 : 0));
        dest.writeString(html);
        dest.writeString(backgroundImage);
        dest.writeString(backgroundColor);
        dest.writeString(textColor);
    }
}
