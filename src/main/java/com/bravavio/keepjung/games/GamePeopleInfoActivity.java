/*
 * Shows one player's avatar, name and id from intent extras, plus a two-column paged list of that
 * player's records loaded through GamePeopleinfoPresenter. intPage is the shared page counter:
 * initData and onRefresh request page 1, onLoadMoreRequested increments it first, and onFail rolls
 * it back. ongetGamePinfoSuccess uses the counter to decide whether a result replaces the list or
 * is appended. A page shorter than 10 items ends paging.
 */
package com.bravavio.keepjung.games;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravavio.keepjung.Common;
import com.bravavio.keepjung.R;
import com.bravavio.keepjung.base.BaseActivity;
import com.bravavio.keepjung.games.adapter.GamePeopleInfoAdapter;
import com.bravavio.keepjung.games.mvp.contract.GamePeopleinfoContract;
import com.bravavio.keepjung.games.mvp.presenter.GamePeopleinfoPresenter;
import com.bravavio.keepjung.games.net_result.GamePeopleinfoBean;
import com.bravavio.keepjung.user.UserSaveDate;

import java.util.List;

public class GamePeopleInfoActivity extends BaseActivity implements GamePeopleinfoContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    GamePeopleinfoPresenter mPresent;
    private GamePeopleInfoAdapter mAdapter;
    private SwipeRefreshLayout msrFresh;
    private RecyclerView mRecyclerView;
    private ImageView mIvAvatar;
    private TextView mTvNum, mTvName;
    /**
     * Current page, starting at 1. It is updated before each request, so it names the page in
     * flight.
     */
    private int intPage = 1;


    @Override
    protected void initView()
    {

        this.setTitle("ข้อมูลสมาชิก");

        mPresent = new GamePeopleinfoPresenter(this);


        msrFresh = findViewById(R.id.sr_fresh);

        mIvAvatar = findViewById(R.id.iv_image);
        mTvNum = findViewById(R.id.tv_num);
        mTvName = findViewById(R.id.tv_name);

        mRecyclerView = findViewById(R.id.recycleView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));

    }

    @Override
    protected void initData() {

        // The adapter starts with no data and is filled only when the first page arrives.
        mAdapter = new GamePeopleInfoAdapter(null);
        mRecyclerView.setAdapter(mAdapter);

        Common.glideimage(mIvAvatar, getIntent().getStringExtra("image"));
        // Shows the name with the user id in parentheses; for example, extras "abc" and "42" give
        // "abc(42)".
        mTvName.setText(String.format("%s(%s)", getIntent().getStringExtra("name"), getIntent().getStringExtra("userid")));

        mPresent.onGetGamePinfo(UserSaveDate.getSaveDate().getDate("account"), getIntent().getStringExtra("userid"), String.valueOf(intPage));

        msrFresh.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this);




    }

    @Override
    protected void initEvent()
    {

    }

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_gamepeopleinfo;
    }

    @Override
    public void ongetGamePinfoSuccess(List<GamePeopleinfoBean> list) {
        if (intPage == 1) {
            if (list.size() == 0) {
                View view = getLayoutInflater().inflate(R.layout.empty_layout, null);
                mAdapter.setEmptyView(view);
            } else {
                mAdapter.setNewData(list);
                // The count comes from the first record of page 1 and is converted with
                // Integer.valueOf to fit the %d placeholder.
                mTvNum.setText(String.format("จำนวนการคีบสำเร็จ：%d%s",Integer.valueOf(list.get(0).getCnt()),"ครั้ง"));

                // 10 acts as the page size. For example, 10 items leave loading open for page 2,
                // while 7 items mark the end, so no further page is requested.
                if (list.size() < 10) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }

            }


        } else {
            mAdapter.addData(list);
            if (list.size() < 10) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
            }

        }
    }

    @Override
    public void onRefresh() {
        // After a 1500 ms delay, page 1 is requested again and the spinner is hidden at once,
        // before the response arrives. The result then replaces the list through setNewData.
        msrFresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                intPage = 1;
                mPresent.onGetGamePinfo(UserSaveDate.getSaveDate().getDate("account"), getIntent().getStringExtra("userid"), String.valueOf(intPage));
                msrFresh.setRefreshing(false);
            }
        }, 1500);

    }

    @Override
    public void onFail(String msg) {
        // The page that failed is asked for again by the next load more.
        if (intPage > 1) {
            // A failure on page 1 changes nothing here; only later pages are rolled back. For
            // example, a failed page 3 returns the counter to 2.
            intPage--;
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        intPage = intPage + 1;
        mPresent.onGetGamePinfo(UserSaveDate.getSaveDate().getDate("account"), getIntent().getStringExtra("userid"), String.valueOf(intPage));

    }
}
