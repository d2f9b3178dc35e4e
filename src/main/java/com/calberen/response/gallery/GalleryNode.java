package com.calberen.response.gallery;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One album of a product's gallery: its id, category name and text, its type (see
 * AppUtils.getGalleryType), whether it holds the design shots, its order, its images, videos and
 * web videos, and for a 360 degree view the start of its frames' URLs and their count. The three
 * lists are not parcelled.
 */
public class GalleryNode implements Parcelable {

    public static final Parcelable.Creator<GalleryNode> CREATOR = new GalleryNodeCreator();

    private int galleryId;
    private String glCatName;
    private String glCatText;
    private String glType;
    private boolean design;
    private String thumb;
    public int displayOder;
    private List<GalleryBasicImages> allImages;
    private List<GalleryVideos> allVideos;
    private List<GalleryVideos> allWeb;
    private String image360Url;
    private int frameCount;

    public GalleryNode() {
    }

    public GalleryNode(Parcel in) {
        galleryId = in.readInt();
        glCatName = in.readString();
        glCatText = in.readString();
        glType = in.readString();
        design = in.readByte() != 0;
        thumb = in.readString();
        displayOder = in.readInt();
        image360Url = in.readString();
        frameCount = in.readInt();
    }

    public int getGalleryId() {
        return galleryId;
    }

    public String getGlCatName() {
        return glCatName;
    }

    public String getGlCatText() {
        return glCatText;
    }

    /** The type the server gives, by its GalleryType name, or null. */
    public String getGlType() {
        return glType;
    }

    public boolean isDesign() {
        return design;
    }

    public String getThumb() {
        return thumb;
    }

    public List<GalleryBasicImages> getAllImages() {
        return allImages;
    }

    public List<GalleryVideos> getAllVideos() {
        return allVideos;
    }

    public List<GalleryVideos> getAllWeb() {
        return allWeb;
    }

    /** Frame "07" of the 360 degree view is this and "07.jpg". */
    public String getImage360Url() {
        return image360Url;
    }

    public int getFrameCount() {
        return frameCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(galleryId);
        dest.writeString(glCatName);
        dest.writeString(glCatText);
        dest.writeString(glType);
        dest.writeByte((byte) (design ? 1 : 0));
        dest.writeString(thumb);
        dest.writeInt(displayOder);
        dest.writeString(image360Url);
        dest.writeInt(frameCount);
    }
}
