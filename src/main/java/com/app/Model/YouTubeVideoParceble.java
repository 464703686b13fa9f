/*
 * Holds seven string fields describing one video (id, title, thumbnail URL, duration, view count,
 * a next token and a description) and lets Android flatten it into a Parcel and rebuild it.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. The only logic beyond plain access is getNextToken,
 * which replaces a null token with an empty string.
 */
package com.app.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class YouTubeVideoParceble implements Parcelable {
    private String id;
    private String title;
    private String thumbnailURL;
    private String duration;
    private String viewCount;
    private String nextToken;
    private String discription;

    public YouTubeVideoParceble() {
    }

    /**
     * Reads the seven strings in exactly the order writeToParcel writes them. Adding or reordering
     * a field means changing both places together, or every later value shifts into the wrong
     * field.
     */
    protected YouTubeVideoParceble(Parcel in) {
        id = in.readString();
        title = in.readString();
        thumbnailURL = in.readString();
        duration = in.readString();
        viewCount = in.readString();
        nextToken = in.readString();
        discription=in.readString();
    }

    public String getDiscription() {
        return discription;
    }

    public void setDiscription(String discription) {
        this.discription = discription;
    }

    public YouTubeVideoParceble(String id, String title, String thumbnailURL,String duration, String viewCount,String nextToken,String discription) {
        this.id = id;
        this.title = title;
        this.thumbnailURL = thumbnailURL;
        this.duration = duration;
        this.viewCount = viewCount;
        this.nextToken=nextToken;
        this.discription=discription;
    }

    /**
     * Never returns null. A null token is replaced by an empty string and stored back into the
     * field, so a later writeToParcel writes the empty string instead of null.
     */
    public String getNextToken() {
        if (nextToken==null){
            nextToken="";
        }
        return nextToken;
    }

    public String getId() {
        return id;
    }

    public String getDuration() {
        return duration;
    }

    public String getThumbnailURL() {
        return thumbnailURL;
    }

    public String getTitle() {
        return title;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNextToken(String nextToken) {
        this.nextToken = nextToken;
    }

    public void setThumbnailURL(String thumbnailURL) {
        this.thumbnailURL = thumbnailURL;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flags argument is ignored. Each field is written as a nullable string, so nulls
        // other than a token already read through getNextToken survive the round trip.
        parcel.writeString(id);
        parcel.writeString(title);
        parcel.writeString(thumbnailURL);
        parcel.writeString(duration);
        parcel.writeString(viewCount);
        parcel.writeString(nextToken);
        parcel.writeString(discription);

    }

    /**
     * Android's Parcelable machinery needs this public static field named CREATOR to rebuild
     * single instances and arrays from a Parcel.
     */
    public static final Creator<YouTubeVideoParceble> CREATOR = new Creator<YouTubeVideoParceble>() {
        @Override
        public YouTubeVideoParceble createFromParcel(Parcel in) {
            return new YouTubeVideoParceble(in);
        }

        @Override
        public YouTubeVideoParceble[] newArray(int size) {
            return new YouTubeVideoParceble[size];
        }
    };
}
