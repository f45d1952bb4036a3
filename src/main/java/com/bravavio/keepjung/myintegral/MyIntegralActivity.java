/*
 * Shows the user's stored score above a two-tab pager of score histories, and opens the exchange
 * screen. initView builds the toolbar and the pager, which holds a GetFragment and a PayFragment.
 * It also adds a page listener that reloads whichever fragment gets selected. The score text is
 * re-read from UserSaveDate on every resume and on each UpdateSucessful event posted on the
 * default EventBus, which the activity listens to from onCreate until onDestroy.
 */
package com.bravavio.keepjung.myintegral;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import appUtil.BaseBarLayoutUtil;
import appUtil.UpdateSucessful;

import com.google.android.material.tabs.TabLayout;
import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.bravavio.keepjung.R;
import com.bravavio.keepjung.exchange.ExchangeActivity;
import com.bravavio.keepjung.myintegral.get.GetFragment;
import com.bravavio.keepjung.myintegral.pay.PayFragment;
import com.bravavio.keepjung.user.UpdateUser;
import com.bravavio.keepjung.user.UserSaveDate;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyIntegralActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView intergral;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private IntergralPageState intergralPageState;
    private Toolbar toolbar;
    private List<MvpFragment> mvpFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_integral);
        initView();
        // Registered after initView so that intergral is already bound when the first
        // UpdateSucessful event is handled.
        EventBus.getDefault().register(this);
    }

    private void initView(){
        BaseBarLayoutUtil baseBarLayoutUtil = new BaseBarLayoutUtil(toolbar);
        baseBarLayoutUtil.initBar(this,R.id.toolbar, R.id.title, "คะแนนของฉัน");
        intergral = findViewById(R.id.num);
        viewPager =  findViewById(R.id.vp);
        tabLayout = findViewById(R.id.tablayout);
        // The exchange view is the only view wired to this activity's onClick, so onClick needs no
        // id check.
        findViewById(R.id.exchange).setOnClickListener(this);
        toolbar = baseBarLayoutUtil.getToolbar();

        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_chevron_left_black_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mvpFragments = new ArrayList<>();
        mvpFragments.add(new GetFragment());
        mvpFragments.add(new PayFragment());
        intergralPageState = new IntergralPageState(getSupportFragmentManager(),mvpFragments);
        viewPager.setAdapter(intergralPageState);
        tabLayout.setupWithViewPager(viewPager);
        // With only two pages, both stay attached and swiping never destroys a list, but each is
        // still reloaded in onPageSelected.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                try{
                    // Position 0 holds GetFragment and position 1 holds PayFragment, so the else
                    // branch serves PayFragment. Any exception from the reload is only logged.
                    if (mvpFragments.get(position) instanceof GetFragment)
                        ((GetFragment)mvpFragments.get(position)).getData();
                    else
                        ((PayFragment)mvpFragments.get(position)).getData();
                }catch (Exception e){
                    Log.i("ypz",e.getMessage());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called with null because the argument is never read, so the stored score shows at once
        // without waiting for an event.
        updateUserData(null);
        // Posted for other subscribers; this activity itself receives only UpdateSucessful.
        EventBus.getDefault().post(new UpdateUser());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread whatever thread posted it, because it writes a TextView; the
     * stored "score" string is shown unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserData(UpdateSucessful updateSucessful){
        Log.v("dong","received update");
        intergral.setText(UserSaveDate.getSaveDate().getDate("score"));
    }

    @Override
    public void onClick(View v) {
        startActivity(new Intent(this,ExchangeActivity.class));
    }
}
