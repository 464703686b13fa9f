/*
 * Overrides the loader factory of BaseArticlesFragment so that the inherited article list is
 * filled from one hard-coded RSS feed.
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

public class PanchangFragment extends BaseArticlesFragment {

    private static final String LOG_TAG = PanchangFragment.class.getName();

    /**
     * Neither parameter affects the result; each call logs the feed address, then builds a
     * NewsLoader from the activity, that address and a heading resource.
     */
    @NonNull
    @Override
    public Loader<List<NewsModel>> onCreateLoader(int i, Bundle bundle) {
        Log.e(LOG_TAG,"https://feed.livehindustan.com/rss/4937");
        return new NewsLoader(getActivity(),"https://feed.livehindustan.com/rss/4937",getActivity().getString(R.string.ic_title_society));
    }

}
