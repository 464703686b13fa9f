/*
 * Overrides the loader factory of BaseArticlesFragment so that it builds a NewsLoader for one
 * fixed RSS feed.
 */
package com.app.News.Newsfragment;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.loader.content.Loader;

import com.app.News.NewsLoader;
import com.app.News.NewsModel;

import java.util.List;

public class Travelling extends BaseArticlesFragment {

    private static final String LOG_TAG = Travelling.class.getName();

    /**
     * The id and bundle are unused; like FashionFragment, it passes a literal heading instead of a
     * string resource.
     */
    @NonNull
    @Override
    public Loader<List<NewsModel>> onCreateLoader(int i, Bundle bundle) {
        Log.e(LOG_TAG,"https://feed.livehindustan.com/rss/4974");
        return new NewsLoader(getActivity(),"https://feed.livehindustan.com/rss/4974","यात्रा");
    }

}
