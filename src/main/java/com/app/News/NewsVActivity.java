/*
 * Hosts the news pages in a ViewPager whose pages and titles come from
 * CategoryFragmentPagerAdapter, with the tab strip bound to that pager.
 */
package com.app.News;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.app.artistradio.R;
import com.google.android.material.tabs.TabLayout;

/**
 * News by category: one swipeable page per feed, with a scrollable tab strip.
 */
public class NewsVActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        ViewPager viewPager = findViewById(R.id.news_pager);
        viewPager.setAdapter(new CategoryFragmentPagerAdapter(this, getSupportFragmentManager()));
        TabLayout tabLayout = findViewById(R.id.news_tabs);
        // setupWithViewPager takes the tab titles from the adapter's page titles and keeps the
        // selected tab in step with swipes.
        tabLayout.setupWithViewPager(viewPager);
    }
}
