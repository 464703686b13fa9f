/*
 * Supplies BaseArticlesFragment with a NewsLoader for one fixed RSS feed by overriding its loader
 * factory.
 */
package com.app.News.Newsfragment;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.loader.content.Loader;

import com.app.News.NewsLoader;
import com.app.News.NewsModel;
import com.app.artistradio.R;

import java.util.List;

public class VideshFragment extends BaseArticlesFragment {

    private static final String LOG_TAG = VideshFragment.class.getName();

    /**
     * The id and bundle go unused, so each call logs the feed address and builds a new loader with
     * that address and a heading resource.
     */
    @NonNull
    @Override
    public Loader<List<NewsModel>> onCreateLoader(int i, Bundle bundle) {
        Log.e(LOG_TAG,"https://feed.livehindustan.com/rss/4913");
        return new NewsLoader(getActivity(),"https://feed.livehindustan.com/rss/4913",getActivity().getString(R.string.ic_title_world));
    }

}
