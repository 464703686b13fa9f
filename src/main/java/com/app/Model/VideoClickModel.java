/*
 * Bundles a list of parcelable video records with a position in that list and a flag for whether
 * the selection came from a fragment. The flag can only be set in the constructor.
 */
package com.app.Model;

import java.util.ArrayList;

public class VideoClickModel {
    boolean fromFragment;
    ArrayList<YouTubeVideoParceble> recentList;
    int position;

    public int getPosition() {
        return position;
    }

    public ArrayList<YouTubeVideoParceble> getRecentList() {
        return recentList;
    }

    /**
     * The list is kept by reference, not copied, so later changes the caller makes to it show
     * through getRecentList. The position is not checked against the list's bounds.
     */
    public VideoClickModel(ArrayList<YouTubeVideoParceble> recentList, int position, boolean fromFragment) {
        this.recentList = recentList;
        this.position = position;
        this.fromFragment=fromFragment;
    }

    public boolean isFromFragement() {
        return fromFragment;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRecentList(ArrayList<YouTubeVideoParceble> recentList) {
        this.recentList = recentList;
    }
}
