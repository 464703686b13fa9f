/*
 * Holds the fields of one parsed video item as strings, each filled separately through its setter.
 */
package com.app.Model;

/**
 * One video item of a search or playlist response. Filled by JsonParsing.getLatestData.
 */
public class VideoModelClass {
    /**
     * The three paging values, nextPageToken, resultsPerPage and totalResults, are stored on each
     * item next to the video's own fields. All ten fields are strings, the counts included.
     */
    private String nextPageToken;
    private String resultsPerPage;
    private String totalResults;
    private String videoId;
    private String publishedAt;
    private String channelId;
    private String title;
    private String description;
    /**
     * thumbnails is held as a single string.
     */
    private String thumbnails;
    private String channelTitle;

    public void setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
    }

    public void setResultsPerPage(String resultsPerPage) {
        this.resultsPerPage = resultsPerPage;
    }

    public void setTotalResults(String totalResults) {
        this.totalResults = totalResults;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumbnails(String thumbnails) {
        this.thumbnails = thumbnails;
    }

    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }
}
