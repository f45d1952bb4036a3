/*
 * Supplies a ViewPager with a fixed two-page set, taking each page's fragment from the list passed
 * in and its title from a built-in pair, both looked up by position.
 */
package com.bravavio.keepjung.myintegral;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.hannesdorfmann.mosby.mvp.MvpFragment;

import java.util.Arrays;
import java.util.List;

public class IntergralPageState extends FragmentStatePagerAdapter{
    private List<MvpFragment> mvpFragments;
    private List<String> titles;

    public IntergralPageState(FragmentManager fm, List<MvpFragment> mvpFragments) {
        super(fm);
        this.mvpFragments = mvpFragments;
        // Index 0 titles the first fragment in the list and index 1 titles the second.
        titles = Arrays.asList("คะแนนที่ได้รับ","คะแนนที่ใช้");
    }

    @Override
    public Fragment getItem(int position) {
        return mvpFragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position){
        return titles.get(position);
    }

    @Override
    public int getCount() {
        // Fixed at two, so the fragment list must hold at least two entries, and any extra ones
        // are never shown.
        return 2;
    }
}
