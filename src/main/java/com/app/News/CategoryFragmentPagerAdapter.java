/*
 * Supplies an eleven-page tab pager. Each page position is matched against the AppConstant
 * position constants to create a news fragment and to pick a title string from resources. The
 * FragmentManager passed in holds the fragments once created, so getItem runs only when a page's
 * fragment does not exist yet. getPageTitle is asked separately for tab labels. The stored context
 * is used only to resolve those title strings.
 */
package com.app.News;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.app.AppConstant.AppConstant;
import com.app.News.Newsfragment.CrimeFragment;
import com.app.News.Newsfragment.DeshFragment;
import com.app.News.Newsfragment.EntertainmentFragment;
import com.app.News.Newsfragment.FashionFragment;
import com.app.News.Newsfragment.HelthFragment;
import com.app.News.Newsfragment.HomeFragment;
import com.app.News.Newsfragment.JobFragment;
import com.app.News.Newsfragment.PanchangFragment;
import com.app.News.Newsfragment.SportFragment;
import com.app.News.Newsfragment.Travelling;
import com.app.News.Newsfragment.VideshFragment;
import com.app.artistradio.R;

/**
 * Provides the appropriate {@link Fragment} for a view pager.
 */
public class CategoryFragmentPagerAdapter extends FragmentPagerAdapter {

    private Context mContext;

    /**
     * Create a new {@link FragmentPagerAdapter} object.
     *
     * @param context        is the context of the app
     */
    public CategoryFragmentPagerAdapter(Context context, FragmentManager fm) {
        // FragmentPagerAdapter keeps each created page fragment in this manager. Pages that scroll
        // away are detached rather than destroyed, so getItem is not called again for them.
        super(fm);
        mContext = context;
    }

    /**
     * Gets the number of available categories
     */
    @Override
    public int getCount() {
        // Fixed count of pages, so positions run from 0 to 10. A position that matches none of the
        // AppConstant cases in getItem falls through to the null return.
        return 11;
    }

    /**
     * Returns the {@link Fragment} that should be displayed for the given categories page number.
     */
    @Override
    public Fragment getItem(int position) {
        // Create a new {@link Fragment} object for the given position of categories.
        switch (position) {
            // Each call builds a fresh fragment instance. The adapter keeps no reference to it;
            // the fragment manager holds it from then on.
            case AppConstant.HOME:
                return new HomeFragment();
            case AppConstant.WORLD:
                return new VideshFragment();
            case AppConstant.SCIENCE:
                return new DeshFragment();
            case AppConstant.SPORT:
                return new SportFragment();
            case AppConstant.ENVIRONMENT:
                return new EntertainmentFragment();
            case AppConstant.SOCIETY:
                return new PanchangFragment();
            case AppConstant.JOBS:
                return new JobFragment();
            case AppConstant.BUSINESS:
                return new HelthFragment();
            case AppConstant.CULTURE:
                return new CrimeFragment();
            case AppConstant.FASHION:
                return new FashionFragment();
            case AppConstant.TRAVELLING:
                return new Travelling();
        }
        // Reached only when the position matches none of the eleven constants above.
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are keyed by the same position constants as getItem and are resolved through the
        // stored context each time a label is requested.
        switch (position) {
            case AppConstant.HOME:
                return mContext.getString(R.string.ic_title_home);
            case AppConstant.WORLD:
                return mContext.getString(R.string.ic_title_world);
            case AppConstant.SCIENCE:
                return mContext.getString(R.string.ic_title_science);
            case AppConstant.SPORT:
                return mContext.getString(R.string.ic_title_sport);
            case AppConstant.ENVIRONMENT:
                return mContext.getString(R.string.ic_title_environment);
            case AppConstant.SOCIETY:
                return mContext.getString(R.string.ic_title_society);
            case AppConstant.JOBS:
                return mContext.getString(R.string.ic_title_fashion);
            case AppConstant.BUSINESS:
                return mContext.getString(R.string.ic_title_business);
            case AppConstant.FASHION:
                return mContext.getString(R.string.ic_title_fashion_new);
            case AppConstant.TRAVELLING:
                return mContext.getString(R.string.ic_title_travelling);
            // CULTURE has no case of its own here, so its title, like that of any unmatched
            // position, comes from this default.
            default:
                return mContext.getString(R.string.ic_title_culture);
        }
    }
}
