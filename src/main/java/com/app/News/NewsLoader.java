/*
 * Fetches an RSS document over HTTP on the loader's background thread, converts the XML to JSON
 * and hands it to JsonParsing. It then stamps every resulting item with the page title given at
 * construction.
 */
package com.app.News;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.app.Parser.JsonParsing;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

/**
 * Loads one RSS feed off the main thread and parses it into news items titled with the page
 * name. Any failure gives an empty list.
 */
public class NewsLoader extends AsyncTaskLoader<List<NewsModel>> {

    private final String mUrl;
    private final String mTitle;

    public NewsLoader(Context context, String url, String title) {
        super(context);
        mUrl = url;
        mTitle = title;
    }

    @Override
    protected void onStartLoading() {
        // forceLoad is called every time loading starts, so returning to the page downloads the
        // feed again instead of reusing an earlier result.
        forceLoad();
    }

    @Override
    public List<NewsModel> loadInBackground() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(mUrl).openConnection();
            StringBuilder xml = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // readLine strips line endings, so a newline is appended after each line to
                    // keep the XML text intact.
                    xml.append(line).append('\n');
                }
            } finally {
                // The connection is released even when reading fails; the exception then reaches
                // the outer catch.
                connection.disconnect();
            }
            // getNewsList(true) receives the JSON form of the feed, not the XML.
            String json = new XmlToJson.Builder(xml.toString()).build().toString();
            List<NewsModel> list = new JsonParsing(json).getNewsList(true);
            for (NewsModel model : list) {
                model.setBreakingTitle(mTitle);
            }
            return list;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
}
