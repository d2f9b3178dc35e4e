/*
 * Parcelable comment record whose Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, so the two must change together. Replies nest as CommentDto lists and
 * are parcelled recursively through the same CREATOR. Only liked, likes and spammed have setters;
 * every other field is fixed once loaded.
 */
package com.calberen.response.feeds.comments;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A comment on a feed, or a reply to one (parentCommentId set): its author, text, likes, how many
 * replies it has with the first of them, and whether the user reported it. After a post, a
 * non-empty commentMessage says why it waits for review.
 */
public class CommentDto implements Parcelable {

    /**
     * Android finds this public static field by name when it rebuilds a CommentDto or a list of
     * them from a Parcel.
     */
    public static final Parcelable.Creator<CommentDto> CREATOR = new CommentDtoCreator();

    private long commentId;
    private long feedId;
    private Long parentCommentId;
    private int replies;
    private String authorName;
    private String authorImg;
    private String comment;
    private long createDate;
    private boolean liked;
    private int likes;
    private boolean spammed;
    private List<CommentDto> subComments;
    private String commentMessage;

    public CommentDto() {
    }

    public CommentDto(Parcel source) {
        commentId = source.readLong();
        feedId = source.readLong();
        // readValue gives back a Long or null to match writeValue below, so a top-level comment
        // keeps a null parent instead of turning into 0.
        parentCommentId = (Long) source.readValue(Long.class.getClassLoader());
        replies = source.readInt();
        authorName = source.readString();
        authorImg = source.readString();
        comment = source.readString();
        createDate = source.readLong();
        // Booleans travel as one byte; any non-zero byte reads as true, and writeToParcel only
        // writes 1 or 0.
        liked = source.readByte() != 0;
        likes = source.readInt();
        spammed = source.readByte() != 0;
        // Each reply is rebuilt with the same CREATOR, so nesting of any depth round-trips; a list
        // written as null comes back null, not empty.
        subComments = source.createTypedArrayList(CREATOR);
        commentMessage = source.readString();
    }

    public long getCommentId() {
        return commentId;
    }

    public long getFeedId() {
        return feedId;
    }

    public Long getParentCommentId() {
        return parentCommentId;
    }

    public int getReplies() {
        return replies;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getAuthorImg() {
        return authorImg;
    }

    public String getComment() {
        return comment;
    }

    public long getCreateDate() {
        return createDate;
    }

    public boolean isLiked() {
        return liked;
    }

    /**
     * Setting liked leaves likes untouched, so a caller toggling a like has to update both fields
     * itself.
     */
    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public boolean isSpammed() {
        return spammed;
    }

    public void setSpammed(boolean spammed) {
        this.spammed = spammed;
    }

    public List<CommentDto> getSubComments() {
        return subComments;
    }

    public String getCommentMessage() {
        return commentMessage;
    }

    @Override
    public int describeContents() {
        // 0 tells Android the parcelled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(commentId);
        dest.writeLong(feedId);
        dest.writeValue(parentCommentId);
        dest.writeInt(replies);
        dest.writeString(authorName);
        dest.writeString(authorImg);
        dest.writeString(comment);
        dest.writeLong(createDate);
        dest.writeByte((byte) (liked ? 1 : 0));
        dest.writeInt(likes);
        dest.writeByte((byte) (spammed ? 1 : 0));
        // A null reply list is written as null so the reader gets null back; otherwise the replies
        // are copied into a new ArrayList before writing.
        dest.writeTypedList(subComments == null ? null : new ArrayList<CommentDto>(subComments));
        dest.writeString(commentMessage);
    }
}
