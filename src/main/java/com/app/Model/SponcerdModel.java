/*
 * Holds a sponsored entry's logo, store link, direct link and text; all four are set once in the
 * constructor and have no getters.
 */
package com.app.Model;

public class SponcerdModel {
    private String imgLogo;
    private String playStoreUrl;
    private String directLink;
    private String info;

    public SponcerdModel(String imgLogo, String playStoreUrl, String directLink, String info) {
        this.imgLogo = imgLogo;
        this.playStoreUrl = playStoreUrl;
        this.directLink = directLink;
        this.info = info;
    }
}
