// Stand-in for a link-preview library not served by any registry: fetches a page off the main thread and reads title, description and images.
package com.leocardz.link.preview.library;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextCrawler {
    /**
     * Tags and attributes are found with regular expressions here rather than with the HTML parser
     * the library uses, so unquoted attribute values are not read, and tags inside comments or
     * scripts still match.
     */
    private static final Pattern TAG = Pattern.compile("<(meta|img)\\s([^>]*)>", Pattern.CASE_INSENSITIVE);
    private static final Pattern ATTR = Pattern.compile("([\\w:-]+)\\s*=\\s*(\"([^\"]*)\"|'([^']*)')");
    private static final Pattern TITLE = Pattern.compile("<title[^>]*>(.*?)</title>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    /** Calls onPre now, then onPos on the main thread once the page is read (isNull true when it could not be). */
    public void makePreview(LinkPreviewCallback callback, String url) {
        Handler handler = new Handler(Looper.getMainLooper());
        callback.onPre();
        new Thread(() -> {
            SourceContent content = new SourceContent();
            boolean failed = url == null;
            if (!failed) {
                try {
                    read(url, content);
                } catch (Exception e) {
                    failed = true;
                }
            }
            boolean isNull = failed;
            handler.post(() -> callback.onPos(content, isNull));
        }).start();
    }

    private static void read(String url, SourceContent content) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        String html;
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1)
                out.write(buffer, 0, n);
            html = out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
        URL base = connection.getURL();
        content.finalUrl = base.toString();
        Matcher title = TITLE.matcher(html);
        if (title.find())
            content.title = title.group(1).trim();
        Matcher tag = TAG.matcher(html);
        while (tag.find()) {
            Map<String, String> attrs = new HashMap<>();
            Matcher attr = ATTR.matcher(tag.group(2));
            while (attr.find())
                attrs.put(attr.group(1).toLowerCase(), attr.group(3) != null ? attr.group(3) : attr.group(4));
            if (tag.group(1).equalsIgnoreCase("img")) {
                addImage(content, base, attrs.get("src"), false);
                continue;
            }
            String key = attrs.containsKey("property") ? attrs.get("property") : attrs.get("name");
            String value = attrs.get("content");
            if (key == null || value == null)
                continue;
            if (key.equals("og:title")) {
                content.title = value;
            } else if (key.equals("og:description") || (key.equals("description") && content.description.isEmpty())) {
                content.description = value;
            } else if (key.equals("og:image")) {
                addImage(content, base, value, true);
            }
        }
    }

    /** Adds the absolute form of src once (first when it is the page's own og:image); skips what is not a URL (e.g. data:). */
    private static void addImage(SourceContent content, URL base, String src, boolean first) {
        try {
            String image = new URL(base, src).toString();
            if (first) {
                content.images.remove(image);
                content.images.add(0, image);
            } else if (!content.images.contains(image)) {
                content.images.add(image);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
