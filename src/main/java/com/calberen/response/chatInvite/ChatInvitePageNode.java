/*
 * Holds one titled block of text and parcels it as two strings, title first. The Parcel
 * constructor reads them back in that order.
 */
package com.calberen.response.chatInvite;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One block of a chat invite page: a heading and its text.
 */
public class ChatInvitePageNode implements Parcelable {

    public static final Parcelable.Creator<ChatInvitePageNode> CREATOR = new ChatInvitePageNodeCreator();

    public String title;
    public String text;

    public ChatInvitePageNode() {
    }

    public ChatInvitePageNode(Parcel in) {
        title = in.readString();
        text = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(text);
    }
}
