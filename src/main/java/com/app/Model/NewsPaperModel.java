/*
 * Holds one newspaper's logo, link and name, all fixed at construction; only the logo and the link
 * have getters.
 */
package com.app.Model;

public class NewsPaperModel {
    private String logo;
    private String link;
    private String name;

    public NewsPaperModel(String logo, String link, String name) {
        this.logo = logo;
        this.link = link;
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public String getLink() {
        return link;
    }
}
