/*
 * Holds one radio station as eight strings and passes it between components as a Parcelable.
 * writeToParcel writes the fields in declaration order, and the Parcel constructor reads them back
 * in that same order through the eight-argument constructor. A new field therefore has to go in at
 * the same place in both. YouTubeSqlDb also stores and rebuilds models in this order.
 */
package com.app.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One radio station. Constructor arguments follow the field order; the shorter constructors leave
 * the remaining fields null.
 */
public class RadioModel implements Parcelable {
    private String logoImg;
    /**
     * radioURL is public while the other fields are private. It is the value that YouTubeSqlDb and
     * RadioService use to identify a station.
     */
    public String radioURL;
    private String radioName;
    private String radioName_H;
    private String bitrate;
    private String pub;
    private String catName;
    private String rent;

    public RadioModel(String logoImg, String radioURL, String radioName, String radioName_H, String bitrate) {
        this(logoImg, radioURL, radioName, radioName_H, bitrate, null, null, null);
    }

    public RadioModel(String logoImg, String radioURL, String radioName, String radioName_H, String bitrate,
                      String pub, String catName) {
        this(logoImg, radioURL, radioName, radioName_H, bitrate, pub, catName, null);
    }

    public RadioModel(String logoImg, String radioURL, String radioName, String radioName_H, String bitrate,
                      String pub, String catName, String rent) {
        this.logoImg = logoImg;
        this.radioURL = radioURL;
        this.radioName = radioName;
        this.radioName_H = radioName_H;
        this.bitrate = bitrate;
        this.pub = pub;
        this.catName = catName;
        this.rent = rent;
    }

    protected RadioModel(Parcel in) {
        // Java evaluates arguments left to right, so the eight reads fill logoImg through rent in
        // the order writeToParcel wrote them.
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString(), in.readString());
    }

    public static final Creator<RadioModel> CREATOR = new Creator<RadioModel>() {
        @Override
        public RadioModel createFromParcel(Parcel in) {
            return new RadioModel(in);
        }

        @Override
        public RadioModel[] newArray(int size) {
            return new RadioModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(logoImg);
        dest.writeString(radioURL);
        dest.writeString(radioName);
        dest.writeString(radioName_H);
        dest.writeString(bitrate);
        dest.writeString(pub);
        dest.writeString(catName);
        dest.writeString(rent);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are zero.
        return 0;
    }

    public String getLogoImg() {
        return logoImg;
    }

    public String getRadioURL() {
        return radioURL;
    }

    public String getRadioName() {
        return radioName;
    }

    public String getRadioName_H() {
        return radioName_H;
    }

    public String getBitrate() {
        return bitrate;
    }

    public String getPub() {
        return pub;
    }

    public String getCatName() {
        return catName;
    }

    public String getRent() {
        return rent;
    }
}
