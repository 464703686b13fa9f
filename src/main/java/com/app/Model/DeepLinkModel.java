package com.app.Model;

import java.io.Serializable;

/**
 * Launch extra "DEEP": the URL to open in WebViewActivity.
 */
public class DeepLinkModel implements Serializable {
    private String videoID;

    public DeepLinkModel(String videoID) {
        this.videoID = videoID;
    }

    public String getVideoID() {
        return videoID;
    }
}
