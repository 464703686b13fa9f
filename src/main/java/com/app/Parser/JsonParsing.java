/*
 * Turns one JSON response string, given at construction, into lists of app model objects: video
 * pages with an items array, a posts feed, RSS feeds converted to JSON, newspaper and sponsor
 * arrays, and radio station arrays. Each public method parses the same stored text on its own, so
 * the caller picks the method that matches the response it fetched. Every parser catches all
 * exceptions and returns whatever it built up to the failure, so a wrong or malformed response
 * gives an empty or short list rather than an error; getNews returns null instead. Only
 * getRadioDataMain touches state outside the object: it empties the LIST video table in
 * YouTubeSqlDb and then inserts each parsed station whose URL is not already stored.
 */
package com.app.Parser;

import com.app.Database.YouTubeSqlDb;
import com.app.Model.NewsPaperModel;
import com.app.Model.RadioModel;
import com.app.Model.SponcerdModel;
import com.app.Model.VideoModelClass;
import com.app.Model.YouTubeVideoParceble;
import com.app.News.NewsModel;
import com.app.UtilityClass.SharedPreferenceUtils;
import com.app.UtilityClass.Utility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonParsing {
    /**
     * JSON key names shared by the parsers. IMGURL and RADIO_URL both name "url", and RADIO_NAME
     * and RADIO_NAME_H both name "name", so getRadioData reads the same name value twice.
     */
    private String TOTAL_RESULTS = "totalResults";
    private String RESULTS = "resultsPerPage";
    private String NEXT_TOKEN = "nextPageToken";
    private String ITEMS = "items";
    private String ID = "id";
    private String VIDEO_ID = "videoId";
    private String SNIPPET = "snippet";
    private String CHANNEL_ID = "channelId";
    private String CHANNEL_TITLE = "channelTitle";
    private String TITLE = "title";
    private String DISC = "description";
    private String THUMBNAILS = "thumbnails";
    private String MEDIUM = "medium";
    private String HIGH = "high";
    private String IMGURL = "url";
    private String PAGE_INFO = "pageInfo";
    private String PUPLISH_DATE = "publishedAt";
    private String RESOURCES_ID = "resourceId";
    /**
     * Raw response text. It is only read, never changed, so one instance can be asked for several
     * views of the same response.
     */
    private String results;
    private String nextPageToken = "";
    private String NAME = "name";
    private String SEARCH_KEY = "search_key";
    private String TYPE = "type";
    private String NAME_H = "name_bh";
    private String RADIO_IMG = "image";
    private String RADIO_URL = "url";
    private String RADIO_NAME = "name";
    private String RADIO_NAME_H = "name";
    private String BITRATE = "samplerate";
    private String PUBDATE = "pub";
    private String RENT = "rent";


    /**
     * No parsing happens here; a null or malformed string only shows up later, when a getter
     * returns an empty list.
     */
    public JsonParsing(String result) {
        this.results = result;
    }

    /**
     * Needs root.pageInfo and root.items; if either is missing the result is empty. The page-level
     * token, resultsPerPage and totalResults are copied onto every item. Because the catch sits
     * outside the loop, a failure in one item, such as a missing snippet.title, ends the loop and
     * returns only the items before it.
     */
    public ArrayList<VideoModelClass> getLatestData() {
        ArrayList<VideoModelClass> videoList = new ArrayList<VideoModelClass>();
        try {
            JSONObject root = new JSONObject(results);
            JSONObject pageInfoObject = root.getJSONObject(PAGE_INFO);
            JSONArray itemsArray = root.getJSONArray(ITEMS);
            VideoModelClass videoModLatest;
            for (int i = 0; i < itemsArray.length(); i++) {
                videoModLatest = new VideoModelClass();
                try {
                    // The last page of results has no token, so it is stored as "" instead of
                    // ending the item.
                    videoModLatest.setNextPageToken(root.getString(NEXT_TOKEN));
                } catch (Exception e) {
                    videoModLatest.setNextPageToken("");
                }

                videoModLatest.setResultsPerPage(pageInfoObject.getString(RESULTS));
                videoModLatest.setTotalResults(pageInfoObject.getString(TOTAL_RESULTS));

                JSONObject items = itemsArray.getJSONObject(i);
                try {//in search id has object in JSON
                    videoModLatest.setVideoId(items.getJSONObject(ID).getString(VIDEO_ID));
                } catch (Exception e) {
                    try {//See another format of id in list playlist use as for latest videos
                        videoModLatest.setVideoId(items.getJSONObject(SNIPPET).getJSONObject(RESOURCES_ID).getString(VIDEO_ID));
                    } catch (Exception ee) {//we hit this block because we have channel id search we have only id
                        // If items.id is also missing, this throw escapes both inner handlers to
                        // the outer catch and ends the list at this item.
                        videoModLatest.setVideoId(items.getString(ID));
                        ee.getMessage();
                    }
                }
                videoModLatest.setPublishedAt(items.getJSONObject(SNIPPET).getString(PUPLISH_DATE));
                videoModLatest.setChannelId(items.getJSONObject(SNIPPET).getString(CHANNEL_ID));
                videoModLatest.setTitle(items.getJSONObject(SNIPPET).getString(TITLE));
                try {
                    // The description is optional; when it is absent the setter is skipped and the
                    // model keeps its default.
                    videoModLatest.setDescription(items.getJSONObject(SNIPPET).getString(DISC));
                } catch (Exception e) {
                    e.getMessage();
                }

                // The medium thumbnail wins; only an empty medium url falls back to high. A
                // missing medium object throws and ends the loop, and the else branch re-reads the
                // same medium value.
                String imgUrl = items.getJSONObject(SNIPPET).getJSONObject(THUMBNAILS).getJSONObject(MEDIUM).getString(IMGURL);
                if (imgUrl.equalsIgnoreCase(""))
                    imgUrl = items.getJSONObject(SNIPPET).getJSONObject(THUMBNAILS).getJSONObject(HIGH).getString(IMGURL);
                else
                    imgUrl = items.getJSONObject(SNIPPET).getJSONObject(THUMBNAILS).getJSONObject(MEDIUM).getString(IMGURL);
                videoModLatest.setThumbnails(imgUrl);
                videoModLatest.setChannelTitle(items.getJSONObject(SNIPPET).getString(CHANNEL_TITLE));

                videoList.add(videoModLatest);
            }
        } catch (Exception e) {
            e.getStackTrace();
        }

        return videoList;
    }

    /**
     * Reads the root "posts" array. Each post's video_url becomes the id, and every item gets the
     * fixed token "EXO". A failure on any post returns the posts read before it.
     */
    public ArrayList<YouTubeVideoParceble> getLiveChannel() {
        ArrayList<YouTubeVideoParceble> videoList = new ArrayList<YouTubeVideoParceble>();
        YouTubeVideoParceble videoModel;
        try {
            JSONObject root = new JSONObject(results);
            JSONArray itemsArray = root.getJSONArray("posts");
            for (int i = 0; i < itemsArray.length(); i++) {
                videoModel = new YouTubeVideoParceble();
                JSONObject obj = itemsArray.getJSONObject(i);
                videoModel.setTitle(obj.getString("video_title"));
                // A thumbnail value without "http" anywhere in it is treated as a bare file name
                // and gets the upload base URL prefixed. A full address is kept as is.
                videoModel.setThumbnailURL(!obj.getString("video_thumbnail").contains("http") ? "http://thumbs.example/upload/" + obj.getString("video_thumbnail") : obj.getString("video_thumbnail"));
                videoModel.setId(obj.getString("video_url"));
                videoModel.setNextToken("EXO");
                videoList.add(videoModel);

            }
        } catch (Exception e) {
            e.getMessage();
        }
        return videoList;
    }

    /**
     * Walks rss.channel.item but builds a model only from the first item, because the loop bound
     * is 1, and always leaves the image null. If the feed has no items, the inner catch leaves the
     * list empty, get(0) throws, and the outer catch returns null.
     */
    public NewsModel getNews(boolean isIncludeNative) {
        try {
            ArrayList<NewsModel> newsList = new ArrayList<>();
            NewsModel newsModel;
            try {
                JSONObject root = new JSONObject(results).getJSONObject("rss");
                JSONObject channel = root.getJSONObject("channel");
                JSONArray itemsArray = channel.getJSONArray("item");


                for (int i = 0; i < 1; i++) {
                    JSONObject items = itemsArray.getJSONObject(i);
                    String image_url = null;
                    String des = items.getString("description");
                    // DELETE is everything up to and including the first '>', which is the leading
                    // tag. For example, "<img src='a.jpg'/>Text" gives DELETE "<img src='a.jpg'/>"
                    // and des "Text". With no '>', indexOf is -1, DELETE is "", and the
                    // description stays unchanged. The replace removes every copy of that tag
                    // text, not only the first.
                    String DELETE = des.substring(0, items.getString("description").indexOf(">") + 1);
                    des = items.getString("description").replace(DELETE, "");
                    newsModel = new NewsModel(items.getString("pubDate"),
                            items.getString("title"),
                            des,
                            image_url,
                            items.getString("link"),
                            items.getString("pubDate")
                    );
                    newsList.add(newsModel);
                }
            } catch (Exception e) {
                e.getMessage();
            }
            return newsList.get(0);
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Maps every rss.channel.item to a NewsModel, with pubDate passed as both the first and last
     * constructor argument and the image taken from the description's leading img tag. A failure
     * on one item ends the list there.
     */
    public ArrayList<NewsModel> getNewsList(boolean isIncludeNative) {
        ArrayList<NewsModel> newsList = new ArrayList<NewsModel>();
        NewsModel newsModel;
        try {
            JSONObject root = new JSONObject(results).getJSONObject("rss");
            JSONObject channel = root.getJSONObject("channel");
            JSONArray itemsArray = channel.getJSONArray("item");


            for (int i = 0; i < itemsArray.length(); i++) {
                JSONObject items = itemsArray.getJSONObject(i);
                String image_url;
                String DELETE = items.getString("description").substring(0, items.getString("description").indexOf(">") + 1);
                image_url = DELETE.replace("<img src=", "");
                image_url = image_url.replace(">", "");
                // Assumes the leading tag is written as <img src='...'/>, with one quote on each
                // side and no space before the slash. "<img src='a.jpg'/>" becomes "'a.jpg'/"
                // after the two replaces, and dropping the first char and the last two leaves
                // "a.jpg". A description without a leading image tag gives the item no image.
                image_url = DELETE.startsWith("<img src=") ? image_url.substring(1, image_url.length() - 2) : null;
                String des = items.getString("description");
                // Recomputes the same leading tag so it can be stripped from the text kept as the
                // description.
                DELETE = items.getString("description").substring(0, items.getString("description").indexOf(">") + 1);
                des = items.getString("description").replace(DELETE, "");
                newsModel = new NewsModel(
                        items.getString("pubDate"),
                        items.getString("title"),
                        des,
                        image_url,
                        items.getString("link"),
                        items.getString("pubDate")
                );
                // With isIncludeNative, an all-empty placeholder NewsModel is added before items
                // 2, 5, 10, 15 and so on; i = 0 passes i % 5 == 0 but is blocked by i > 1. For six
                // items, indexes 0 to 5, the order is 0, 1, blank, 2, 3, 4, blank, 5.
                if (isIncludeNative && ((i > 1 && i == 2) || (i > 1 && i % 5 == 0))) {
                    newsList.add(new NewsModel("", "", "", "", "", ""));
                }
                newsList.add(newsModel);
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return newsList;
    }


    /**
     * Same mapping and placeholder rule as getNewsList, except the image comes from the leading
     * tag of "content:encoded", with the item's "image" field as the fallback.
     */
    public ArrayList<NewsModel> getNewsListR(boolean isIncludeNative) {
        ArrayList<NewsModel> newsList = new ArrayList<NewsModel>();
        NewsModel newsModel;
        try {
            JSONObject root = new JSONObject(results).getJSONObject("rss");
            JSONObject channel = root.getJSONObject("channel");
            JSONArray itemsArray = channel.getJSONArray("item");
            for (int i = 0; i < itemsArray.length(); i++) {
                JSONObject items = itemsArray.getJSONObject(i);
                String image_url = null;
                try {
                    // With no '>' in content:encoded, DELETE is "", the cut below gets
                    // substring(1, -2) and throws, and the item falls back to "image". "<img
                    // src='b.png'/>" becomes "'b.png'/" and then "b.png".
                    String DELETE = items.getString("content:encoded").substring(0, items.getString("content:encoded").indexOf(">") + 1);
                    image_url = DELETE.replace("<img src=", "");
                    image_url = image_url.replace(">", "").trim();
                    image_url = image_url.substring(1, image_url.length() - 2);
                } catch (Exception ex) {
                    // If "image" is missing as well, this throw goes to the outer catch and the
                    // list ends before this item.
                    image_url = items.getString("image");
                }
                String des = items.getString("description");
                String DELETE = items.getString("description").substring(0, items.getString("description").indexOf(">") + 1);
                des = items.getString("description").replace(DELETE, "");
                newsModel = new NewsModel(
                        items.getString("pubDate"),
                        items.getString("title"),
                        des,
                        image_url,
                        items.getString("link"),
                        items.getString("pubDate")
                );
                if (isIncludeNative && ((i > 1 && i == 2) || (i > 1 && i % 5 == 0))) {
                    newsList.add(new NewsModel("", "", "", "", "", ""));
                }
                newsList.add(newsModel);
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return newsList;
    }


    /**
     * Expects a top-level JSON array. Each object must have imgLogo and link; the third model
     * field is always "". A missing key ends the list at that entry.
     */
    public ArrayList<NewsPaperModel> getNewsPapers() {
        ArrayList<NewsPaperModel> newsList = new ArrayList<NewsPaperModel>();
        try {
            JSONArray itemsArray = new JSONArray(results);
            for (int i = 0; i < itemsArray.length(); i++) {
                JSONObject obj = itemsArray.getJSONObject(i);
                NewsPaperModel model = new NewsPaperModel(
                        obj.getString("imgLogo"),
                        obj.getString("link"),
                        ""
                );
                newsList.add(model);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newsList;
    }


    public String getNextPageToken() {
        return nextPageToken;
    }


    /**
     * Expects a top-level array of stations. samplerate, pub and rent become "" when they are
     * absent or JSON null, because isNull is true in both cases. image, url and name are required,
     * and a missing one ends the list.
     */
    public ArrayList<RadioModel> getRadioData() {
        ArrayList<RadioModel> listRadioChannels = new ArrayList<>();
        RadioModel model;
        try {
            JSONArray jsonArray = new JSONArray(results);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String bit_rate = jsonObject.isNull(BITRATE) ? "" : jsonObject.getString(BITRATE);
                String pub = jsonObject.isNull(PUBDATE) ? "" : jsonObject.getString(PUBDATE);
                String rent = jsonObject.isNull(RENT) ? "" : jsonObject.getString(RENT);
                model = new RadioModel(
                        jsonObject.getString(RADIO_IMG),
                        jsonObject.getString(RADIO_URL),
                        jsonObject.getString(RADIO_NAME),
                        jsonObject.getString(RADIO_NAME_H),
                        bit_rate,
                        pub,
                        "",
                        rent
                );
                listRadioChannels.add(model);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listRadioChannels;
    }


    /**
     * Empties the LIST table first, then adds each station to the returned list and stores it
     * unless its URL is already present. The table therefore ends up holding only this response's
     * stations, with no URL stored twice.
     */
    public ArrayList<RadioModel> getRadioDataMain(SharedPreferenceUtils sharePreferences, Utility utility) {
        ArrayList<RadioModel> listRadioChannels = new ArrayList<>();
        RadioModel model;
        try {
            try {
                // A failed clear is ignored; the URL check below still prevents duplicate rows.
                YouTubeSqlDb.getInstance().videos(YouTubeSqlDb.VIDEOS_TYPE.LIST).deleteAll();
            } catch (Exception e) {
                e.getMessage();
            }
            JSONArray jsonArray = new JSONArray(results);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String bit_rate = jsonObject.isNull(BITRATE) ? "" : jsonObject.getString(BITRATE);
                String pub = jsonObject.isNull(PUBDATE) ? "" : jsonObject.getString(PUBDATE);
                // img holds a key name, not a value: "logo" when "image" is absent or null. If
                // "logo" is also missing, getString throws and the list ends at this station. A
                // missing category defaults to "Hindi".
                String img = jsonObject.isNull("image") ? "logo" : "image";
                String category = jsonObject.isNull("category") ? "Hindi" : jsonObject.getString("category");
                model = new RadioModel(
                        jsonObject.getString(img),
                        jsonObject.getString(RADIO_URL),
                        jsonObject.getString(RADIO_NAME),
                        "",
                        bit_rate,
                        pub,
                        category
                );
                listRadioChannels.add(model);
                // Database errors are swallowed for each station, so the station stays in the
                // returned list even if it was not stored.
                try {
                    if (!YouTubeSqlDb.getInstance().videos(YouTubeSqlDb.VIDEOS_TYPE.LIST).checkIfExistsUrl(model.getRadioURL())) {
                        YouTubeSqlDb.getInstance().videos(YouTubeSqlDb.VIDEOS_TYPE.LIST).create(model);
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listRadioChannels;
    }


    /**
     * Same mapping as getRadioDataMain, but the category is read from "cat" and nothing is written
     * to the database.
     */
    public ArrayList<RadioModel> getRadioDataMainOther(SharedPreferenceUtils sharePreferences, Utility utility) {
        ArrayList<RadioModel> listRadioChannels = new ArrayList<>();
        RadioModel model;
        try {
            JSONArray jsonArray = new JSONArray(results);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String bit_rate = jsonObject.isNull(BITRATE) ? "" : jsonObject.getString(BITRATE);
                String pub = jsonObject.isNull(PUBDATE) ? "" : jsonObject.getString(PUBDATE);
                String img = jsonObject.isNull("image") ? "logo" : "image";
                String category = jsonObject.isNull("cat") ? "Hindi" : jsonObject.getString("cat");
                model = new RadioModel(
                        jsonObject.getString(img),
                        jsonObject.getString("url"),
                        jsonObject.getString("name"),
                        "",
                        bit_rate,
                        pub,
                        category
                );
                listRadioChannels.add(model);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listRadioChannels;
    }


    /**
     * Returns at most one entry: the first object whose type contains "mp4", with only its url
     * filled in. An earlier object without "type" throws, and the result is empty.
     */
    public ArrayList<RadioModel> getRadioDataTube() {
        ArrayList<RadioModel> listRadioChannels = new ArrayList<>();
        RadioModel model;
        try {
            JSONArray jsonArray = new JSONArray(results);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject.getString("type").contains("mp4")) {
                    model = new RadioModel(
                            "",
                            jsonObject.getString("url"),
                            "",
                            "",
                            ""
                    );
                    listRadioChannels.add(model);
                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return listRadioChannels;
    }


    /**
     * Each sponsor needs all four keys, imgLogo, playStoreUrl, directLink and info; a missing one
     * ends the list at that entry.
     */
    public ArrayList<SponcerdModel> getRadioSponcerd() {
        ArrayList<SponcerdModel> listRadioChannels = new ArrayList<>();
        SponcerdModel model;
        try {
            JSONArray jsonArray = new JSONArray(results);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                model = new SponcerdModel(
                        jsonObject.getString("imgLogo"),
                        jsonObject.getString("playStoreUrl"),
                        jsonObject.getString("directLink"),
                        jsonObject.getString("info")
                );
                listRadioChannels.add(model);

            }
        } catch (Exception e) {
            e.getMessage();
        }
        return listRadioChannels;
    }


    /**
     * Resolves ids in the same three ways as getLatestData. A missing snippet title stops the
     * whole loop and returns the items collected so far. A failure while reading the thumbnail
     * skips only that item, because it is added to the list inside the same try.
     */
    public ArrayList<YouTubeVideoParceble> getRadioYouTube() {
        ArrayList<YouTubeVideoParceble> listRadioChannels = new ArrayList<YouTubeVideoParceble>();
        try {
            JSONObject root = new JSONObject(results);
            JSONArray itemsArray = root.getJSONArray(ITEMS);
            for (int i = 0; i < itemsArray.length(); i++) {
                YouTubeVideoParceble videoModel = new YouTubeVideoParceble();
                JSONObject items = itemsArray.getJSONObject(i);
                try {//in search id has object in JSON
                    videoModel.setId(items.getJSONObject(ID).getString(VIDEO_ID));
                } catch (Exception e) {
                    try {
                        videoModel.setId(items.getJSONObject(SNIPPET).getJSONObject(RESOURCES_ID).getString(VIDEO_ID));
                    } catch (Exception ee) {//we hit this block because we have channel id search we have only id
                        videoModel.setId(items.getString(ID));
                        ee.getMessage();
                    }
                }
                try {
                    videoModel.setTitle(items.getJSONObject(SNIPPET).getString(TITLE));
                } catch (Exception e) {
                    e.getStackTrace();
                    // The break leaves the loop, so any later items are dropped too, not just this
                    // one.
                    break;
                }
                try {
                    videoModel.setDiscription(items.getJSONObject(SNIPPET).getString(DISC));
                } catch (Exception e) {
                    e.getMessage();
                }
                try {
                    String imgUrl = items.getJSONObject(SNIPPET).getJSONObject(THUMBNAILS).getJSONObject(MEDIUM).getString(IMGURL);
                    if (imgUrl.equalsIgnoreCase(""))
                        imgUrl = items.getJSONObject(SNIPPET).getJSONObject(THUMBNAILS).getJSONObject(HIGH).getString(IMGURL);
                    else
                        imgUrl = items.getJSONObject(SNIPPET).getJSONObject(THUMBNAILS).getJSONObject(MEDIUM).getString(IMGURL);
                    videoModel.setThumbnailURL(imgUrl);
                    if (videoModel.getTitle() == null) {
                        videoModel.setTitle(items.getJSONObject(SNIPPET).getString(CHANNEL_TITLE));
                    }
                    listRadioChannels.add(videoModel);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        } catch (Exception e) {
            e.getStackTrace();

        }
        return listRadioChannels;
    }
}
