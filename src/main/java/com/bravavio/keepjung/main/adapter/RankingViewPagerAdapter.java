package com.bravavio.keepjung.main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * Pages of the ranking tab, one per ranking status 1 to 4 in that order. The titles name the tabs
 * that TabLayout.setupWithViewPager builds.
 */
public class RankingViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles = Arrays.asList("อันดับวันนี้", "อันดับสัปดาห์", "อันดับทั้งหมด", "อันดับเศรษฐี");

    public RankingViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
