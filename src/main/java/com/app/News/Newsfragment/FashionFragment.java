/*
 * Gives BaseArticlesFragment a NewsLoader for one fixed RSS feed by overriding its loader factory.
 */
package com.app.News.Newsfragment;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.loader.content.Loader;

import com.app.News.NewsLoader;
import com.app.News.NewsModel;

import java.util.List;

public class FashionFragment extends BaseArticlesFragment {

    private static final String LOG_TAG = FashionFragment.class.getName();

    /**
     * The id and bundle are unused; the heading is a literal string here rather than a string
     * resource.
     */
    @NonNull
    @Override
    public Loader<List<NewsModel>> onCreateLoader(int i, Bundle bundle) {
        Log.e(LOG_TAG,"https://feed.livehindustan.com/rss/4972");
        return new NewsLoader(getActivity(),"https://feed.livehindustan.com/rss/4972", "फैशन");
    }

}
