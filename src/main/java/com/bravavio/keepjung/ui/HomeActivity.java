/*
 * Hosts five tab pages in one container and switches between them by showing one and hiding the
 * rest. Each radio button's id is set to its index, so a checked id can be used directly as an
 * index into fragmentList. The fourth tab does not show a page; it opens the payment screen, and
 * onResume switches back to the first tab on return. The back key must be pressed twice within two
 * seconds to finish. Permission results are forwarded to every tab page.
 */
package com.bravavio.keepjung.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bravavio.keepjung.R;
import com.bravavio.keepjung.base.BaseActivity;
import com.bravavio.keepjung.pay.PayActivity;
import com.bravavio.keepjung.ui.main.MainFragment;
import com.bravavio.keepjung.ui.my.MyFragment;
import com.bravavio.keepjung.ui.mydoll.MydollFragment;
import com.bravavio.keepjung.ui.mywawa.MyWawaFragment;
import com.bravavio.keepjung.ui.ranking.RankingFragment;
import com.bravavio.keepjung.user.mvp.contract.LoginContract;
import com.bravavio.keepjung.user.mvp.presenter.LoginPresenter;
import com.bravavio.keepjung.util.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HomeActivity extends BaseActivity implements LoginContract.View {

    FrameLayout mFlContent;
    RadioGroup mRgMain;
    private LoginPresenter loginPresenter;//登陆示例
    private List<Fragment> fragmentList = new ArrayList();
    private MainFragment mMainFragment;//首页
    private RankingFragment rankingFragment;//排行版
    private MydollFragment mMydollFragment;//我的娃娃
    private MyWawaFragment myWawaFragment;//我的娃娃店
    private MyFragment mMyFragment;//我的

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
        loginPresenter = new LoginPresenter(this);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Making scaledDensity equal to density makes sp text sizes scale like dp, so the user's
        // system font scale no longer enlarges text.
        dm.scaledDensity = dm.density;
        Object screenshot = SPUtils.get("screenshot", "", getApplicationContext());
        // The stored flag is forced to "false" unless it is already "true", so after this it
        // always holds one of those two strings.
        if (!"true".equals(screenshot)) {
            SPUtils.put("screenshot", "false", getApplicationContext());
        }
        mFlContent = findViewById(R.id.fl_content);
        mRgMain = findViewById(R.id.rg_main);

        //循环设置RadioButton与Fragment的一对一的联系
        for (int i = 0; i < mRgMain.getChildCount(); i++) {
            // Child ids become 0 to 4, which is what lets onCheckedChanged pass checkedId straight
            // to showFragment as a list index.
            mRgMain.getChildAt(i).setId(i);
        }

        // A recreated activity gets its tab fragments back from the fragment manager (tagged with
        // their tab index); those are reused, and only missing ones are made.
        FragmentManager manager = getSupportFragmentManager();
        mMainFragment = (MainFragment) manager.findFragmentByTag("0");
        rankingFragment = (RankingFragment) manager.findFragmentByTag("1");
        mMydollFragment = (MydollFragment) manager.findFragmentByTag("2");
        myWawaFragment = (MyWawaFragment) manager.findFragmentByTag("3");
        mMyFragment = (MyFragment) manager.findFragmentByTag("4");
        if (mMainFragment == null) {
            mMainFragment = MainFragment.newInstance();//首页
        }
        if (rankingFragment == null) {
            rankingFragment = RankingFragment.newInstance();//排行版
        }
        if (mMydollFragment == null) {
            mMydollFragment = MydollFragment.newInstance();//我的娃娃
        }
        if (myWawaFragment == null) {
            myWawaFragment = MyWawaFragment.newInstance();//我的娃娃店
        }
        if (mMyFragment == null) {
            mMyFragment = MyFragment.newInstance();//我的
        }
        fragmentList.add(mMainFragment);
        fragmentList.add(rankingFragment);
        fragmentList.add(mMydollFragment);
        fragmentList.add(myWawaFragment);
        fragmentList.add(mMyFragment);
        //默认配置页面
        if (!mMainFragment.isAdded()) {
            // This runs only when the pages were not restored. The first page is added last, so it
            // is drawn on top, and each tag matches the page's index in fragmentList so the
            // lookups above find it after recreation.
            manager.beginTransaction()
                    .add(R.id.fl_content, mMyFragment, "4")
                    .add(R.id.fl_content, myWawaFragment, "3")
                    .add(R.id.fl_content, mMydollFragment, "2")
                    .add(R.id.fl_content, rankingFragment, "1")
                    .add(R.id.fl_content, mMainFragment, "0")
                    .commit();
        }


    }


    @Override
    protected void initData() {

        //首页默认被选中
        showFragment(0);
    }

    @Override
    protected void initEvent() {


        mRgMain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId equals the list index because of the ids set in initView.
                showFragment(checkedId);
            }
        });


    }

    // 第4个标签不切换页面，而是打开充值页面
    private void showFragment(int index) {
        Log.e("colin", index + "----------几");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragmentList.size(); i++) {
            if (index == i) {
                // Index 3 with fragmentType 0 starts the payment screen and leaves every page
                // hidden. With fragmentType 1 it shows the first page in place of the fourth.
                if (3 == i) {
                    if (0 == fragmentType) {
                        fragmentType = 1;
                        Intent mIntent = new Intent(this, PayActivity.class);
                        startActivity(mIntent);
                    } else {
                        transaction.show(fragmentList.get(0));
                    }
                } else {
                    transaction.show(fragmentList.get(i));
                }
            } else {
                transaction.hide(fragmentList.get(i));
            }
        }
        transaction.commitAllowingStateLoss();
        // RadioGroup fires its listener only when the checked id changes, so the showFragment call
        // this triggers checks the same index again and stops there.
        mRgMain.check(index);
    }

    /**
     * 0 means the payment screen has not been opened from the fourth tab; 1 means it was opened
     * and the tab still has to be switched back.
     */
    private int fragmentType = 0;

    @Override
    protected void onResume() {
        super.onResume();
        // On return from the payment screen the first tab is shown again and the flag is reset.
        // The reset comes after the call because showFragment(0) never reads the flag.
        if (1 == fragmentType) {
            showFragment(0);
            fragmentType=0;
        }
    }

    /**
     * 保存onSaveInstanceState的Fragment状态
     *
     * @param outState
     * @param outPersistentState
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    /**
     * Set by the first back press and cleared by the timer in press2Back.
     */
    private boolean isExit;

    /**
     * 双击返回退出程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here, so a single press never leaves the activity directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            press2Back();
            return true;
        }

        return super.onKeyDown(keyCode, event);

    }

    private void press2Back() {
        if (isExit) {
            finish();
        } else {
            isExit = true;
            Toast.makeText(this, "กดอีกครั้งเพื่อออกจากโปรแกรม", Toast.LENGTH_SHORT).show();
            // The flag is cleared after 2000 ms on the Timer's own thread, which then ends. Only a
            // second press within that window finishes.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                    timer.cancel();
                }
            }, 2000);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each tab page gets the result, whether or not it made the request, so every page must
        // ignore request codes it did not send.
        for (Fragment fragment : fragmentList) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void LoginSuccess(String result) {

    }
}
