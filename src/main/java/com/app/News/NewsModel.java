/*
 * Plain holder for one article's text, image link, two dates and the page title it was loaded
 * under.
 */
package com.app.News;

/**
 * One RSS article. An item whose directLink is empty marks an ad slot in NewsAdapter.
 */
public class NewsModel {
    private String pubDate;
    private String title;
    private String description;
    private String imageLink;
    /**
     * directLink has package access, so classes in com.app.News can read and set it without the
     * accessors.
     */
    String directLink;
    /**
     * Two dates are kept: pubDate has no getter, while articlePubDate does. Both are set only by
     * the six-argument constructor.
     */
    private String articlePubDate;
    private String breakingTitle;

    /**
     * The empty constructor leaves every field null, for items that are filled through the
     * setters.
     */
    public NewsModel() {
    }

    public NewsModel(String pubDate, String title, String description, String imageLink, String directLink,
                     String articlePubDate) {
        this.pubDate = pubDate;
        this.title = title;
        this.description = description;
        this.imageLink = imageLink;
        this.directLink = directLink;
        this.articlePubDate = articlePubDate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageLink() {
        return imageLink;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public String getDirectLink() {
        return directLink;
    }

    public void setDirectLink(String directLink) {
        this.directLink = directLink;
    }

    public String getArticlePubDate() {
        return articlePubDate;
    }

    public String getBreakingTitle() {
        return breakingTitle;
    }

    public void setBreakingTitle(String breakingTitle) {
        this.breakingTitle = breakingTitle;
    }
}
