/*
 * Hosts four ranking boards as swipeable tabs. initView sets the page title, creates
 * RankingChildFragment instances for statuses 1 to 4, and hands them to RankingViewPagerAdapter
 * through the child fragment manager. It then links the TabLayout to the ViewPager so tabs and
 * pages move together.
 */
package com.bravavio.keepjung.ui.ranking;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.bravavio.keepjung.R;
import com.bravavio.keepjung.base.BaseFragment;
import com.bravavio.keepjung.main.adapter.RankingViewPagerAdapter;
import com.bravavio.keepjung.user.UserSaveDate;

import java.util.ArrayList;
import java.util.List;

public class RankingFragment extends BaseFragment {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private List<Fragment> fragmentList = new ArrayList<>();

    public static RankingFragment newInstance() {
        return new RankingFragment();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setFragmentLayoutID() {
        return R.layout.fragment_rank;
    }

    @Override
    protected void initView() {
        setTitle("ตารางอันดับ");
        Log.i("accountToe","Ranking"+UserSaveDate.getSaveDate().getDate("account"));
        mTabLayout = view.findViewById(R.id.tabs);
        mViewPager = view.findViewById(R.id.vp_pager);

        // A limit of 4 with four pages keeps every board's fragment alive, so swiping back does
        // not rebuild a page and resend its ranking request.
        mViewPager.setOffscreenPageLimit(4);
        // A loop bound of 5 gives statuses 1, 2, 3 and 4, so page position p shows status p+1.
        for (int i = 1; i < 5; i++) {
            fragmentList.add(RankingChildFragment.newInstance(i));
        }
        // Using the child fragment manager ties the pages to this fragment's lifecycle rather than
        // the activity's.
        RankingViewPagerAdapter adapter = new RankingViewPagerAdapter(getChildFragmentManager(), fragmentList);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initEvent() {

    }
}
