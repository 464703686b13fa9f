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
import com.app.artistradio.R;

import java.util.List;

public class SportFragment extends BaseArticlesFragment {

    private static final String LOG_TAG = SportFragment.class.getName();

    /**
     * Ignores the loader id and arguments, so every call logs the same feed address and then pairs
     * it with a heading string resource.
     */
    @NonNull
    @Override
    public Loader<List<NewsModel>> onCreateLoader(int i, Bundle bundle) {
        Log.e(LOG_TAG,"https://feed.livehindustan.com/rss/4925");
        return new NewsLoader(getActivity(),"https://feed.livehindustan.com/rss/4925",getActivity().getString(R.string.ic_title_sport));
    }

}
