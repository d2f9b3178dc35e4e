/*
 * Rebuilds a ChatInvitePageNode from a Parcel via its Parcel constructor, and allocates
 * ChatInvitePageNode arrays of the requested size when unparceling.
 */
package com.calberen.response.chatInvite;

import android.os.Parcel;
import android.os.Parcelable;

final class ChatInvitePageNodeCreator implements Parcelable.Creator<ChatInvitePageNode> {
  @Override
  public ChatInvitePageNode createFromParcel(Parcel in) {
    return new ChatInvitePageNode(in);
  }

  @Override
  public ChatInvitePageNode[] newArray(int size) {
    return new ChatInvitePageNode[size];
  }
}
