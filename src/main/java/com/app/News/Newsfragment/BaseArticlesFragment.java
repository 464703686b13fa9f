/*
 * Shows one feed's articles in a list. onCreateView starts an empty NewsAdapter and asks
 * LoaderManager for loader 0. onCreateLoader supplies the NewsLoader with the feed URL and page
 * title, and onLoadFinished adds the results to the adapter. LoaderManager calls onCreateLoader
 * only when no loader with that id exists yet, so a subclass that overrides it changes which feed
 * the page shows without touching anything else.
 */
package com.app.News.Newsfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.News.EmptyRecyclerView;
import com.app.News.NewsAdapter;
import com.app.News.NewsLoader;
import com.app.News.NewsModel;
import com.app.artistradio.R;
import com.facebook.ads.NativeAdsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * One news page: loads a feed with a NewsLoader into cards. This class loads the home feed;
 * subclasses only change onCreateLoader.
 */
public class BaseArticlesFragment extends Fragment implements LoaderManager.LoaderCallbacks<List<NewsModel>> {

    private NewsAdapter mAdapter;
    private EmptyRecyclerView mRecyclerView;
    private View mEmptyView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_articles, container, false);
        mRecyclerView = rootView.findViewById(R.id.articles_list);
        mEmptyView = rootView.findViewById(R.id.articles_empty);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with an empty list. The third argument to the ads manager is the
        // number of ads to request, here 5.
        mAdapter = new NewsAdapter(getActivity(), new ArrayList<>(), new NativeAdsManager(getActivity(), "YOUR_PLACEMENT_ID", 5));
        mRecyclerView.setAdapter(mAdapter);
        // Uses id 0 in this fragment's own LoaderManager; if a loader with that id already exists,
        // it is reused rather than created again.
        LoaderManager.getInstance(this).initLoader(0, null, this);
        return rootView;
    }

    @NonNull
    @Override
    public Loader<List<NewsModel>> onCreateLoader(int id, Bundle args) {
        return new NewsLoader(getActivity(), "https://feed.livehindustan.com/rss/3127", getString(R.string.ic_title_home));
    }

    @Override
    public void onLoadFinished(@NonNull Loader<List<NewsModel>> loader, List<NewsModel> data) {
        mAdapter.addAll(data);
        // The empty message is attached only now, so it does not show while the feed loads.
        mRecyclerView.setEmptyView(mEmptyView);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<List<NewsModel>> loader) {
        // On reset the loader's data is no longer valid, so the shown articles are dropped.
        mAdapter.clearAll();
    }
}
