/*
 * Shows the saved account's game records in a paged list with pull-to-refresh and load-more.
 * intPage holds the page last requested. onRefresh resets it to 1, onLoadMoreRequested raises it,
 * and both then ask the presenter for that page. onGameRecordSuccess replaces the list for page 1
 * and appends for later pages. Tapping a row opens GameRecordContentActivity with that record's
 * fields as extras. initData uses recyclerView and mPresent, which initView sets.
 */
package com.bravavio.keepjung.games.record;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import appUtil.BaseBarLayoutUtil;
import appUtil.BaseBarNavigation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravavio.keepjung.R;
import com.bravavio.keepjung.base.BaseActivity;
import com.bravavio.keepjung.games.mvp.contract.GameRecordContract;
import com.bravavio.keepjung.games.mvp.presenter.GameRecordPresenter;
import com.bravavio.keepjung.games.net_result.GameRecordBean;
import com.bravavio.keepjung.user.UserSaveDate;

import java.util.List;

public class GameRecordActivity extends BaseActivity implements GameRecordContract.View, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    private GameRecordPresenter mPresent;


    private RecyclerView recyclerView;
    private SwipeRefreshLayout sw_record;

    /**
     * Shared by refresh, load-more and the result handler, which decides from it whether to
     * replace or append.
     */
    private int intPage = 1;
    GameRecordAdapter mAdapter;

    private Adapter adapter;

    protected int setActivityLayoutID() {
        return R.layout.activity_game_record;
    }

    @Override
    protected void initView() {
        new BaseBarLayoutUtil().initBar(this, R.id.toolbar, R.id.title,
                "บันทึกเกม",
                getResources().getDrawable(R.drawable.ic_chevron_left_black_24dp),
                new BaseBarNavigation() {
                    @Override
                    public void navigationToDo() {
                        finish();
                    }
                });
        mPresent = new GameRecordPresenter(this);

        recyclerView = findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(GameRecordActivity.this));

        sw_record = findViewById(R.id.sw_record);
        sw_record.setOnRefreshListener(this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

        // The adapter starts with no data, and the first page fills it through setNewData.
        mAdapter = new GameRecordAdapter(null);
        recyclerView.setAdapter(mAdapter);

        // Opening the screen requests page 1 for the saved account.
        mPresent.getGameRecord(UserSaveDate.getSaveDate().getDate("account"), String.valueOf(intPage));

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(GameRecordActivity.this, GameRecordContentActivity.class);
                // The status and record id are turned into strings by joining them with "",
                // because the detail screen reads them with getStringExtra.
                intent.putExtra("image", mAdapter.getItem(position).getImg());
                intent.putExtra("name", mAdapter.getItem(position).getName());
                intent.putExtra("status", mAdapter.getItem(position).getState() + "");
                intent.putExtra("time", mAdapter.getItem(position).getTime());
                intent.putExtra("record_id", mAdapter.getItem(position).getPlay_records_id() + "");
                startActivity(intent);
            }
        });

        mAdapter.setOnLoadMoreListener(this);
    }

    @Override
    public void onGameRecordSuccess(List<GameRecordBean> records) {

        // Page 1 replaces all rows, so a refresh drops any pages appended earlier.
        if (intPage == 1) {
            mAdapter.setNewData(records);
            mAdapter.loadMoreComplete();
        } else {

            // On a later page, an empty result ends load-more. For example, page 3 returning no
            // records calls loadMoreEnd.
            if (records.size() > 0) {
                Log.e("colin", records.get(0).toString());
                mAdapter.addData(records);
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.loadMoreEnd();
            }

        }
    }

    @Override
    public void onFail(String msg) {
        // Any failure ends load-more, including a failure on page 1.
        mAdapter.loadMoreEnd();

    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request, so the result handler sees the new page number.
        intPage++;
        mPresent.getGameRecord(UserSaveDate.getSaveDate().getDate("account"), String.valueOf(intPage));
    }

    @Override
    public void onRefresh() {
        intPage = 1;
        mPresent.getGameRecord(UserSaveDate.getSaveDate().getDate("account"), String.valueOf(intPage));

        // The refresh spinner is cleared at once, without waiting for the response.
        sw_record.setRefreshing(false);
    }
}
