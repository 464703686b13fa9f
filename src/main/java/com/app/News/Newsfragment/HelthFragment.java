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
import com.app.artistradio.R;

import java.util.List;

public class HelthFragment extends BaseArticlesFragment {

    private static final String LOG_TAG = HelthFragment.class.getName();

    /**
     * Ignores the loader id and arguments, so each call logs the same feed address and then builds
     * a loader with that address and a heading resource.
     */
    @NonNull
    @Override
    public Loader<List<NewsModel>> onCreateLoader(int i, Bundle bundle) {
        Log.e(LOG_TAG,"https://feed.livehindustan.com/rss/4971");
        return new NewsLoader(getActivity(),"https://feed.livehindustan.com/rss/4971",getActivity().getString(R.string.ic_title_business));
    }

}
