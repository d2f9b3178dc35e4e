/*
 * A feed post. It parcels its id, types, author, time, text, like state, share URL and media after
 * the base fields. The card-specific parts (article, deal, price drop, flash sale, poll, launch
 * alert) and the header tag are filled only from JSON and are never written to the parcel. liked
 * and likes have setters, so a like toggle can update the item in place.
 */
package com.calberen.response.page.header.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.calberen.response.feeds.Article;
import com.calberen.response.feeds.Deal;
import com.calberen.response.feeds.FlashSale;
import com.calberen.response.feeds.HeaderTag;
import com.calberen.response.feeds.LaunchAlert;
import com.calberen.response.feeds.Poll;
import com.calberen.response.feeds.PriceDrop;

import java.util.ArrayList;

/**
 * A feed post: its author, time, text, media, likes and comments. Its title and end point are
 * BaseHeaderItem's headerItemTitle and detailApiEndPoint. Its feed type names its card, with the
 * part that card shows: 0 post, 1 article, 2 deal, 3 price drop, 4 flash sale, 5 poll,
 * 6 product launch. The parts and the tag are not parcelled.
 */
public class FeedHeaderItem extends BaseHeaderItem {

    public static final Parcelable.Creator<FeedHeaderItem> CREATOR = new FeedHeaderItemCreator();

    private long feedId;
    private int feedType;
    private int originalFeedType;
    private String author;
    private long authorId;
    private long createDate;
    private String text;
    private int textLmit;
    private boolean liked;
    private int likes;
    private int commentCount;
    private String shareUrl;
    private int mediaType;
    /**
     * Written with writeStringList and read with createStringArrayList, so order is kept and a
     * null list comes back as null.
     */
    private ArrayList<String> mediaSet;
    private String videoThumb;
    private String videoId;
    /**
     * This field and the six after it are absent from both writeToParcel and the Parcel
     * constructor. After a parcel round trip they are null, so code that passes the item through a
     * Parcel loses whichever part its feed type shows.
     */
    private HeaderTag headerTag;
    private Article article;
    private Deal deal;
    private PriceDrop priceDrop;
    private FlashSale flashSale;
    private Poll poll;
    private LaunchAlert lauchAlert;

    public FeedHeaderItem() {
    }

    /**
     * Reads the base fields through super(source), then exactly the sixteen values writeToParcel
     * writes, in the same order. A new parcelled field must be added to both methods at the same
     * spot.
     */
    public FeedHeaderItem(Parcel source) {
        super(source);
        feedId = source.readLong();
        feedType = source.readInt();
        originalFeedType = source.readInt();
        author = source.readString();
        authorId = source.readLong();
        createDate = source.readLong();
        text = source.readString();
        textLmit = source.readInt();
        // A like state travels as one byte. A nonzero byte reads back as liked.
        liked = source.readByte() != 0;
        likes = source.readInt();
        commentCount = source.readInt();
        shareUrl = source.readString();
        mediaType = source.readInt();
        mediaSet = source.createStringArrayList();
        videoThumb = source.readString();
        videoId = source.readString();
    }

    /**
     * Returns the base headerItemTitle; this class keeps no title field of its own.
     */
    public String getTitle() {
        return getHeaderItemTitle();
    }

    /**
     * Returns the base detailApiEndPoint under the name a feed uses.
     */
    public String getEndPoint() {
        return getDetailApiEndPoint();
    }

    public long getFeedId() {
        return feedId;
    }

    public int getFeedType() {
        return feedType;
    }

    public int getOriginalFeedType() {
        return originalFeedType;
    }

    public String getAuthor() {
        return author;
    }

    public long getAuthorId() {
        return authorId;
    }

    /** Milliseconds since the epoch. */
    public long getCreateDate() {
        return createDate;
    }

    public String getText() {
        return text;
    }

    /** How many characters of the text a list shows before "Read More". */
    public int getTextLmit() {
        return textLmit;
    }

    public boolean isLiked() {
        return liked;
    }

    /**
     * Changes only this object. liked and likes are set separately, so a like tap needs both
     * calls, for example setLiked(true) and setLikes(10 + 1) for a post that had 10 likes.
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

    public int getCommentCount() {
        return commentCount;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getMediaType() {
        return mediaType;
    }

    public ArrayList<String> getMediaSet() {
        return mediaSet;
    }

    public String getVideoThumb() {
        return videoThumb;
    }

    public String getVideoId() {
        return videoId;
    }

    public HeaderTag getHeaderTag() {
        return headerTag;
    }

    public Article getArticle() {
        return article;
    }

    public Deal getDeal() {
        return deal;
    }

    public PriceDrop getPriceDrop() {
        return priceDrop;
    }

    public FlashSale getFlashSale() {
        return flashSale;
    }

    public Poll getPoll() {
        return poll;
    }

    public LaunchAlert getLauchAlert() {
        return lauchAlert;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields first, then this class's fields in the order the Parcel constructor reads
        // them.
        super.writeToParcel(dest, flags);
        dest.writeLong(feedId);
        dest.writeInt(feedType);
        dest.writeInt(originalFeedType);
        dest.writeString(author);
        dest.writeLong(authorId);
        dest.writeLong(createDate);
        dest.writeString(text);
        dest.writeInt(textLmit);
        dest.writeByte((byte) (liked ? 1 : 0));
        dest.writeInt(likes);
        dest.writeInt(commentCount);
        dest.writeString(shareUrl);
        dest.writeInt(mediaType);
        dest.writeStringList(mediaSet);
        dest.writeString(videoThumb);
        dest.writeString(videoId);
    }
}
