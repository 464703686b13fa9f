/*
 * Adds nothing to BaseArticlesFragment beyond a public log tag.
 */
package com.app.News.Newsfragment;

public class HomeFragment extends BaseArticlesFragment {

    public static final String LOG_TAG = HomeFragment.class.getName();

}
