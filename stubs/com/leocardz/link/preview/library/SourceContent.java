// Stand-in for a link-preview library not served by any registry: what was read from one page.
package com.leocardz.link.preview.library;

import java.util.ArrayList;
import java.util.List;

public class SourceContent {
    String finalUrl = "";
    String title = "";
    String description = "";
    final List<String> images = new ArrayList<>();

    public String getFinalUrl() {
        return finalUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getImages() {
        return images;
    }
}
